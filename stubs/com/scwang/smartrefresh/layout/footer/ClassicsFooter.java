// Stand-in for SmartRefreshLayout 1.x: a footer that shows one line of text for the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_ALLLOADED = "全部加载完成";

    /**
     * Private here; the library's ClassicsFooter exposes the loading text as a public static
     * field, like the two texts above.
     */
    private static final String LOADING_TEXT = "正在加载...";

    public ClassicsFooter(Context context) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF666666);
        setBackgroundColor(0xFFF5F5F5);
        setText(LOADING_TEXT);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLoading() {
        setText(LOADING_TEXT);
    }

    @Override
    public void onFinish() {
        setText(REFRESH_FOOTER_FINISH);
    }

    @Override
    public void onAllLoaded() {
        setText(REFRESH_FOOTER_ALLLOADED);
    }
}
