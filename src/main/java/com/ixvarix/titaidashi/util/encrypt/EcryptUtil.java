/*
 * Computes the MD5 digest of a string and returns it as lowercase hex, or an empty string for null
 * or empty input.
 */
package com.ixvarix.titaidashi.util.encrypt;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EcryptUtil {
    // 计算字符串的MD5值（小写十六进制）
    public static String md5(String text) {
        if( TextUtils.isEmpty(text)){
            return "";
        }

        MessageDigest msgDigest = null;

        try {
            msgDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        // getBytes uses the platform default charset, so for non-ASCII text the digest depends on
        // that charset.
        msgDigest.update(text.getBytes());
        byte[] bytes = msgDigest.digest();
        String md5Str = "";
        for (byte b : bytes) {
            // Masking keeps each byte in 0..255, and single digits are zero-padded (0x0a becomes
            // "0a"), so the 16 digest bytes always give 32 characters.
            String tmp = Integer.toHexString(b & 0xFF);
            if (tmp.length() == 1) {
                md5Str += "0" + tmp;
            } else {
                md5Str += tmp;
            }
        }

        return md5Str;
    }
}
