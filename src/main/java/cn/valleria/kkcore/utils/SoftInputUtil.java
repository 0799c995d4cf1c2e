package cn.valleria.kkcore.utils;

import android.content.Context;

import cn.valleria.rhyme.BuildConfig;

public class SoftInputUtil {

    /**
     * The app keeps its layout still while the soft keyboard shows, on every channel.
     */
    public static boolean shouldAdjustNothing(Context context) {
        return true;
    }

    /**
     * The distribution channel this build was made for.
     */
    public static String getChannelId(Context context) {
        return BuildConfig.FLAVOR;
    }
}
