/*
 * Both directions share one cipher setup. cipher builds a fresh AES/CBC instance with the fixed
 * key and IV for the requested mode. encrypt and decrypt wrap it with the UTF-8 and Base64
 * conversions on either side.
 */
package com.ps.zaq.polestartest.core;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 登录协议的加解密：AES/CBC/PKCS5Padding，固定密钥与向量，UTF-8 文本，Base64 密文。
 * 登录时密码以 encrypt 发送，登录与个人信息接口的 Data 以 decrypt 读取。
 */
public class AESCrypt {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * AES takes a 16-, 24- or 32-byte key; this text gives 16 bytes, so this is AES-128.
     */
    private static final byte[] KEY = "zaq.PoleStarTest".getBytes(StandardCharsets.UTF_8);
    /**
     * The IV is the UTF-8 bytes of this 16-character text, which is the block size CBC requires.
     */
    private static final byte[] IV = "0102030405060708".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String content) {
        try {
            byte[] result = cipher(Cipher.ENCRYPT_MODE).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(result);
        } catch (Exception e) {
            // Checked crypto exceptions are rethrown unchecked, so callers need no try block, and
            // bad Base64 or bad padding surfaces as a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public static String decrypt(String content) {
        try {
            byte[] result = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(content));
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // A new Cipher is made on each call, because a Cipher holds state between init and
        // doFinal.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
