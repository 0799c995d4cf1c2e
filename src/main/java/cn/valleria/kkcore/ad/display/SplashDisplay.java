package cn.valleria.kkcore.ad.display;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.AdConfig;

/**
 * Base for splash ads shown in the splash screen's container. fail ends the splash, whether the ad
 * failed or was closed, and the listener then leaves the splash screen.
 */
public abstract class SplashDisplay {

    public interface SplashListener {
        void onPresent();

        void onDismissed();

        void onFailed();

        void onFinish(String reason);
    }

    protected SplashListener listener;

    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    public void showSplash(Activity activity, ViewGroup container, AdConfig config) {
    }

    protected void fail(String reason) {
        Log.i("SplashDisplay", "splash ended: " + reason);
        if (listener != null) {
            listener.onFinish(reason);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
