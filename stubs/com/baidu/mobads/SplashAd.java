// Stand-in for the Baidu ad SDK: no ad network here, so a splash request always answers "no fill".
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

    /** Requests a splash for the container; the answer (always no fill) comes later on the main looper. */
    public SplashAd(Activity activity, ViewGroup container, final SplashAdListener listener, String placeId,
                    boolean canClick) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no fill");
            }
        });
    }

    /** There is no ad account to select here. */
    public static void setAppSid(Context context, String appSid) {
    }
}
