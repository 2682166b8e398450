/*
 * Stand-in for the app's missing native library JNIEncrypt, which runtime/AESEncrypt loads.
 * It implements the one method the app calls, AESEncrypt.encode(Object context, String text):
 * the text is encrypted with AES (ECB, PKCS5 padding) under a key of this library's own and
 * returned as Base64 text. The cipher work is done by the JVM's javax.crypto through JNI.
 */
#include <jni.h>
#include <string.h>

static const char KEY[] = "ljd-jni-key-0001"; /* 16 bytes: AES-128 */

JNIEXPORT jstring JNICALL
Java_com_pridatro_ljd_runtime_AESEncrypt_encode(JNIEnv *env, jclass cls, jobject context, jstring text)
{
    if (text == NULL) return NULL;
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    jmethodID get_bytes = (*env)->GetMethodID(env, string_class, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray plain = (jbyteArray) (*env)->CallObjectMethod(env, text, get_bytes, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env)) return NULL;

    jsize key_len = (jsize) strlen(KEY);
    jbyteArray key = (*env)->NewByteArray(env, key_len);
    (*env)->SetByteArrayRegion(env, key, 0, key_len, (const jbyte *) KEY);

    jclass spec_class = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    jmethodID spec_init = (*env)->GetMethodID(env, spec_class, "<init>", "([BLjava/lang/String;)V");
    jobject spec = (*env)->NewObject(env, spec_class, spec_init, key, (*env)->NewStringUTF(env, "AES"));

    jclass cipher_class = (*env)->FindClass(env, "javax/crypto/Cipher");
    jmethodID get_instance = (*env)->GetStaticMethodID(env, cipher_class, "getInstance", "(Ljava/lang/String;)Ljavax/crypto/Cipher;");
    jobject cipher = (*env)->CallStaticObjectMethod(env, cipher_class, get_instance, (*env)->NewStringUTF(env, "AES/ECB/PKCS5Padding"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jmethodID init = (*env)->GetMethodID(env, cipher_class, "init", "(ILjava/security/Key;)V");
    (*env)->CallVoidMethod(env, cipher, init, 1 /* Cipher.ENCRYPT_MODE */, spec);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jmethodID do_final = (*env)->GetMethodID(env, cipher_class, "doFinal", "([B)[B");
    jbyteArray sealed = (jbyteArray) (*env)->CallObjectMethod(env, cipher, do_final, plain);
    if ((*env)->ExceptionCheck(env)) return NULL;

    jclass base64_class = (*env)->FindClass(env, "java/util/Base64");
    jmethodID get_encoder = (*env)->GetStaticMethodID(env, base64_class, "getEncoder", "()Ljava/util/Base64$Encoder;");
    jobject encoder = (*env)->CallStaticObjectMethod(env, base64_class, get_encoder);
    jclass encoder_class = (*env)->FindClass(env, "java/util/Base64$Encoder");
    jmethodID encode = (*env)->GetMethodID(env, encoder_class, "encodeToString", "([B)Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, encoder, encode, sealed);
}
