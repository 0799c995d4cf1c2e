/*
 * The app's native Rhyme library, loaded by cn.valleria.rhyme.jni.Rhyme_JNI.
 * getSignKey checks the APK signature before it hands out its part of the HTTP sign key.
 * No genuine signature exists to match here, so the check fails and it answers "error".
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_cn_valleria_rhyme_jni_Rhyme_1JNI_getSignKey(JNIEnv *env, jclass clazz, jobject context) {
    (void) clazz;
    (void) context;
    return (*env)->NewStringUTF(env, "error");
}
