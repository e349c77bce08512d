/*
 * Stand-in for the game's native library libNative (GL sprite drawing and ETC1 texture loading,
 * not available): the JNI functions behind com.jallatro.jni.JNITools. They draw nothing and load
 * nothing. The build compiles this file into target/native/libNative.so.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_jallatro_jni_JNITools_init(JNIEnv *env, jclass cls, jint width, jint height,
        jstring packageName, jboolean debug) {
}

JNIEXPORT void JNICALL Java_com_jallatro_jni_JNITools_loadPKM(JNIEnv *env, jclass cls, jstring assetPath,
        jstring name) {
}

JNIEXPORT void JNICALL Java_com_jallatro_jni_JNITools_drawImage(JNIEnv *env, jclass cls, jstring texName,
        jfloat u, jfloat v, jfloat x, jfloat y, jfloat uWidth, jfloat vHeight, jfloat width, jfloat height) {
}

JNIEXPORT void JNICALL Java_com_jallatro_jni_JNITools_drawImageAni(JNIEnv *env, jclass cls, jstring texName,
        jfloat u, jfloat v, jfloat x, jfloat y, jfloat uWidth, jfloat vHeight, jfloat width, jfloat height,
        jint frame) {
}
