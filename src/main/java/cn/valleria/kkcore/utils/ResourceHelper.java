package cn.valleria.kkcore.utils;

import android.content.Context;

public class ResourceHelper {

    /**
     * The string resource of that name, or null when the app has none.
     */
    public static String getStringResourceByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
