// Stand-in for Umeng online config: there is no online config service here, so no key has a value.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    /** Returns "" (no online value) for every key. */
    public String getConfigParams(Context context, String key) {
        return "";
    }
}
