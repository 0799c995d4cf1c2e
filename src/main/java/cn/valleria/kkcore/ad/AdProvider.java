/*
 * Each subclass stands for one ad network, named by getChannel, and builds that network's splash,
 * banner display or interstitial loader.
 */
package cn.valleria.kkcore.ad;

import android.content.Context;

import cn.valleria.kkcore.ad.display.AdDisplay;
import cn.valleria.kkcore.ad.display.SplashDisplay;
import cn.valleria.kkcore.ad.loader.AdLoader;

/**
 * Makes one ad network's splash, banner and interstitial.
 */
public abstract class AdProvider {

    public abstract String getChannel();

    public abstract SplashDisplay createSplash();

    public abstract AdDisplay createDisplay();

    /**
     * Only the loader takes the config up front; the banner display gets it later, when it is
     * shown.
     */
    public abstract AdLoader createLoader(Context context, AdConfig config);
}
