/*
 * Loads a Baidu interstitial for the configured id and shows it as soon as it is ready, reporting
 * readiness or failure through the inherited load listener. Each load call builds a new ad object
 * and replaces the previous one.
 */
package cn.valleria.kkcore.ad.baidu;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

import cn.valleria.kkcore.ad.AdConfig;
import cn.valleria.kkcore.ad.loader.AdLoader;

public class BaiduInterstitialAd extends AdLoader {

    private InterstitialAd interstitialAd;

    public BaiduInterstitialAd(Context context, AdConfig config) {
        super(context, config);
    }


    @Override
    public void load() {
        super.load();
        InterstitialAd.setAppSid(context, config.getAppId());
        interstitialAd = new InterstitialAd(context, config.getInterstitialId());
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                // Casts the loader's context, so that context must be an Activity. The ad is shown
                // before onReady is delivered.
                interstitialAd.showAd((Activity) context);
                if (listener != null) {
                    listener.onReady();
                }
            }

            @Override
            public void onAdPresent() {

            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdFailed(String s) {
                if (listener != null) {
                    // The SDK's reason string is dropped, so every failure arrives as -1.
                    listener.onFailed(-1);
                }
            }
        });
        interstitialAd.loadAd();
    }


}
