/*
 * An immutable set of ids for one ad network, built once in the constructor and only read
 * afterwards. No value is checked, so any id may be null and is passed on as given.
 * KKBaseApplication.getAdConfig builds one, and KKBannerAd and KKSplashActivity hand it to the
 * network's display.
 */
package cn.valleria.kkcore.ad;

/**
 * One ad network's ids: its channel name ("baidu") with the app, banner, interstitial and splash
 * ids.
 */
public class AdConfig {

    private final String channel;
    private final String appId;
    private final String bannerId;
    private final String interstitialId;
    private final String splashId;

    public AdConfig(String channel, String appId, String bannerId, String interstitialId, String splashId) {
        this.channel = channel;
        this.appId = appId;
        this.bannerId = bannerId;
        this.interstitialId = interstitialId;
        this.splashId = splashId;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getSplashId() {
        return splashId;
    }
}
