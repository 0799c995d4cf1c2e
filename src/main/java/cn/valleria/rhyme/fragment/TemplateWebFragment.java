package cn.valleria.rhyme.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.valleria.kkcore.utils.NetworkUtil;
import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.util.AssetUtil;
import cn.valleria.rhyme.R;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * 凡+网页+模板=加载本地Assets网页，替换掉里面的占位符
 */
public class TemplateWebFragment extends KKBaseFragment {

    /**
     * Both argument keys must be set by the caller; onCreateView reads the file name and buildHtml
     * reads the map.
     */
    public static final String ARGUMENT_TEMPLATE_FILENAME = "filename";
    public static final String ARGUMENT_REPLACEMENT_MAP = "replacements";

    private WebView webView;
    private String assetsFileName;

    public TemplateWebFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_web, container, false);

        webView = view.findViewById(R.id.template_web_webView);

        initToolbar(view, R.id.toolbar);

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);

        // When the network is unavailable, nothing is loaded and the WebView stays blank.
        if (NetworkUtil.isAvailable(_mActivity)) {
            assetsFileName = getArguments().getString(ARGUMENT_TEMPLATE_FILENAME);
            String html = buildHtml();
            // A base URL inside the assets directory lets relative links and resources in the
            // template resolve to other asset files.
            String baseURL = "file:///android_asset/" + assetsFileName;
            webView.loadDataWithBaseURL(baseURL, html, "text/html; charset=utf-8", "UTF-8", null);
        }

        return attachToSwipeBack(view);
    }

    @SuppressWarnings("unchecked")
    private String buildHtml() {
        // The map travels in the arguments as a Serializable, hence the unchecked cast.
        Map<String, String> replacements = (Map) getArguments().getSerializable(ARGUMENT_REPLACEMENT_MAP);
        // If reading the asset throws, the template stays "" and the page comes out empty.
        String stringResource = "";
        try {
            stringResource = AssetUtil.readString(_mActivity.getAssets(), assetsFileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (replacements.size() > 0) {
            Iterator<String> itr = replacements.keySet().iterator();
            while (itr.hasNext()) {
                String key = itr.next();
                String value = replacements.get(key);
                // replace is a literal, non-regex match on every occurrence; for example, the key
                // "{title}" with value "Help" turns each "{title}" into "Help". Overlapping keys
                // depend on the map's iteration order.
                stringResource = stringResource.replace(key, value);
            }
        }

        return stringResource;
    }

}
