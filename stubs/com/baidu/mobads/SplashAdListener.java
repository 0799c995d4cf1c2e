// Stand-in for the Baidu ad SDK: told what happened to a splash request.
package com.baidu.mobads;

public interface SplashAdListener {

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onADLoaded();

    void onAdClick();
}
