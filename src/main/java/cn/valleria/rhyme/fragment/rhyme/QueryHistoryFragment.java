/*
 * Lists earlier query strings from the application's QueryHistoryCache and lets the user reuse or
 * delete them. Tapping a row posts the string as a RhymeWordText event on the default EventBus and
 * closes this screen. A long press offers a one-item delete dialog, and the toolbar's clear-all
 * item asks for confirmation before emptying the cache. Every change goes through the cache, and
 * the adapter is then told to refresh.
 */
package cn.valleria.rhyme.fragment.rhyme;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.KeyboardUtil;
import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.entity.RhymeWordText;
import cn.valleria.rhyme.model.history.QueryHistoryCache;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QueryHistoryFragment extends KKBaseFragment implements Toolbar.OnMenuItemClickListener {
    /**
     * Found with findViewById rather than BindView, so ButterKnife.bind does not assign it.
     */
    private RecyclerView historyList;

    private QueryHistoryCache historyCache;
    private HistoryAdapter adapter;

    /**
     * Shows a dialog titled with the history entry at index. Its only item, at position 0, removes
     * that entry; any choice closes the dialog.
     */
    private void promptDelete(int index) {
        String title = historyCache.getHistoryItems().get(index);
        String[] items = new String[]{"\u5220\u9664"};

        NormalListDialog dialog = new NormalListDialog(_mActivity, items);
        dialog.title(title);
        dialog.titleBgColor(ContextCompat.getColor(_mActivity, R.color.list_primary_text_color));
        dialog.layoutAnimation(null);

        dialog.show();
        // The listener is set after show(), which works because no item can be chosen until the
        // user taps.
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                if (position == 0) {
                    historyCache.removeHistoryItemAtIndex(index);
                    // The refresh assumes the adapter holds the same list the cache edits, since
                    // it was built from getHistoryItems().
                    adapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historylist, container, false);

        historyList = view.findViewById(R.id.history_recycler_view);
        ButterKnife.bind(this, view);

        initToolbar(view, R.id.toolbar);
        this.toolbar.setTitle("\u5386\u53f2\u67e5\u8be2\u8bb0\u5f55");
        this.toolbar.inflateMenu(R.menu.toolbar_history);
        this.toolbar.setOnMenuItemClickListener(this);

        MainApplication app = (MainApplication) _mActivity.getApplicationContext();
        historyCache = app.getHistoryCache();
        // The adapter is built from the list the cache returns, and it reads rows by position from
        // getHistoryItems() in the click handlers.
        adapter = new HistoryAdapter(R.layout.listcell_rhyme_value, historyCache.getHistoryItems());
        View emptyView = inflater.inflate(R.layout.include_empty_list, null, false);
        // BaseQuickAdapter shows this view in place of rows whenever the list is empty, including
        // after clear-all.
        adapter.setEmptyView(emptyView);
        historyList.setAdapter(adapter);

        LinearLayoutManager layout = new LinearLayoutManager(_mActivity);
        historyList.setLayoutManager(layout);
        // The recycler view's size does not depend on its contents, so item changes need no new
        // layout pass for the list itself.
        historyList.setHasFixedSize(true);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String wordString = historyCache.getHistoryItems().get(position);
                // Other screens subscribed to RhymeWordText receive the chosen string. pop() then
                // returns to the previous fragment.
                EventBus.getDefault().post(new RhymeWordText(wordString));
                pop();
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                promptDelete(position);
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });

        // Returning false lets the list still scroll and take clicks while any open keyboard is
        // hidden.
        historyList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(_mActivity);

                return false;
            }
        });
        return attachToSwipeBack(view);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.clear_all) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
            builder.setTitle("\u5386\u53f2\u67e5\u8be2\u8bb0\u5f55");
            builder.setMessage("\u662f\u5426\u6e05\u7a7a\u5168\u90e8\u67e5\u8be2\u8bb0\u5f55\uff1f");
            builder.setNegativeButton("\u53d6\u6d88", null);
            // Clearing happens only on the positive button. The negative button has no listener
            // and just closes the dialog.
            builder.setPositiveButton("\u6e05\u7a7a", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    historyCache.clearAll();
                    adapter.notifyDataSetChanged();
                }
            });
            builder.show();

            return true;
        }
        return false;
    }

    /**
     * Shows each history string as plain text, with no accessory.
     */
    private class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public HistoryAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            KKListViewCell cell = helper.getView(R.id.cell_id);

            // The cell is non-clickable so item clicks and long presses reach the adapter's
            // listeners.
            cell.setClickable(false);
            cell.getTextView().setText(item);
            cell.setAccessoryStyle(KKListViewCell.CellAccessoryStyle.CellAccessoryStyleNone);
        }
    }
}
