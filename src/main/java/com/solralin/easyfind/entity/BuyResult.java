/*
 * Holds a single payment status flag, read through isPay_status.
 */
package com.solralin.easyfind.entity;

public class BuyResult {

    private boolean pay_status;

    public boolean isPay_status() {
        return pay_status;
    }
}
