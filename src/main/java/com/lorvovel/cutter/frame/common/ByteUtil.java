/*
 * Decodes a byte array as UTF-8 text and passes null through as null.
 */
package com.lorvovel.cutter.frame.common;

import java.nio.charset.Charset;

public class ByteUtil {

    /**
     * 字节数组按UTF-8转为字符串，null返回null
     */
    public static String getString(byte[] bytes) {
        // The String constructor that takes a Charset replaces malformed byte sequences with
        // U+FFFD instead of throwing.
        return bytes == null ? null : new String(bytes, Charset.forName("UTF-8"));
    }
}
