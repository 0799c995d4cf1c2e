/*
 * Shows the query start page: a list of up to five recent queries from the shared history cache,
 * followed by a settings footer with three match switches. Tapping a recent entry posts a
 * RequestQueryTextEvent carrying its text, while the extra last row opens RecentQueryFragment.
 * Flipping a switch writes the value into the shared QuerySettings and saves it. The fragment is
 * registered on EventBus from onCreateView until onDestroyView, and two events trigger refreshes:
 * a history save rebuilds the list, and a settings save re-syncs the switches.
 */
package cn.valleria.rhyme.fragment.rhyme;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.KeyboardUtil;
import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.model.base.QuerySettings;
import cn.valleria.rhyme.model.event.QueryHistorySaveEvent;
import cn.valleria.rhyme.model.event.QuerySettingsSaveEvent;
import cn.valleria.rhyme.model.event.RequestQueryTextEvent;
import cn.valleria.rhyme.model.history.QueryHistoryCache;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RhymeDefaultFragment extends KKBaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Taken from the footer cells in setupSwitchs; onCheckedChanged tells them apart by reference.
     */
    private SwitchButton shengdiaoSwitch, pingzeSwitch, pinyinSwitch;

    private ViewGroup recentHeaderView;
    private ViewGroup settingsContainerView;
    private TextView recentInfoTextView;
    private RecyclerView recentRecyclerView;

    private KKListViewCell shengdiaoCell, pingzeCell, pinyinCell;

    private QuerySettings querySettings;
    private QueryHistoryCache historyCache;

    private QueryTextAdapter recentAdapter;
    /**
     * Backing list handed to the adapter; it is only ever cleared and refilled in place, so the
     * adapter keeps seeing the same list.
     */
    private List<String> recentQueryList = new ArrayList<>();
    /**
     * Caps the history rows and also marks the split by index: rows 0 to 4 are queries, and row 5
     * is the "view all" row.
     */
    private static final int maxRecentTextCount = 5;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rhyme_default, container, false);

        recentRecyclerView = view.findViewById(R.id.rhyme_default_recent_recyclerView);

        ButterKnife.bind(this, view);

        // 添加 header
        recentHeaderView = (ViewGroup) inflater.inflate(R.layout.rhyme_default_recent_header, null, false);
        recentInfoTextView = recentHeaderView.findViewById(R.id.rhyme_default_recent_header_textView);

        // 添加 footer， 设置选项容器
        settingsContainerView = (ViewGroup) inflater.inflate(R.layout.rhyme_default_settings_container, null, false);
        shengdiaoCell = settingsContainerView.findViewById(R.id.settings_shengdiao_cell);
        pingzeCell = settingsContainerView.findViewById(R.id.settings_pingze_cell);
        pinyinCell = settingsContainerView.findViewById(R.id.settings_pinyin_cell);
        settingsContainerView.findViewById(R.id.rhyme_default_more_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didMoreSettingsCellClicked();
            }
        });


        // Settings and history come from the application object and must be fetched before
        // setupSwitchs and updateRecentList, which both read them.
        MainApplication app = (MainApplication) _mActivity.getApplicationContext();
        querySettings = app.getQuerySettings();
        historyCache = app.getHistoryCache();

        setupSwitchs();

        recentAdapter = new QueryTextAdapter(R.layout.kk_kkcell_list_item, recentQueryList);
        recentAdapter.addHeaderView(recentHeaderView);
        recentAdapter.addFooterView(settingsContainerView);

        recentRecyclerView.setAdapter(recentAdapter);

        LinearLayoutManager lm = new LinearLayoutManager(_mActivity);
        recentRecyclerView.setLayoutManager(lm);

        // 设置recyclerView的大小始终不变
        recentRecyclerView.setHasFixedSize(true);

        // Recyclerview的adapter配置监听器
        recentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes recentQueryList. That list holds at most six entries, so any
                // position of 5 or more is the appended "view all" row.
                if(position < maxRecentTextCount) {
                    String searchText = recentQueryList.get(position);
                    EventBus.getDefault().post(new RequestQueryTextEvent(searchText));
                }
                else {
                    // 展示所有历史记录
                    getRootFragment().start(new RecentQueryFragment());
                }
            }
        });

        // 隐藏键盘
        recentRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(_mActivity);
                // Returning false keeps scrolling and item clicks working after the keyboard is
                // hidden.
                return false; // 使事件接着处理
            }
        });

        // 通知刷新ui
        updateRecentList();

        // Registered only after the first fill, so event handlers never run against an unbuilt
        // list; unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        return view;
    }

    /**
     * Rebuilds the visible list from history. With 7 stored items it shows the first 5 plus the
     * "view all" row (6 entries). With 3 items it shows those 3 and no extra row. With exactly 5
     * items the row is still added, because the check is >= 5.
     */
    private void updateRecentList() {
        recentQueryList.clear();

        List<String> items = historyCache.getHistoryItems();

        // 把最多5条查询历史记录添加
        int end = items.size() < maxRecentTextCount ? items.size() : maxRecentTextCount;

        // end is min(size, 5), so empty history gives subList(0, 0) and an empty list.
        recentQueryList.addAll(historyCache.getHistoryItems().subList(0, end));

        // 把添加一条信息告知用户可以显示所有历史纪律
        if(recentQueryList.size() >= maxRecentTextCount) {
            recentQueryList.add("查看所有历史记录");
        }

        // The header text is hidden when there is nothing to show.
        recentInfoTextView.setVisibility(recentQueryList.size() > 0 ? View.VISIBLE : View.GONE);

        if(recentAdapter != null) {
            recentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryHistorySaveEvent(QueryHistorySaveEvent event) {
        // 保存了，更新显示，以便用户可以看到
        updateRecentList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuerySettingsChanged(QuerySettingsSaveEvent event) {
        // userdefault 的设置改变了，更新界面
        updateSettingState();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Pushes the stored settings onto the three switches without animation.
     */
    private void updateSettingState() {
        shengdiaoSwitch.setCheckedImmediately(querySettings.isMatchShengdiao());
        pingzeSwitch.setCheckedImmediately(querySettings.isMatchPingze());
        pinyinSwitch.setCheckedImmediately(querySettings.isMatchPinyin());
    }

    private void setupSwitchs() {
        shengdiaoSwitch = shengdiaoCell.getSwitchButton();
        pingzeSwitch = pingzeCell.getSwitchButton();
        pinyinSwitch = pinyinCell.getSwitchButton();
        // Syncing happens before the listeners are attached, so setting the initial state does not
        // go through onCheckedChanged and save.
        updateSettingState();
        shengdiaoSwitch.setOnCheckedChangeListener(this);
        pingzeSwitch.setOnCheckedChangeListener(this);
        pinyinSwitch.setOnCheckedChangeListener(this);
    }

    void didMoreSettingsCellClicked() {
        // 导航至设置页面
        getRootFragment().start(new SettingsFragment());
    }

    /**
     * One handler serves all three switches. It updates only the matching flag but always calls
     * save afterwards.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 设定联结开关得到改变处理方法，注意他们为同一个方法

        if(buttonView == shengdiaoSwitch){
            querySettings.setMatchShengdiao(isChecked);
        }
        else if(buttonView == pingzeSwitch) {
            querySettings.setMatchPingze(isChecked);
        }
        else if(buttonView == pinyinSwitch) {
            querySettings.setMatchPinyin(isChecked);
        }
        querySettings.save();
    }


    // listview适配器
    private class QueryTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * data is recentQueryList itself, so updateRecentList plus notifyDataSetChanged is enough
         * to refresh the rows.
         */
        public QueryTextAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // 每个cell的初始化
            KKListViewCell cell = helper.getView(R.id.list_item_kkcell);
            // Clicks are handled by the adapter's item listener, so the cell itself stays
            // non-clickable.
            cell.setClickable(false); // recyclerview 会配置监听器，此处无需鼠标高亮
            cell.getTextView().setText(item);

            // 显示末尾箭头，表示前往查看所有历史记录
            cell.setAccessoryStyle(recentQueryList.indexOf(item) < maxRecentTextCount ?
                    KKListViewCell.CellAccessoryStyle.CellAccessoryStyleNone : KKListViewCell.CellAccessoryStyle.CellAccessoryStyleDisclosureIndicator);
        }
    }

}
