package cn.valleria.rhyme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.valleria.kkcore.ad.KKSplashActivity;
import cn.valleria.server.ServerStandIn;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: start the app as the launcher does, run the main looper, read the screen.
 */
public final class Screens {

    private static int serverPort;

    /** Starts the server stand-in once and points the app at it. */
    public static void startServer() throws Exception {
        if (serverPort == 0) {
            serverPort = ServerStandIn.start(0);
        }
        System.setProperty("valleria.api.url", "http://127.0.0.1:" + serverPort + "/api/");
    }

    /** Launcher activity, its splash, then the main activity it opens. */
    public static MainActivity launch() {
        KKSplashActivity splash = Robolectric.buildActivity(KKSplashActivity.class).setup().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Runs the main looper until it is empty, giving network answers time to arrive. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The toolbar of the page on top. */
    public static Toolbar toolbar(Activity activity) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), Toolbar.class, found);
        return (Toolbar) found.get(found.size() - 1);
    }

    /** The texts of all shown TextViews, in layout order. */
    public static List<String> texts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (View v : views) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                texts.add(t.toString());
            }
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the view, or its nearest ancestor that takes taps, as a finger would. */
    public static void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    /** Taps the shown text. */
    public static void tap(View root, String text) {
        tap(withText(root, text));
    }

    /** The shown view whose text is exactly this. */
    public static View withText(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (View v : views) {
            if (text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        throw new AssertionError("no \"" + text + "\" on screen: " + texts(root));
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }

    private Screens() {
    }
}
