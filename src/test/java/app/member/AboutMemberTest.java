package app.member;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.member.ui.MemberDetailFragment;

import cn.valleria.donate.DonateFragment;
import cn.valleria.kkcore.api.DeviceManager;
import cn.valleria.kkcore.app.WebFragment;
import cn.valleria.member.model.ProMemberHandler;
import cn.valleria.rhyme.MainActivity;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.Screens;
import cn.valleria.server.ServerStandIn;

import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The About tab (更多), the member screen and the donate screen as a user runs them, against the
 * server and Alipay stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class AboutMemberTest {

    @BeforeClass
    public static void server() throws Exception {
        // One server for every test in the class; a test that stops it must start it again.
        Screens.startServer();
    }

    @Test
    public void startReportsTheDeviceAndKeepsTheUserIdTheServerGives() {
        MainActivity main = Screens.launch();
        // The stand-in answers an unsigned form with 401 and no id, so an id means a signed report.
        String userId = waitForUserId();
        System.out.println("Device report: the server gave user id " + userId);

        // The DeviceManager is looked up in the application's service center under this key; its
        // device must carry the same id that Hawk stored.
        DeviceManager manager = (DeviceManager) ((MainApplication) main.getApplication())
                .getServiceCenter().getService("SERVICE_KEY_VALLERIA");
        assertEquals(userId, manager.getDevice().getUserId());
        // The next start reads the kept id instead of asking for a new one.
        DeviceManager next = new DeviceManager.Builder(main).build();
        assertEquals(userId, next.getDevice().getUserId());
    }

    @Test
    public void aboutTabShowsTheAppAndOpensMailShareRateAndPages() {
        MainActivity main = Screens.launch();
        View root = openAbout(main);
        System.out.println("更多: shows " + Screens.texts(root));
        // The icon must have a drawable, not just an empty view.
        assertNotNull(((ImageView) main.findViewById(R.id.imageview_app_icon)).getDrawable());
        List<String> shown = Screens.texts(root);
        // containsAll ignores order and any extra texts on the tab.
        assertTrue(shown.containsAll(Arrays.asList("押韵助手", "意见反馈", "feedback@app.example",
                "专业版服务", "去除广告", "打赏", "分享 “押韵助手”", "评分", "隐私政策", "用户协议", "版本")));

        View version = main.findViewById(R.id.cell_version);
        // After three taps through Screens, the cell's texts must include 1.2(3).
        for (int i = 0; i < 3; i++) {
            Screens.tap(version);
        }
        System.out.println("版本 after three taps: " + Screens.texts(version));
        assertTrue(Screens.texts(version).contains("1.2(3)"));

        Screens.tap(root, "意见反馈");
        // getNextStartedActivity removes the intent it returns, so each tap below reads only the
        // intent its own tap started.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@app.example", mail.getDataString());

        Screens.tap(root, "分享 “押韵助手”");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享 “押韵助手”", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());

        Screens.tap(root, "评分");
        assertEquals("market://details?id=cn.valleria.rhyme", shadowOf(main).getNextStartedActivity().getDataString());

        Screens.tap(root, "隐私政策");
        // endsWith compares only the page name, so the server part of the address does not matter.
        assertTrue(topUrl(main).endsWith("/privacy.html"));
        // Back pops the web page; idling lets the fragment transaction finish before the next cell
        // is tapped on the About tab.
        main.onBackPressed();
        Screens.idle();
        Screens.tap(root, "用户协议");
        assertTrue(topUrl(main).endsWith("/agreement.html"));
    }

    @Test
    public void memberScreenShowsPricesPaysUnpaidAndRefusesCodeAndTransfer() {
        MainActivity main = Screens.launch();
        String userId = waitForUserId();
        View root = openAbout(main);
        Screens.tap(root, "专业版服务");
        View member = page(main, MemberDetailFragment.class);
        // The prices come from the server, so this waits until the formatted price is shown before
        // reading the other texts.
        waitForText(member, "￥12.00");
        System.out.println("专业版服务: shows " + Screens.texts(member));
        assertTrue(Screens.texts(member).contains("专业版一年"));

        Screens.tap(member, "专业版一年");
        waitForToast("支付失败");
        // After a refresh with nothing paid, the screen shows the not-purchased state and the
        // application is not pro.
        Screens.tap(member, "刷新服务状态");
        waitForToast("服务状态已更新");
        assertTrue(Screens.texts(member).contains("未购买"));
        assertFalse(((MainApplication) main.getApplication()).isPro());

        menu(main, R.id.action_device_id);
        // The device page is searched from the toolbar's root view, which holds the whole window.
        View device = Screens.toolbar(main).getRootView();
        assertEquals("设备号", Screens.toolbar(main).getTitle().toString());
        assertTrue(Screens.texts(device).contains(userId));
        // The copy button must put exactly the user id on the clipboard.
        Screens.tap(device, "复制");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        main.onBackPressed();
        Screens.idle();

        menu(main, R.id.action_activation_code);
        ((EditText) main.findViewById(R.id.activation_code_edit)).setText("ABCD-1234");
        menu(main, R.id.action_activate);
        waitForToast("激活失败");
        main.onBackPressed();
        Screens.idle();

        menu(main, R.id.action_transfer_license);
        // The page shows zero transfers left, yet the transfer is still sent and refused.
        assertTrue(Screens.texts(main).contains("剩余0次转移授权机会"));
        ((EditText) main.findViewById(R.id.target_id_edit)).setText("10000099");
        menu(main, R.id.action_transfer);
        waitForToast("转移失败");
    }

    @Test
    public void donateOffersSixAmountsAndPaysUnpaid() {
        MainActivity main = Screens.launch();
        waitForUserId();
        Screens.tap(openAbout(main), "打赏");
        View donate = page(main, DonateFragment.class);
        System.out.println("打赏: shows " + Screens.texts(donate));
        assertTrue(Screens.texts(donate).containsAll(Arrays.asList("2 元", "5 元", "8 元", "15 元", "20 元", "50 元")));
        Screens.tap(donate, "8 元");
        waitForToast("支付失败");
    }

    @Test
    public void memberScreenWithTheServerDownSaysSoAndStaysUsable() throws Exception {
        MainActivity main = Screens.launch();
        waitForUserId();
        View root = openAbout(main);
        String url = System.getProperty("valleria.api.url");
        // The port is cut out of the API address: a value of the form host:8123/path gives 8123,
        // because the pattern keeps only the digits between the last colon and the slash after
        // them.
        int port = Integer.parseInt(url.replaceAll(".*:(\\d+)/.*", "$1"));
        // Stopped before the member screen opens, so its refresh cannot reach the server.
        ServerStandIn.stop();
        try {
            Screens.tap(root, "专业版服务");
            View member = page(main, MemberDetailFragment.class);
            Screens.tap(member, "刷新服务状态");
            waitForToast("网络请求失败");
            System.out.println("专业版服务 with the server down: toast 网络请求失败, shows " + Screens.texts(member));
            menu(main, R.id.action_device_id);
            assertEquals("设备号", Screens.toolbar(main).getTitle().toString());
        } finally {
            // Restarted on the same port, so the address in the system property still works for
            // later tests.
            ServerStandIn.start(port);
        }
    }

    @Test
    public void memberExpiryDecidesProService() {
        MainActivity main = Screens.launch();
        // One day in milliseconds, 86,400,000, used to set the expiry one day before or after now.
        long day = 24L * 60 * 60 * 1000;
        // A fresh launch with no cached member has no pro service.
        assertFalse(((MainApplication) main.getApplication()).isPro());

        // Expired a day ago: the member counts as purchased but expired, so there is no pro
        // service.
        ProMemberHandler past = useCachedMember(main, System.currentTimeMillis() - day);
        assertTrue(past.isPurchased());
        assertTrue(past.isMemberExpired());
        assertFalse(past.hasProService());
        Screens.tap(openAbout(main), "专业版服务");
        assertTrue(Screens.texts(page(main, MemberDetailFragment.class)).contains("已过期"));
        main.onBackPressed();
        Screens.idle();

        // Expiring a day from now: not expired, so the member has the pro service.
        ProMemberHandler future = useCachedMember(main, System.currentTimeMillis() + day);
        assertFalse(future.isMemberExpired());
        assertTrue(future.hasProService());
        // The About tab is open again after the back press, so its member cell can be tapped
        // directly.
        Screens.tap(main.findViewById(R.id.cell_purchase_member));
        assertTrue(Screens.texts(page(main, MemberDetailFragment.class)).contains("已购买"));
    }

    /** A member handler, as the app's, over a cached member whose paid period ends at expiredTime. */
    private static ProMemberHandler useCachedMember(MainActivity main, long expiredTime) {
        MainApplication app = (MainApplication) main.getApplication();
        // commit writes the expiry before createHandler reads the same preferences file below.
        app.getSharedPreferences("kk_pro_member", Context.MODE_PRIVATE).edit()
                .putLong("expiredTime", expiredTime).commit();
        ProMemberHandler handler = ProMemberHandler.createHandler(app);
        // Registered under this key so that the member screen opened next reflects this cached
        // state, as the callers' assertions on its texts check.
        app.getServiceCenter().registerService("KK_SERVICE_KEY_ProMemberHandler", handler);
        return handler;
    }

    private static View openAbout(MainActivity main) {
        // The tab bar sits in the root container; the tab pages are in the view pager returned
        // below.
        View root = main.findViewById(R.id.fl_container);
        Screens.tap(root, "更多");
        return main.findViewById(R.id.view_pager);
    }

    private static View page(MainActivity main, Class<? extends Fragment> type) {
        // Fragments are found by their class name as tag, so a screen started under another tag
        // fails here.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(type.getName());
        assertNotNull(type.getSimpleName() + " not open", fragment);
        return fragment.getView();
    }

    private static String topUrl(MainActivity main) {
        Fragment web = main.getSupportFragmentManager().findFragmentByTag(WebFragment.class.getName());
        // The same key UserAgreement puts the page address under.
        return web.getArguments().getString("url_key");
    }

    /** Picks the item of the top toolbar's menu as a tap on it does. */
    private static void menu(MainActivity main, int itemId) {
        Toolbar toolbar = Screens.toolbar(main);
        // performIdentifierAction runs the item's handler as a tap would; idling then lets the
        // work it started finish.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        Screens.idle();
    }

    private static String waitForUserId() {
        // Hawk holds the id once the device report has been answered; after 100 idle rounds
        // without it the assertion below fails.
        for (int i = 0; i < 100 && Hawk.get("ValleriaUserId") == null; i++) {
            Screens.idle();
        }
        String userId = Hawk.get("ValleriaUserId");
        assertNotNull("no user id from the server", userId);
        return userId;
    }

    private static void waitForText(View root, String text) {
        for (int i = 0; i < 100 && !Screens.texts(root).contains(text); i++) {
            Screens.idle();
        }
        Screens.withText(root, text);
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text ends the wait
        // at once.
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Screens.idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
