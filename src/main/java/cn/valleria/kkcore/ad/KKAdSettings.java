/*
 * Per-network ad ids, filled one by one through setters. Any id that is never set stays null. The
 * four Baidu getters are what KKBaseApplication.getAdConfig reads to build the AdConfig passed to
 * the splash and banner.
 */
package cn.valleria.kkcore.ad;

/**
 * The ad networks' ids, as AdAgentFactory reads them from the app's resources.
 */
public class KKAdSettings {

    private String admobBannerId;
    private String admobInterstitialId;
    /**
     * Stays null until setBaiduAppId is called, and getAdConfig passes it on unchanged.
     */
    private String baiduAppId;
    private String baiduBannerId;
    private String baiduInterstitialId;
    private String baiduSplashId;
    private String gdtAppId;
    private String gdtBannerId;
    private String gdtInterstitialId;
    private String gdtSplashId;
    /**
     * The gdt and xm groups have no interstitial field in common with admob; admob has only banner
     * and interstitial ids.
     */
    private String xmAppId;
    private String xmBannerId;
    private String xmSplashId;

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public String getBaiduBannerId() {
        return baiduBannerId;
    }

    public String getBaiduInterstitialId() {
        return baiduInterstitialId;
    }

    public String getBaiduSplashId() {
        return baiduSplashId;
    }

    public void setAdmobBannerId(String admobBannerId) {
        this.admobBannerId = admobBannerId;
    }

    public void setAdmobInterstitialId(String admobInterstitialId) {
        this.admobInterstitialId = admobInterstitialId;
    }

    public void setBaiduAppId(String baiduAppId) {
        this.baiduAppId = baiduAppId;
    }

    public void setBaiduBannerId(String baiduBannerId) {
        this.baiduBannerId = baiduBannerId;
    }

    public void setBaiduInterstitialId(String baiduInterstitialId) {
        this.baiduInterstitialId = baiduInterstitialId;
    }

    public void setBaiduSplashId(String baiduSplashId) {
        this.baiduSplashId = baiduSplashId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public void setGdtBannerId(String gdtBannerId) {
        this.gdtBannerId = gdtBannerId;
    }

    public void setGdtInterstitialId(String gdtInterstitialId) {
        this.gdtInterstitialId = gdtInterstitialId;
    }

    public void setGdtSplashId(String gdtSplashId) {
        this.gdtSplashId = gdtSplashId;
    }

    public void setXmAppId(String xmAppId) {
        this.xmAppId = xmAppId;
    }

    public void setXmBannerId(String xmBannerId) {
        this.xmBannerId = xmBannerId;
    }

    public void setXmSplashId(String xmSplashId) {
        this.xmSplashId = xmSplashId;
    }
}
