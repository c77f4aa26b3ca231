// Stand-in for GeTui's push SDK (com.igexin.sdk): a notification message. Only transmitted
// messages are delivered here, so it carries nothing.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
