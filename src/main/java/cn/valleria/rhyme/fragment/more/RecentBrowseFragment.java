/*
 * Shows browsing records stored through a greenDAO RecentRecordDao as a paged list, newest
 * CreateTime first, and lets the user delete a record by swiping or from a long-press menu, or
 * clear them all from the toolbar. Records are read thirty at a time into recentRecordList. The
 * click handlers and the inner RecentAdapter both index into that list, so every change to it is
 * followed by notifyDataSetChanged. Each deletion removes the row from the database and from the
 * list together, which keeps the list size usable as the query offset for the next page.
 */
package cn.valleria.rhyme.fragment.more;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import cn.valleria.greendao.gen.RecentRecordDao;
import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.model.entity.RecentRecord;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.blankj.utilcode.util.ConvertUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class RecentBrowseFragment extends KKBaseFragment implements Toolbar.OnMenuItemClickListener {

    private RefreshLayout refreshLayout;
    private SwipeMenuListView listView;

    private RecentAdapter recentAdapter;

    /**
     * Loaded records in display order. Its size is the offset of the next page query, so it has to
     * stay a prefix of the table's rows in CreateTime-descending order.
     */
    private List<RecentRecord> recentRecordList = new ArrayList<>(50);

    private RecentRecordDao recentRecordDao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_browse, container, false);
        ButterKnife.bind(this, view);

        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("最近浏览");
        toolbar.inflateMenu(R.menu.menu_clear);
        toolbar.setOnMenuItemClickListener(this);

        refreshLayout = view.findViewById(R.id.recent_list_refreshLayout);
        refreshLayout.setRefreshFooter(new ClassicsFooter(_mActivity));
        // Load-more is the only paging gesture here. Pull-to-refresh is off, the footer loads
        // automatically when reached, and loading is allowed even when the first page does not
        // fill the screen.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                RecentBrowseFragment.this.doLoadMore();
            }
        });

        listView = view.findViewById(R.id.recent_item_list);
        View emptyView = view.findViewById(R.id.list_empty_textView);
        // The empty text view takes the list's place whenever the adapter reports zero rows.
        listView.setEmptyView(emptyView);

        recentAdapter = new RecentAdapter(_mActivity);
        listView.setAdapter(recentAdapter);
        listView.setDividerHeight(1);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Position i maps straight onto recentRecordList because the adapter draws its
                // rows from the same list in the same order.
                RecentRecord record = recentRecordList.get(i);
                showPage(record);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long id) {
                showActionMenusAtIndex(i);
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                // "刪除" item
                SwipeMenuItem delItem = new SwipeMenuItem(_mActivity.getApplicationContext());
                delItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                delItem.setWidth(ConvertUtils.dp2px(90));
                delItem.setTitle("删除");
                delItem.setTitleSize(18);
                delItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(delItem);
            }
        };

        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The creator adds a single item, so index 0 is the only value that arrives here,
                // and it means delete.
                switch (index) {
                    case 0: // 删除
                        RecentBrowseFragment.this.doDeleteRecordAtIndex(position);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });

        // Fetched before the first doLoadMore, which queries through it; the listeners set up
        // above reach it only after the view is shown.
        recentRecordDao = ((MainApplication) _mActivity.getApplicationContext()).getDaoSession().getRecentRecordDao();

        doLoadMore();

        return attachToSwipeBack(view);
    }

    /**
     * Long-press menu: entry 0 hands the record to showPage and entry 1 deletes it. The index is
     * captured when the dialog opens and is used unchanged on click.
     */
    private void showActionMenusAtIndex(final int index) {
        final RecentRecord record = recentRecordList.get(index);

        String[] menus = new String[2];
        menus[0] = "查看";
        menus[1] = "删除";
        final NormalListDialog dialog = new NormalListDialog(_mActivity, menus);

        dialog.title(record.getTitle())
                .titleBgColor(Color.parseColor("#409ED7"))
                .layoutAnimation(null)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // 显示
                    RecentBrowseFragment.this.showPage(record);
                } else if (position == 1) {
                    RecentBrowseFragment.this.doDeleteRecordAtIndex(index);
                }

                dialog.dismiss();
            }
        });
    }

    private void confirmDeleteAtIndex(final int index) {
        RecentRecord record = recentRecordList.get(index);
        String msg = String.format("%s\n是否删除该条浏览记录？", record.getTitle());

        AlertDialog.Builder adb = new AlertDialog.Builder(_mActivity);
        adb.setTitle("删除");
        adb.setMessage(msg);
        adb.setNegativeButton("取消", null);
        adb.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doDeleteRecordAtIndex(index);
            }
        });

        adb.show();
    }

    /**
     * Removes the record from the table first and then from the list at the same position, so the
     * list stays a prefix of the remaining rows. Example: with 30 of 40 rows loaded and row 5
     * deleted, the list holds 29 and the table 39, so the next page starts at offset 29, the first
     * row not yet shown.
     */
    private void doDeleteRecordAtIndex(int index) {
        RecentRecord record = recentRecordList.get(index);
        recentRecordDao.delete(record);
        recentRecordList.remove(index);
        recentAdapter.notifyDataSetChanged();

        // With nothing left, the next page is loaded; an empty table turns load-more off there.
        if (0 == recentRecordList.size()) {
            doLoadMore();
        }
    }

    private void showPage(RecentRecord record) {
        long pageType = record.getPageType();
        SupportFragment fragment = null;

        Bundle bundle = new Bundle();

        if (null != fragment) {
            start(fragment);
        }
    }

    /**
     * Appends the next page: up to 30 rows ordered by CreateTime descending, skipping as many as
     * are already held. A short page marks the end. For example, with 60 loaded and 12 returned,
     * the footer stops offering more once 72 are shown. If the last page holds exactly 30,
     * load-more stays on until the following query returns 0.
     */
    private void doLoadMore() {
        List<RecentRecord> recordList = recentRecordDao.queryBuilder()
                .orderDesc(RecentRecordDao.Properties.CreateTime)
                .limit(30)
                .offset(recentRecordList.size())
                .list();
        refreshLayout.finishLoadmore(1);
        if (recordList.size() < 30) {
            // 最后一页
            refreshLayout.setLoadmoreFinished(true);
        }

        recentRecordList.addAll(recordList);
        recentAdapter.notifyDataSetChanged();

        // When the table is empty on the first load, the footer is turned off entirely rather than
        // only marked finished.
        if (0 == recentRecordList.size()) {
            refreshLayout.setEnableLoadmore(false);
        }
    }

    /**
     * Returns true only for the clear-all item; any other item is reported as not handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean retVal = true;
        int action = item.getItemId();

        if (action == R.id.menu_action_clear_all) {
            // 清空
            AlertDialog.Builder adb = new AlertDialog.Builder(_mActivity);
            adb.setTitle("浏览记录");
            adb.setMessage("是否清空全部最近浏览记录？");
            adb.setNegativeButton("取消", null);
            adb.setPositiveButton("清空", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The table and the list are both emptied. Load-more is disabled because
                    // nothing is left to page through.
                    recentRecordDao.deleteAll();
                    recentRecordList.clear();
                    recentAdapter.notifyDataSetChanged();
                    refreshLayout.setEnableLoadmore(false);
                }
            });
            adb.show();
        } else {
            retVal = false;
        }

        return retVal;
    }

    /**
     * Reads the enclosing fragment's recentRecordList directly instead of holding data of its own,
     * so a notifyDataSetChanged after each list change is all it needs.
     */
    class RecentAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;

        RecentAdapter(Context context) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return recentRecordList.size();
        }

        @Override
        public Object getItem(int i) {
            return recentRecordList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is the record's own recordId, not its position.
            return recentRecordList.get(i).getRecordId();
        }

        @Override
        public View getView(int position, View reuseView, ViewGroup viewGroup) {
            // The list reuses rows and only a missing view is inflated. Title, icon and color are
            // set again on every call, so a recycled row never keeps the previous record's look.
            if (reuseView == null) {
                reuseView = layoutInflater.inflate(R.layout.common_list_cell, null);
            }

            RecentRecord record = recentRecordList.get(position);

            KKListViewCell cell = reuseView.findViewById(R.id.common_list_cell_content);
            cell.getTextView().setText(record.getTitle());

            // Page type 3 gets its own icon and a blue tint; every other type shares the brush
            // icon in dark yellow.
            String iconName = "gmd_brush";
            if (3L == record.getPageType()) {
                iconName = "gmd_local_bar";
            }

            int color;
            if (3L == record.getPageType()) {
                color = ContextCompat.getColor(_mActivity, R.color.iconBlue);
            } else {
                color = ContextCompat.getColor(_mActivity, R.color.iconDarkYellow);
            }

            cell.setImageIcon(iconName, color);
            // The cell is made non-clickable so it does not take the tap itself, and the list's
            // item listeners receive it.
            cell.setClickable(false);
            return reuseView;
        }
    }
}
