// Stand-in for SmartRefreshLayout 1.x: a layout around one list that shows a footer and calls its listener to load more rows.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * Every child fills the layout; the footer lies over the bottom edge and is shown only while a
 * load-more runs and briefly after it ends. There is no pull-down refresh.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int FOOTER_SHOWN_MS = 500;

    private RefreshFooter footer;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private boolean enableLoadmoreWhenContentNotFull = true;
    private boolean loadmoreFinished;
    private boolean loading;

    private final Runnable hideFooter = new Runnable() {
        @Override
        public void run() {
            if (!loading) {
                footer.getView().setVisibility(GONE);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshFooter(new ClassicsFooter(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bringChildToFront(footer.getView());
        // Only RecyclerView and AbsListView children get a scroll hook here, so other content such
        // as a ScrollView never starts a load-more; SmartRefreshLayout works with such content
        // too.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0) {
                            onContentScrolled(child);
                        }
                    }
                });
            } else if (child instanceof AbsListView) {
                ((AbsListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
                    private int state = SCROLL_STATE_IDLE;

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        state = scrollState;
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Layout passes also report here; only a scroll by the user counts.
                        if (state != SCROLL_STATE_IDLE) {
                            onContentScrolled(child);
                        }
                    }
                });
            }
        }
    }

    /**
     * Reaching the bottom by scrolling is the only trigger in this stub; SmartRefreshLayout also
     * starts a load-more when the user drags the content up past the footer.
     */
    private void onContentScrolled(View content) {
        if (enableAutoLoadmore && !content.canScrollVertically(1)
                && (enableLoadmoreWhenContentNotFull || content.canScrollVertically(-1))) {
            autoLoadmore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == footer.getView()) {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            } else {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == footer.getView()) {
                child.layout(0, height - child.getMeasuredHeight(), width, height);
            } else {
                child.layout(0, 0, width, height);
            }
        }
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        footer.getView().setVisibility(GONE);
        addView(footer.getView());
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadmore(boolean enabled) {
        enableAutoLoadmore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        // This stand-in has no pull-down refresh, so it is always off.
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enabled) {
        enableLoadmoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enabled) {
        enableLoadmore = enabled;
        if (!enabled) {
            footer.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (loadmoreFinished) {
                    footer.onAllLoaded();
                } else {
                    footer.onFinish();
                }
                postDelayed(hideFooter, FOOTER_SHOWN_MS);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    @Override
    public boolean autoLoadmore() {
        if (!enableLoadmore || loading || loadmoreListener == null) {
            return false;
        }
        removeCallbacks(hideFooter);
        footer.getView().setVisibility(VISIBLE);
        if (loadmoreFinished) {
            // Pulling up with everything loaded only shows that there is no more.
            footer.onAllLoaded();
            postDelayed(hideFooter, FOOTER_SHOWN_MS);
            return false;
        }
        loading = true;
        footer.onLoading();
        loadmoreListener.onLoadmore(this);
        return true;
    }
}
