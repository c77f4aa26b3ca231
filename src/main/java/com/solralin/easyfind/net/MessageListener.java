/*
 * Callback that takes one message string through onMessage.
 */
package com.solralin.easyfind.net;

public interface MessageListener {

    void onMessage(String message);
}
