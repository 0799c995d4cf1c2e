/*
 * Base for inline ad displays. Subclasses implement show and report through the listener set by
 * setListener; that listener may be null, so subclasses check it before each call. onStart and
 * onDestroy are empty hooks to override.
 */
package cn.valleria.kkcore.ad.display;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.AdConfig;

public abstract class AdDisplay {

    public interface DisplayListener {
        void onShown(View view);

        void onFailed();

        void onClosed();
    }

    protected DisplayListener listener;

    public abstract void show(Context context, Activity activity, AdConfig config, ViewGroup adContainer);

    public void onStart() {
    }

    public void onDestroy() {
    }

    public void setListener(DisplayListener listener) {
        this.listener = listener;
    }
}
