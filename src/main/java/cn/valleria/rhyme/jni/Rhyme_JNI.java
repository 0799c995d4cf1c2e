/*
 * Loads the native library named Rhyme on class initialization and declares one native method that
 * returns a string for a context.
 */
package cn.valleria.rhyme.jni;

public class Rhyme_JNI {
    public static native String getSignKey(Object context);

    static {
        System.loadLibrary("Rhyme");
    }
}
