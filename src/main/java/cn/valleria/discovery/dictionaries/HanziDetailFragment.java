/*
 * Shows the dictionary entry for one Chinese character in a WebView and offers buttons that open
 * word, idiom and web searches for it. onCreateView creates the data source class given in the
 * arguments, or found by key, and queries the character from the "HanZi" argument. It keeps the
 * first match and its component and, when the network is available, fills the HTML template
 * through buildPage and loads it with showHtml. The template is read from assets once and kept in
 * a static field shared by every instance. Each button handler records a click id and starts
 * another page for the same character.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.stuxuhai.jpinyin.ChineseHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.NetworkUtil;
import cn.valleria.kkcore.app.WebFragment;
import cn.valleria.kkcore.util.AssetUtil;

/**
 * 汉字详情
 */
public class HanziDetailFragment extends KKBaseFragment {

    /**
     * Assigned in onCreateView; showHtml can only run after that assignment.
     */
    private WebView webView;

    /** 页面HTML模板 */
    static String htmlTemplate;

    /**
     * First query result; it stays null when nothing matches, and onCreateView then shows a
     * not-found message instead of calling buildPage.
     */
    private HanziEntity entry;
    /**
     * Component of entry, set together with it; buildPage reads the short and the detailed text
     * from it.
     */
    private HanziComponent commentary;

    /** 当前汉字 */
    private String hanzi;

    /**
     * Fills each placeholder of the template with a field of entry or commentary, so both must be
     * non-null. Commas in the pinyin become line breaks, so "hǎo,hào" becomes "hǎo<br>hào", and a
     * null pinyin becomes empty. The traditional form is converted from the glyph by jpinyin's
     * ChineseHelper. Values are inserted without escaping, so any markup in them is rendered as
     * HTML.
     */
    private String buildPage() {
        String html = loadTemplate();
        html = html.replace("__ZI__", entry.getGlyph());
        String pinyin = entry.getPinyin();
        if (pinyin != null) pinyin = pinyin.replace(",", "<br>");
        html = html.replace("__PINYIN__", pinyin != null ? pinyin : "");
        html = html.replace("__FANTI__", ChineseHelper.convertToTraditionalChinese(entry.getGlyph()));
        html = html.replace("__BUSHOU__", entry.getRadical());
        html = html.replace("__BIHUA__", entry.getStrokes());
        html = html.replace("__WUBI__", entry.getWubi());
        html = html.replace("__JIANJIE__", commentary.getContent());
        html = html.replace("__XIANGJIE__", commentary.getExplanation());
        return html;
    }

    /**
     * The raw character is appended to the query URL and passed to WebFragment under "url_key";
     * unlike the other two handlers this one does not check the network first.
     */
    private void openBaidu() {
        String url = "https://hanyu.baidu.com/s?wd=" + hanzi;
        Bundle args = new Bundle();
        args.putString("url_key", url);
        start(WebFragment.newInstance(args));
        trackClick("baidu");
    }

    /** 开启词语应用搜索 */
    private void openCiyu() {
        // The click is recorded before the network check, so it is counted even when no page
        // opens.
        trackClick("ciyu");

        // 检测网络可用性
        if (!NetworkUtil.isAvailable(_mActivity)) {
            // Offline the tap does nothing and shows no message.
            return;
        }

        Bundle args = new Bundle();
        args.putString("SearchText", hanzi);

        start(CiyuSearchFragment.newInstance(args));
    }

    /** 开启成语字典搜索 */
    private void openIdiom() {
        trackClick("idiom");

        // 检测网络可用性
        if (!NetworkUtil.isAvailable(_mActivity)) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("SearchText", hanzi);

        start(IdiomSearchFragment.newInstance(args));
    }

    /**
     * Reads html/zidian.html from assets on first use. After an IOException the empty string is
     * cached, so the read is not retried and buildPage yields an empty page.
     */
    private String loadTemplate() {
        if (htmlTemplate == null) {
            try {
                htmlTemplate = AssetUtil.readString(_mActivity.getAssets(), "html/zidian.html");
            } catch (IOException e) {
                htmlTemplate = "";
            }
        }
        return htmlTemplate;
    }

    private void showHtml(String html) {
        // The charset is given in the MIME type so the Chinese text decodes as UTF-8. With a base
        // URL the page is not read as URL-encoded, so a "#" or "%" in it (CSS colours) stays.
        webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null);
    }

    /** 构造点击统计参数 */
    private void trackClick(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("ClickName", id);
    }



    /**
     * The arguments must carry "HanZi" and may carry "ZIDIAN_SOURCE_CLASS".
     */
    public static HanziDetailFragment newInstance(Bundle args) {
        HanziDetailFragment fragment = new HanziDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Links the three buttons of the inflated layout to openCiyu, openIdiom and openBaidu; it
     * needs the view inflated in onCreateView.
     */
    private void bindButtons(View view) {
        // 查词语
        View ciyuButton = view.findViewById(ResourceIds.ciyuButton);
        ciyuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCiyu();
            }
        });

        // 查成语
        View idiomButton = view.findViewById(ResourceIds.idiomButton);
        idiomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIdiom();
            }
        });

        // 查补充
        View baiduButton = view.findViewById(ResourceIds.baiduButton);
        baiduButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBaidu();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 加载布局
        View view = inflater.inflate(ResourceLayouts.fragmentHanziDetail, container, false);

        // Toolbar标题文本
        initToolbar(view, ResourceIds.toolbar);
        toolbar.setTitle("字典");

        // 加载数据源
        final Bundle args = getArguments();
        // The data source class travels as a Serializable Class object; when absent it is looked
        // up by the same key.
        Class dbClass = (Class)args.getSerializable("ZIDIAN_SOURCE_CLASS");

        if (dbClass == null) {
            dbClass = ClassLookup.find("ZIDIAN_SOURCE_CLASS");
        }

        HanziDataSource db = null;
        try {
            // The class needs a constructor taking a Context; on any exception the trace is
            // printed and db stays null.
            db = (HanziDataSource) dbClass.getDeclaredConstructor(Context.class).newInstance(_mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 布局中的控件引用
        this.webView = view.findViewById(ResourceIds.webView);

        // 绑定按钮事件
        bindButtons(view);

        //设置WebView支持JavaScript
        WebSettings wsetting = webView.getSettings();
        wsetting.setDefaultTextEncodingName("UTF-8");
        // JavaScript is turned on so scripts in the template can run.
        wsetting.setJavaScriptEnabled(true);

        // 要检查的词
        hanzi = args.getString("HanZi");

        // 更新对话框标题
        toolbar.setTitle(String.format("字典 - %s", hanzi));

        // 查询出汉字
        List<? extends HanziEntity> entries = db.queryHanzi(hanzi);
        // Only the first match is shown; an empty list leaves entry and commentary null.
        if (entries.size() > 0) {
            entry = entries.get(0);
            commentary = entry.getComponent();
        }

        // 检测网络可用性
        if (NetworkUtil.isAvailable(_mActivity)) {
            // 网络可用时，更新画面
            String html = entry != null ? buildPage(): "查询不到该汉字：" + hanzi;
            // Offline the WebView is left blank; online a missing character produces the plain
            // message with the searched text.
            showHtml(html);
        }
        // The returned view is the swipe-back wrapper around the inflated layout.
        return attachToSwipeBack(view);
    }}
