/*
 * Finds the provider for DEFAULT_AGENT_KEY in the application's factory and builds its banner
 * display. It then shows the banner in the given container. A listener makes the shown view
 * visible and removes the banner when the ad is closed. removeBanner empties and hides the
 * container and destroys the display.
 */
package cn.valleria.kkcore.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.display.AdDisplay;
import cn.valleria.kkcore.app.KKBaseApplication;

/**
 * The banner at the bottom of the main screen, from the ad network named by DEFAULT_AGENT_KEY.
 */
public class KKBannerAd {

    /**
     * Public and not final, so a change made before show picks another network.
     */
    public static String DEFAULT_AGENT_KEY = "baidu";

    private final Activity activity;
    private final ViewGroup container;
    private AdDisplay display;

    public KKBannerAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void show() {
        // The application must be a KKBaseApplication or this cast fails.
        KKBaseApplication app = (KKBaseApplication) activity.getApplicationContext();
        display = app.getAdAgentFactory().getAgentCreator(DEFAULT_AGENT_KEY).createDisplay();
        display.setListener(new AdDisplay.DisplayListener() {
            @Override
            public void onShown(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onClosed() {
                removeBanner();
            }
        });
        display.show(activity, activity, app.getAdConfig(), container);
    }

    public void removeBanner() {
        container.removeAllViews();
        container.setVisibility(View.GONE);
        // display is still null if removeBanner runs before show.
        if (display != null) {
            display.onDestroy();
        }
    }
}
