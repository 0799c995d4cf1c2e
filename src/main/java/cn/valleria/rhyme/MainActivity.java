/*
 * Sets the main layout, loads the root fragment into its container, and builds a banner ad that it
 * hands to the application and shows only when the user has no pro service.
 */
package cn.valleria.rhyme;

import android.os.Bundle;

import cn.valleria.kkcore.ad.KKBannerAd;
import cn.valleria.rhyme.app.MainFragment;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Hosts the main screen's fragment stack above the banner.
 */
public class MainActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a restore the fragment manager brings the stack back itself, so loading here again
        // would add a second root.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }

        MainApplication app = (MainApplication) getApplicationContext();
        KKBannerAd banner = new KKBannerAd(this, findViewById(R.id.banner_container));
        // Handed to the application whether or not it is shown below.
        app.setBannerAd(banner);
        // Members have no ads.
        if (!app.isPro()) {
            banner.show();
        }
    }
}
