package cn.valleria.kkcore.ad;

import android.content.Context;

import cn.valleria.kkcore.app.KKBaseApplication;
import cn.valleria.kkcore.ad.loader.AdLoader;

/**
 * Loads an interstitial from the config's ad network; the loader shows it once it is ready.
 */
public class AdHelper {

    private final Context context;
    private final AdConfig config;
    private AdLoader loader;

    public AdHelper(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }

    public void load() {
        AdAgentFactory factory = ((KKBaseApplication) context.getApplicationContext()).getAdAgentFactory();
        loader = factory.getAgentCreator(config.getChannel()).createLoader(context, config);
        loader.load();
    }
}
