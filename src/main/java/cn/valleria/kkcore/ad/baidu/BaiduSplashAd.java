/*
 * Shows a Baidu splash ad in a container and ends the splash through the inherited fail call when
 * the ad is dismissed, fails, or has no placement id. The canJump flag is updated by onPause,
 * onResume and the dismissal callback, and it defers ending the splash while the activity is
 * paused until it resumes. Listener callbacks report present, dismissed and failed.
 */
package cn.valleria.kkcore.ad.baidu;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;

import cn.valleria.kkcore.ad.AdConfig;
import cn.valleria.kkcore.ad.display.SplashDisplay;

public class BaiduSplashAd extends SplashDisplay {

    /**
     * Set true by onResume and false by onPause. A dismissal during a pause also sets it, so the
     * next onResume ends the splash.
     */
    private boolean canJump = false;

    /**
     * Trace: if the ad is dismissed while resumed, canJump is true and fail runs at once. If it is
     * dismissed while paused, canJump was cleared, so it is only set; onResume then sees true and
     * calls back here to fail.
     */
    private void jumpWhenCanClick() {
        if (this.canJump) {
            this.fail("baidu-jumpWhenCanClick");
        } else {
            this.canJump = true;
        }
    }

    @Override
    public void showSplash(Activity activity, ViewGroup container, AdConfig config) {
        super.showSplash(activity, container, config);

        // 设置开屏的appId
        SplashAd.setAppSid(activity, config.getAppId());

        //加载开屏的Id
        String placeId = config.getSplashId();
        // Only the splash id is checked here. The app id has already been passed to the SDK.
        if(placeId==null){
            fail("baidu-appId or placeId is null");
            return ;
        }
        SplashAdListener adListener = new SplashAdListener() {
            @Override
            public void onAdDismissed() {
                if(BaiduSplashAd.this.listener!=null){
                    BaiduSplashAd.this.listener.onDismissed();
                }
                Log.i("RSplashActivity", "onAdDismissed");
                BaiduSplashAd.this.jumpWhenCanClick();
            }

            @Override
            public void onAdFailed(String reason) {
                if(BaiduSplashAd.this.listener!=null){
                    BaiduSplashAd.this.listener.onFailed();
                }

                Log.i("RSplashActivity", "onAdFailed");
                BaiduSplashAd.this.fail("baidu-AdFailed-"+reason);
            }

            @Override
            public void onAdPresent() {
                if(BaiduSplashAd.this.listener!=null){
                    BaiduSplashAd.this.listener.onPresent();
                }
                Log.i("RSplashActivity", "onAdPresent");
            }

            @Override
            public void onADLoaded() {
                Log.i("RSplashActivity", "onADLoaded");
            }

            @Override
            public void onAdClick() {
                Log.i("RSplashActivity", "onAdClick");
            }

        };

        // 在 container 中加载并展示开屏广告
        new SplashAd(activity, container, adListener, placeId, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.canJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.canJump) {
            this.jumpWhenCanClick();
        }
        this.canJump = true;
    }
}
