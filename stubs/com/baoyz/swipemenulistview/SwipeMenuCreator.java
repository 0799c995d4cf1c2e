// Stand-in for SwipeMenuListView: fills the menu each row shows after a left swipe.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
