/*
 * Computes an HMAC-SHA1 signature of UTF-8 content under a UTF-8 key and returns it
 * Base64-encoded. One Mac is created lazily under a lock and kept as a shared prototype. Each call
 * clones it, or builds a fresh Mac if cloning fails, and initializes only that copy with its key,
 * so concurrent calls never share keyed state.
 */
package com.alibaba.sdk.android.oss.common.a;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1签名。
 */
public class a_2 {
    /**
     * Shared prototype that is never initialized with a key itself; it is only cloned.
     */
    private static Mac b;
    /**
     * Lock guarding the one-time creation of the prototype Mac.
     */
    private static final Object a = new Object();

    private byte[] a(byte[] keyBytes, byte[] text) {
        try {
            if (b == null) {
                synchronized (a) {
                    if (b == null) {
                        b = Mac.getInstance("HmacSHA1");
                    }
                }
            }
            Mac mac;
            try {
                // 克隆一份公用的mac
                mac = (Mac)b.clone();
            } catch (CloneNotSupportedException e) {
                // 克隆失败时重新创建一个
                mac = Mac.getInstance("HmacSHA1");
            }

            // Keying the clone leaves the shared prototype untouched for later callers.
            mac.init(new SecretKeySpec(keyBytes, "HmacSHA1"));
            return mac.doFinal(text);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Unsupported algorithm: " + "HmacSHA1");
        } catch (InvalidKeyException e) {
            throw new RuntimeException();
        }
    }

    /**
     * 针对数据生成HMac签名。
     *
     * @param key 密钥。
     * @param content 数据内容。
     * @return 返回Base64编码的签名。
     */
    public String a(String key, String content) {
        try {
            // Both strings are encoded as UTF-8 before signing, so non-ASCII keys and content sign
            // the same bytes on every platform.
            return BinaryUtil.toBase64String(a(key.getBytes("UTF-8"), content.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported algorithm: " + "UTF-8");
        }
    }
}
