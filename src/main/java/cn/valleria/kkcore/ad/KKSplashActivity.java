/*
 * The launcher screen inflates the splash layout and builds the splash of sDefaultSplashAgentKey's
 * provider. It leaves for the main activity when the splash reports onFinish, which
 * SplashDisplay.fail sends whether the ad failed or was closed. Pause and resume are forwarded to
 * the splash, which exists from onCreate onwards.
 */
package cn.valleria.kkcore.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.display.SplashDisplay;
import cn.valleria.kkcore.app.KKBaseApplication;
import cn.valleria.rhyme.R;

/**
 * The launcher screen: shows the splash ad of the default ad network, then opens the main
 * activity.
 */
public class KKSplashActivity extends Activity {

    /**
     * Must be set before this activity starts, since openMain builds its Intent from it.
     */
    public static Class<?> sMainActivityClass;
    public static String sDefaultSplashAgentKey = "baidu";

    private SplashDisplay splash;
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ViewGroup container = findViewById(R.id.splash_container);

        KKBaseApplication app = (KKBaseApplication) getApplicationContext();
        splash = app.getAdAgentFactory().getAgentCreator(sDefaultSplashAgentKey).createSplash();
        splash.setListener(new SplashDisplay.SplashListener() {
            @Override
            public void onPresent() {
            }

            @Override
            public void onDismissed() {
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onFinish(String reason) {
                openMain();
            }
        });
        splash.showSplash(this, container, app.getAdConfig());
    }

    private void openMain() {
        // onFinish can arrive more than once; the flag makes sure the main activity is opened and
        // this screen finished only the first time.
        if (finished) {
            return;
        }
        finished = true;
        startActivity(new Intent(this, sMainActivityClass));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        splash.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        splash.onResume();
    }
}
