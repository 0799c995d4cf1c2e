// Stand-in for SmartRefreshLayout 1.x: the view shown at the bottom of a SmartRefreshLayout while it loads more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** A load-more has started. */
    void onLoading();

    /** A load-more has finished and more may follow. */
    void onFinish();

    /** Everything is loaded; no further load-more will run. */
    void onAllLoaded();
}
