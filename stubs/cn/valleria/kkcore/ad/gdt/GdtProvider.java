// Stand-in for the GDT ad network's provider: no GDT SDK is here, so every ad answers "no fill".
package cn.valleria.kkcore.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.AdConfig;
import cn.valleria.kkcore.ad.AdProvider;
import cn.valleria.kkcore.ad.display.AdDisplay;
import cn.valleria.kkcore.ad.display.SplashDisplay;
import cn.valleria.kkcore.ad.loader.AdLoader;

/**
 * Each ad kind fails at once within its show or load call: the splash through fail, the others
 * through their listener if one is set.
 */
public class GdtProvider extends AdProvider {

    @Override
    public String getChannel() {
        return "gdt";
    }

    @Override
    public SplashDisplay createSplash() {
        return new SplashDisplay() {
            @Override
            public void showSplash(Activity activity, ViewGroup container, AdConfig config) {
                fail("gdt-no-fill");
            }
        };
    }

    @Override
    public AdDisplay createDisplay() {
        return new AdDisplay() {
            @Override
            public void show(Context context, Activity activity, AdConfig config, ViewGroup adContainer) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        };
    }

    @Override
    public AdLoader createLoader(Context context, AdConfig config) {
        return new AdLoader(context, config) {
            @Override
            public void load() {
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }
        };
    }
}
