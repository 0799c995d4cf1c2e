// Stand-in for Fragmentation (me.yokeyword): a fragment that opens and closes pages on a stack.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    /**
     * Opens the fragment on top of this one, in the same container, on the back stack. A page
     * started without arguments gets an empty Bundle, which pages opened with `new` read.
     */
    public void start(SupportFragment toFragment) {
        if (toFragment.getArguments() == null) {
            toFragment.setArguments(new Bundle());
        }
        getParentFragmentManager().beginTransaction()
                .hide(this)
                .add(getId(), toFragment, toFragment.getClass().getName())
                .addToBackStack(toFragment.getClass().getName())
                .commit();
    }

    /**
     * Closes the top page of the stack this fragment is in.
     */
    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Called each time the page becomes visible to the user.
     */
    public void onSupportVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && getUserVisibleHint()) {
            onSupportVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            onSupportVisible();
        }
    }
}
