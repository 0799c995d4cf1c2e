// Stand-in for FlycoTabLayout: told when the user taps a tab of a CommonTabLayout.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
