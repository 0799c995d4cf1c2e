/*
 * Shows one entry's text in a WebView and offers read-aloud, pinyin and share actions on it. The
 * entry comes from the fragment arguments under "twister", and its detail is loaded by id from a
 * data source class found by name and built through reflection. The detail content is placed into
 * an HTML template from assets and shown only when the network is available. Once the page
 * finishes loading, a JavaScript bridge copies the rendered body text into bodyText, which the
 * read, pinyin and share actions then use.
 */
package cn.valleria.discovery.dictionaries.twister;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import cn.valleria.discovery.dictionaries.ClassLookup;
import cn.valleria.discovery.dictionaries.MenuRes;
import cn.valleria.discovery.dictionaries.ResourceIds;
import cn.valleria.discovery.dictionaries.ResourceLayouts;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

import java.io.IOException;
import java.lang.reflect.Constructor;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.NetworkUtil;
import cn.valleria.kkcore.util.AssetUtil;

public class TwisterDetailFragment extends KKBaseFragment implements Toolbar.OnMenuItemClickListener {

    /**
     * Static, so every instance shares one template that is read from assets at most once per
     * process; a failed read stores an empty string, so later calls do not retry it.
     */
    private static String templateHtml;

    private TwisterEntity entity;
    private TwisterDetailEntity detail;

    private WebView webView;
    private Button readButton;

    private TwisterDataSource dataSource;
    /**
     * Stays null until BodyTextBridge reports the rendered text, and stays null for good when no
     * page was shown because the network was down.
     */
    private String bodyText;

    /**
     * The bundle must hold a TwisterEntity under "twister", since onCreateView reads and casts it
     * without a fallback.
     */
    public static TwisterDetailFragment newInstance(Bundle bundle) {
        TwisterDetailFragment fragment = new TwisterDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceLayouts.twisterDetailLayout, container, false);

        webView = (WebView) view.findViewById(ResourceIds.webView);

        readButton = (Button) view.findViewById(ResourceIds.readButton);
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReadClicked();
            }
        });

        View pinyinButton = view.findViewById(ResourceIds.pinyinButton);
        pinyinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPinyinClicked();
            }
        });

        initToolbar(view, ResourceIds.toolbar);
        toolbar.setTitle("绕口令详情");
        toolbar.inflateMenu(MenuRes.idiomMenu);
        setupMenuIcon(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);

        WebSettings webSetting = webView.getSettings();
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setJavaScriptEnabled(true);
        // The bridge is exposed to page scripts as window.java, the name the script in
        // BodyTextClient calls; it needs the JavaScript setting enabled just above.
        webView.addJavascriptInterface(new BodyTextBridge(), "java");
        webView.setWebViewClient(new BodyTextClient());

        // The data source implementation is looked up by name
        Class<?> cls = ClassLookup.find("TwisterDataSource");

        try {
            // The class found by name must declare a constructor that takes a Context, and it is
            // given the host activity.
            Constructor<?> ctor = cls.getDeclaredConstructor(Context.class);
            dataSource = (TwisterDataSource) ctor.newInstance(this._mActivity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Hides the whole pinyin row when the data source reports no pinyin support.
        if (!dataSource.isSupportPinyin()) {
            ViewGroup pinyinLayout = view.findViewById(ResourceIds.pinyinLayout);
            pinyinLayout.setVisibility(View.GONE);
        }

        // The same "twister" key is used by the list and search fragments when they open this
        // screen.
        entity = (TwisterEntity) getArguments().getSerializable("twister");
        toolbar.setTitle(entity.getTitle());

        detail = dataSource.loadTwisterDetailById(entity.getTId());
        // Without network the page is neither built nor loaded, so the WebView stays empty and
        // bodyText remains null.
        if (NetworkUtil.isAvailable(this._mActivity)) {
            showHtml(buildHtml());
        }

        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        // Each view creates its own data source in onCreateView, so it is released here, before
        // the base class tears the view down.
        dataSource.releaseData();
        super.onDestroyView();
    }

    public void setupMenuIcon(Menu menu) {
        int[] viewIds = {ResourceIds.shareItem};
        IIcon[] icons = {GoogleMaterial.Icon.gmd_share};

        // The id and icon arrays are paired by index, so both must stay the same length; the share
        // item must exist in the inflated menu or findItem yields null.
        for (int index = 0; index < viewIds.length; ++index) {
            MenuItem menuItem = menu.findItem(viewIds[index]);
            IconicsDrawable drawable = new IconicsDrawable(this._mActivity, icons[index]);
            drawable.actionBar();
            drawable.color(Color.LTGRAY);
            menuItem.setIcon(drawable);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == ResourceIds.shareItem) {
            shareText();
        }
        return false;
    }

    void onReadClicked() {
        // Unlike the pinyin action, this passes bodyText on even before the page has reported it,
        // together with the button.
        dataSource.handleReadButtonClickedEvent(readButton, bodyText);
    }

    void onPinyinClicked() {
        if (bodyText == null) {
            return;
        }

        dataSource.handlePinyinButtonClickedEvent(bodyText, this);
    }

    private String buildHtml() {
        String html = loadTemplate();

        // String.replace swaps every literal occurrence of the placeholder, not a regex; with an
        // empty template the result is an empty page.
        html = html.replace("__CONTENT__", this.detail.getContent());

        return html;
    }

    private void shareText() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "绕口令");
        intent.putExtra(Intent.EXTRA_TEXT, bodyText);
        // The chooser makes the user pick the target app each time instead of using a stored
        // default.
        intent = Intent.createChooser(intent, "绕口令");
        startActivity(intent);
    }

    private String loadTemplate() {
        if (templateHtml == null) {
            try {
                templateHtml = AssetUtil.readString(this._mActivity.getAssets(), "html/twister_template.html");
            } catch (IOException ignored) {
                templateHtml = "";
            }
        }
        return templateHtml;
    }

    private void showHtml(String html) {
        // The charset is given in the MIME type so the Chinese text decodes as UTF-8. With a base
        // URL the page is not read as URL-encoded, so a "#" or "%" in it (CSS colours) stays.
        webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null);
    }

    class BodyTextBridge {

        @JavascriptInterface
        public void processBodyInnerText(String text) {
            bodyText = text.trim();
        }
    }

    class BodyTextClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Read the rendered page text back once through the bridge
            if (bodyText == null) {
                // Runs only while bodyText is still unset, and reads innerText of the first body
                // element so it gets the rendered text without the HTML markup.
                webView.loadUrl("javascript:window.java.processBodyInnerText(document.getElementsByTagName('body')[0].innerText);");
            }
        }
    }
}
