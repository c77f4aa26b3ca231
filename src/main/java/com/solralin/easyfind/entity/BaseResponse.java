/*
 * A response envelope with an int code, a message and a typed payload; isSuccess is true only for
 * code 200.
 */
package com.solralin.easyfind.entity;

public class BaseResponse<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
