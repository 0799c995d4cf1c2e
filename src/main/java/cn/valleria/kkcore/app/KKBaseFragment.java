package cn.valleria.kkcore.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's pages: toolbar with a back arrow, services, clipboard, and the root page to
 * open full-screen pages from a tab.
 */
public class KKBaseFragment extends SupportFragment {

    protected Toolbar toolbar;

    protected void initToolbar(View view, int toolbarId) {
        toolbar = view.findViewById(toolbarId);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    /**
     * Pages opened with start are full-screen already; the view is used as it is.
     */
    protected View attachToSwipeBack(View view) {
        return view;
    }

    /**
     * The page at the top of the fragment tree, which sits in the activity's container.
     */
    public SupportFragment getRootFragment() {
        Fragment fragment = this;
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return (SupportFragment) fragment;
    }

    protected Object getService(String key) {
        return ((KKBaseApplication) _mActivity.getApplicationContext()).getServiceCenter().getService(key);
    }

    protected void copyToClipboard(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
