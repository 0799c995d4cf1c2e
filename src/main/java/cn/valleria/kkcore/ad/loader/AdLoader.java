/*
 * Base for ads loaded on demand. It holds the context, config and optional listener for
 * subclasses, whose load overrides do the work; the base load does nothing.
 */
package cn.valleria.kkcore.ad.loader;

import android.content.Context;

import cn.valleria.kkcore.ad.AdConfig;

public class AdLoader {

    protected Context context;
    protected AdConfig config;
    protected LoadListener listener;

    public AdLoader(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public void load() {
    }
}
