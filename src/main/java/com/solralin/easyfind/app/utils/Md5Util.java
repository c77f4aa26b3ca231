/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 32-character lowercase hex digest. If
 * anything throws, including a null text, it prints the trace and returns null.
 */
package com.solralin.easyfind.app.utils;

import java.security.MessageDigest;

public class Md5Util {
    public static String md5(String text) {
        MessageDigest msgDigest = null;
        try {
            msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.update(text.getBytes("utf-8")); // 注意是UTF-8
            StringBuffer hexString = new StringBuffer();
            byte[] digest = msgDigest.digest();
            for (byte b: digest){
                // The mask turns each signed byte into 0 to 255, and %02x pads it, so byte 10
                // becomes "0a".
                hexString.append(String.format("%02x", b & 0xff));
            }
            String res = hexString.toString();
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
