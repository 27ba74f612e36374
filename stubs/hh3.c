/*
 * Stand-in for the game's native library hh3 (the Cocos2d-x game is not rebuilt): the native half
 * of AndroidNDKHelper. It prints each message that the Java side sends, on Java's System.out.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_z_playw_hh3_AndroidNDKHelper_CPPNativeCallHandler(JNIEnv *env, jclass cls, jstring json)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jclass stream = (*env)->GetObjectClass(env, out);
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "print", "(Ljava/lang/String;)V"),
            (*env)->NewStringUTF(env, "hh3 native received: "));
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V"), json);
}
