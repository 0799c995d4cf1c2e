package cn.valleria.kkcore.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;

/**
 * Feedback mail and the store address of the app.
 */
public class AppUtil {

    /**
     * The address the About screen shows.
     */
    public static final String FEEDBACK_EMAIL = "feedback@app.example";

    /**
     * Opens a mail to the feedback address.
     */
    public static void openFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
        context.startActivity(intent);
    }

    /**
     * The app store page of this package.
     */
    public static String getStoreUrl() {
        return "market://details?id=" + AppUtils.getAppPackageName();
    }
}
