package cn.valleria.kkcore.app;

import android.app.Application;

import cn.valleria.kkcore.ad.AdAgentFactory;
import cn.valleria.kkcore.ad.AdConfig;
import cn.valleria.kkcore.ad.KKAdSettings;
import cn.valleria.kkcore.ad.KKBannerAd;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;

/**
 * Base application: the service center, the ad settings and the banner on screen.
 */
public class KKBaseApplication extends Application {

    private final KKServiceCenter serviceCenter = new KKServiceCenter();
    private AdAgentFactory adAgentFactory;
    private KKBannerAd bannerAd;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Hawk.init(this).build();
        adAgentFactory = new AdAgentFactory(this);
    }

    public KKServiceCenter getServiceCenter() {
        return serviceCenter;
    }

    public AdAgentFactory getAdAgentFactory() {
        return adAgentFactory;
    }

    /**
     * The Baidu ids from the ad settings.
     */
    public AdConfig getAdConfig() {
        KKAdSettings settings = adAgentFactory.getAdSettings();
        return new AdConfig("baidu", settings.getBaiduAppId(), settings.getBaiduBannerId(),
                settings.getBaiduInterstitialId(), settings.getBaiduSplashId());
    }

    /**
     * Subclasses answer from their membership; the base app has no paid service.
     */
    public boolean isPro() {
        return false;
    }

    public KKBannerAd getBannerAd() {
        return bannerAd;
    }

    public void setBannerAd(KKBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }
}
