/*
 * Stand-in for the app's native library "pbconfig", which is absent. PbConf's native methods
 * return the values of Java system properties read through JNI, so a run points the app at the
 * server stand-in on this machine: pbconfig.baseUrl, pbconfig.apiKey and pbconfig.apiSec.
 * It holds none of the real values and decodes nothing.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
}

JNIEXPORT jstring JNICALL Java_com_elrinix_app_podcast_PbConf_baseUrl(JNIEnv *env, jclass cls, jint envId) {
    return property(env, "pbconfig.baseUrl");
}

JNIEXPORT jstring JNICALL Java_com_elrinix_app_podcast_PbConf_apiKey(JNIEnv *env, jclass cls, jboolean debug) {
    return property(env, "pbconfig.apiKey");
}

JNIEXPORT jstring JNICALL Java_com_elrinix_app_podcast_PbConf_apiSec(JNIEnv *env, jclass cls, jboolean debug) {
    return property(env, "pbconfig.apiSec");
}
