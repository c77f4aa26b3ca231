// Stand-in for GeTui's push SDK (com.igexin.sdk): the result of a push command. No command is
// ever sent here, so it carries nothing.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
