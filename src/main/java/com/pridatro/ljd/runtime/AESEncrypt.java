/*
 * Loads the JNIEncrypt native library when the class initializes, so any call to its three static
 * native methods loads it first.
 */
package com.pridatro.ljd.runtime;

/**
 * 签名校验与加解密的 native 工具类
 */
public class AESEncrypt {

    // Loads the 'JNIEncrypt' native library when the class is initialized.
    static {
        System.loadLibrary("JNIEncrypt");
    }

    public static native String encode(Object object, String str);

    public static native String decode(Object object, String str);

    public static native int checkSignature(Object object);

}
