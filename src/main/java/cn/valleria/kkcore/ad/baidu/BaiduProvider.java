/*
 * Baidu implementation of the ad provider factory, identified by the channel name "baidu". It
 * hands out a new splash, banner or interstitial object on each call.
 */
package cn.valleria.kkcore.ad.baidu;

import android.content.Context;

import com.baidu.mobads.MobadsPermissionSettings;

import cn.valleria.kkcore.ad.AdConfig;
import cn.valleria.kkcore.ad.AdProvider;
import cn.valleria.kkcore.ad.display.AdDisplay;
import cn.valleria.kkcore.ad.display.SplashDisplay;
import cn.valleria.kkcore.ad.loader.AdLoader;

public class BaiduProvider extends AdProvider {

    @Override
    public String getChannel() {
        return "baidu";
    }

    public BaiduProvider() {
        //设置百度的一些参数
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
    }

    @Override
    public SplashDisplay createSplash() {
        return new BaiduSplashAd();
    }

    @Override
    public AdDisplay createDisplay(){
        return new BaiduBannerAd();
    }

    @Override
    public AdLoader createLoader(Context context, AdConfig config) {
        return new BaiduInterstitialAd(context, config);
    }

}
