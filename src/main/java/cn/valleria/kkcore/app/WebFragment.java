/*
 * newInstance stores the given bundle as the arguments. onCreateView builds a back-arrow toolbar
 * and a WebView with JavaScript on. It copies each page title into the toolbar and loads the URL
 * stored under "url_key".
 */
package cn.valleria.kkcore.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.valleria.rhyme.R;

/**
 * Shows the page whose URL comes under "url_key" in the arguments.
 */
public class WebFragment extends KKBaseFragment {

    public static WebFragment newInstance(Bundle args) {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        // This must run before the chrome client is set, because onReceivedTitle writes to the
        // toolbar field it fills.
        initToolbar(view, R.id.toolbar);

        WebView webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links stay in this page instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                toolbar.setTitle(title);
            }
        });
        // Arguments are only set by newInstance; a fragment made any other way has none here.
        webView.loadUrl(getArguments().getString("url_key"));
        return attachToSwipeBack(view);
    }
}
