/*
 * Lists past query strings held by the application's QueryHistoryCache and lets the user rerun,
 * delete or clear them. A tap posts the chosen text on the default EventBus as a
 * RequestQueryTextEvent and pops this fragment, leaving whichever subscriber handles that event to
 * act on it. A long press offers a one-entry delete menu, and the toolbar's clear item empties the
 * cache after confirmation. The adapter is built over the cache's getHistoryItems list, and each
 * change to the cache is followed by notifyDataSetChanged so the rows are redrawn.
 */
package cn.valleria.rhyme.fragment.rhyme;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.KeyboardUtil;
import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.model.event.RequestQueryTextEvent;
import cn.valleria.rhyme.model.history.QueryHistoryCache;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecentQueryFragment extends KKBaseFragment implements Toolbar.OnMenuItemClickListener {

    private QueryTextAdapter recentAdapter;
    private RecyclerView recentRecyclerView;

    private QueryHistoryCache historyCache;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        recentRecyclerView = view.findViewById(R.id.rhyme_recyclerView);
        ButterKnife.bind(this, view);

        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("历史查询记录");
        toolbar.inflateMenu(R.menu.menu_clear);
        toolbar.setOnMenuItemClickListener(this);

        MainApplication app = (MainApplication) _mActivity.getApplicationContext();
        historyCache = app.getHistoryCache();
        // The click and long-press handlers use adapter positions as indexes into
        // historyCache.getHistoryItems(), so both have to list the items in the same order.
        recentAdapter = new QueryTextAdapter(R.layout.kk_kkcell_list_item, historyCache.getHistoryItems());
        // Inflated without a parent; the adapter shows it in place of rows when the list is empty.
        View empty = inflater.inflate(R.layout.default_empty_view, null, false);
        recentAdapter.setEmptyView(empty);
        recentRecyclerView.setAdapter(recentAdapter);

        LinearLayoutManager lm = new LinearLayoutManager(_mActivity);
        recentRecyclerView.setLayoutManager(lm);
        recentRecyclerView.setHasFixedSize(true);

        recentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The text is read from the cache at the tapped position, not taken from the
                // adapter argument.
                String searchText = historyCache.getHistoryItems().get(position);
                RequestQueryTextEvent queryTextEvent = new RequestQueryTextEvent(searchText);
                EventBus.getDefault().post(queryTextEvent);

                RecentQueryFragment.this.pop();
            }
        });

        recentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showActionMenusAtIndex(position);
                // Consuming the long press keeps the tap handler from also firing and closing the
                // screen.
                return true;
            }
        });

        recentRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Hides the soft keyboard on any touch of the list. Returning false lets the
                // RecyclerView still scroll and deliver clicks.
                KeyboardUtil.hideKeyboard(_mActivity);
                return false;
            }
        });

        return attachToSwipeBack(view);
    }

    /**
     * The position is captured when the menu opens; choosing entry 0 removes that index from the
     * cache and redraws the list.
     */
    private void showActionMenusAtIndex(final int index) {
        final String record = historyCache.getHistoryItems().get(index);

        String[] menus = new String[1];
        menus[0] = "删除";
        final NormalListDialog dialog = new NormalListDialog(_mActivity, menus);

        dialog.title(record)
                .titleBgColor(ContextCompat.getColor(_mActivity, R.color.iconBlue))
                .layoutAnimation(null)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    RecentQueryFragment.this.historyCache.removeHistoryItemAtIndex(index);
                    RecentQueryFragment.this.recentAdapter.notifyDataSetChanged();
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * Only the clear-all item is handled; any other item is reported back as not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean retVal = true;
        int action = item.getItemId();

        if (action == R.id.menu_action_clear_all) {
            // 清空
            AlertDialog.Builder adb = new AlertDialog.Builder(_mActivity);
            adb.setTitle("历史查询记录");
            adb.setMessage("是否清空全部查询记录？");
            adb.setNegativeButton("取消", null);
            adb.setPositiveButton("清空", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clears the cache through its own method, then redraws from whatever
                    // getHistoryItems now holds.
                    RecentQueryFragment.this.historyCache.clearAll();
                    RecentQueryFragment.this.recentAdapter.notifyDataSetChanged();
                }
            });
            adb.show();
        } else {
            retVal = false;
        }

        return retVal;
    }

    /**
     * Binds each history string to a KKListViewCell. The text is set and the accessory is hidden.
     * The cell is made non-clickable so taps reach the adapter's item listeners.
     */
    private class QueryTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public QueryTextAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            KKListViewCell cell = helper.getView(R.id.list_item_kkcell);
            cell.setClickable(false);
            cell.getTextView().setText(item);
            cell.setAccessoryStyle(KKListViewCell.CellAccessoryStyle.CellAccessoryStyleNone);
        }
    }
}
