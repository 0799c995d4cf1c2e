/*
 * Shows a Baidu banner inside a container supplied by the caller. It registers the app id, creates
 * the banner view for the configured banner id, wires the SDK callbacks to the inherited display
 * listener and adds the view to the parent. The view starts hidden. The listener is handed the
 * view when the SDK reports the ad shown, and it also hears failures and closes.
 */
package cn.valleria.kkcore.ad.baidu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

import cn.valleria.kkcore.ad.AdConfig;
import cn.valleria.kkcore.ad.display.AdDisplay;

public class BaiduBannerAd extends AdDisplay {

    private AdView adView;

    @Override
    public void show(Context context, Activity activity, AdConfig config, ViewGroup parent) {
        // Missing ids end the call silently: no view is added and the listener is not notified.
        if (config.getAppId() == null || config.getBannerId() == null) {
            return;
        }

        AdView.setAppSid(activity, config.getAppId());
        adView = new AdView(activity, config.getBannerId());
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {

            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                if(listener!=null) {
                    // Passes the field, not the callback's parameter, so the listener gets the
                    // same view that was added to the parent.
                    listener.onShown(BaiduBannerAd.this.adView);
                }
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {

            }

            @Override
            public void onAdFailed(String s) {
                if(listener!=null){
                    listener.onFailed();
                }
            }

            @Override
            public void onAdSwitch() {

            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                if(listener!=null){
                    listener.onClosed();
                }
            }
        });

        // The centering rule only takes effect when the parent is a RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(lp);
        adView.setVisibility(View.GONE);
        parent.addView(adView);
    }
}
