/*
 * Shows the most recent queries from the application's shared history cache in a RecyclerView,
 * with a header label above them and a footer of three match switches below. onCreateView builds
 * the list, header and footer. initSettingsAndHistory then fills the switches and rows from
 * QuerySettings and QueryHistoryCache and registers on EventBus; if _mActivity is still null, that
 * work waits until onViewCreated. Tapping one of the first five rows posts a RhymeWordText event
 * carrying that query, and the extra row opens QueryHistoryFragment. Switch changes are written
 * through QuerySettings.save, and the two event subscribers keep the switches and rows in step
 * with later saves until onDestroyView unregisters.
 */
package cn.valleria.rhyme.fragment.rhyme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.KeyboardUtil;
import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.entity.RhymeWordText;
import cn.valleria.rhyme.model.base.QuerySettings;
import cn.valleria.rhyme.model.event.QueryHistorySaveEvent;
import cn.valleria.rhyme.model.event.QuerySettingsSaveEvent;
import cn.valleria.rhyme.model.history.QueryHistoryCache;

import com.kyleduo.switchbutton.SwitchButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueryHistoryFragment2 extends KKBaseFragment implements CompoundButton.OnCheckedChangeListener {
    private RecyclerView historyList;
    private QueryHistoryCache historyCache;
    private HistoryAdapter historyAdapter;
    /**
     * The adapter is built on this same list, and refreshHistory refills it in place rather than
     * replacing it, so the adapter always reads the current rows.
     */
    private List<String> historyItems = new ArrayList<>();
    private QuerySettings querySettings;
    private ViewGroup headerView, settingsView;
    private KKListViewCell shengdiaoCell, pingzeCell, pinyinCell;
    private TextView moreHistoryText;
    private SwitchButton shengdiaoSwitch, pingzeSwitch, pinyinSwitch;
    /**
     * Set when initSettingsAndHistory runs before the activity is attached, so onViewCreated knows
     * to run it again.
     */
    private boolean pendingInit = false;

    private class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public HistoryAdapter(int layoutResId, List<String> data) { super(layoutResId, data); }
        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            KKListViewCell cell = helper.getView(R.id.cell);
            cell.setClickable(false);
            cell.getTextView().setText(item);
            // indexOf finds the first matching row, so a query at index 3 gets no arrow and the
            // appended full-history entry at index 5 gets the disclosure arrow.
            cell.setAccessoryStyle(historyItems.indexOf(item) < 5 ? KKListViewCell.CellAccessoryStyle.CellAccessoryStyleNone : KKListViewCell.CellAccessoryStyle.CellAccessoryStyleDisclosureIndicator);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_query_history2, container, false);
        historyList = view.findViewById(R.id.history_list);
        ButterKnife.bind(this, view);

        headerView = (ViewGroup)inflater.inflate(R.layout.query_history_more, null, false);
        moreHistoryText = headerView.findViewById(R.id.more_history_text);
        settingsView = (ViewGroup)inflater.inflate(R.layout.tab_query_history_settings, null, false);
        shengdiaoCell = settingsView.findViewById(R.id.shengdiao_match);
        pingzeCell = settingsView.findViewById(R.id.pingze_match);
        pinyinCell = settingsView.findViewById(R.id.pinyin_match);
        // The button with the reset_settings id does not reset anything here; it only opens
        // SettingsFragment.
        settingsView.findViewById(R.id.reset_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { openSettings(); }
        });

        historyAdapter = new HistoryAdapter(R.layout.query_history_item, historyItems);
        historyAdapter.addHeaderView(headerView);
        historyAdapter.addFooterView(settingsView);
        historyList.setAdapter(historyAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        historyList.setLayoutManager(linearLayoutManager);
        historyList.setHasFixedSize(true);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The code treats position as an index into historyItems: indexes 0 to 4 are
                // queries, and any higher position is the full-history entry.
                if (position < 5) {
                    String item = historyItems.get(position);
                    EventBus.getDefault().post(new RhymeWordText(item));
                } else getRootFragment().start(new QueryHistoryFragment());
            }
        });

        historyList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the list still scrolls and its
                // rows still receive clicks after the keyboard is hidden.
                KeyboardUtil.hideKeyboard(_mActivity);
                return false;
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initSettingsAndHistory.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Finishes the setup that initSettingsAndHistory deferred because _mActivity was still null.
        if (pendingInit) { initSettingsAndHistory(); pendingInit = false; }
    }

    void openSettings() {
        getRootFragment().start(new SettingsFragment());
    }

    void initSettingsAndHistory() {
        // A non-null historyCache marks setup as done, so repeated calls do nothing.
        if (historyCache != null) return;
        if (_mActivity == null) { pendingInit = true; return; }
        MainApplication app = (MainApplication)_mActivity.getApplicationContext();
        querySettings = app.getQuerySettings();
        // Returning here leaves historyCache null, so a later call tries the whole setup again.
        if (querySettings == null) return;

        historyCache = app.getHistoryCache();
        bindSwitches();
        refreshHistory();
        // Registering only after the switches are bound keeps the event handlers from touching
        // switch fields that are still null.
        EventBus.getDefault().register(this);
    }

    @Override public void onSupportVisible() { super.onSupportVisible(); }

    private void bindSwitches() {
        shengdiaoSwitch = shengdiaoCell.getSwitchButton();
        pingzeSwitch = pingzeCell.getSwitchButton();
        pinyinSwitch = pinyinCell.getSwitchButton();

        // The first sync happens before the listeners are attached, so loading the saved values
        // does not call onCheckedChanged and save again.
        syncSwitches();

        shengdiaoSwitch.setOnCheckedChangeListener(this);
        pingzeSwitch.setOnCheckedChangeListener(this);
        pinyinSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setters on QuerySettings keep shengdiao and pingze from both being on.
        if (buttonView == shengdiaoSwitch) querySettings.setMatchShengdiao(isChecked);
        else if (buttonView == pingzeSwitch) querySettings.setMatchPingze(isChecked);
        else if (buttonView == pinyinSwitch) querySettings.setMatchPinyin(isChecked);
        // save also sends a QuerySettingsSaveEvent that reaches onQuerySettingsChanged, which resyncs
        // every switch. That is how turning on shengdiao or pingze unchecks the other.
        querySettings.save();
    }

    // Shows at most five recent queries, followed by an entry that opens the full history.
    private void refreshHistory() {
        historyItems.clear();
        // Caps the copy at five rows: with 3 cached queries subCount is 3, and with 8 it is 5.
        int subCount = historyCache.getHistoryItems().size() < 5 ? historyCache.getHistoryItems().size() : 5;
        historyItems.addAll(historyCache.getHistoryItems().subList(0, subCount));
        // The entry is added whenever five rows were copied, so exactly 5 cached queries still get
        // it.
        if (historyItems.size() >= 5) historyItems.add("查看所有历史记录");
        // The header label is hidden when there is no history at all.
        moreHistoryText.setVisibility(historyItems.size() > 0 ? View.VISIBLE : View.GONE);
        // The adapter is created in onCreateView, so it is null if this runs before the view
        // exists.
        if (historyAdapter != null) historyAdapter.notifyDataSetChanged();
    }

    private void syncSwitches() {
        shengdiaoSwitch.setCheckedImmediately(querySettings.isMatchShengdiao());
        pingzeSwitch.setCheckedImmediately(querySettings.isMatchPingze());
        pinyinSwitch.setCheckedImmediately(querySettings.isMatchPinyin());
    }

    /**
     * MAIN mode delivers the event on the UI thread, which the list update needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryHistorySaveEvent(QueryHistorySaveEvent event) {
        refreshHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuerySettingsChanged(QuerySettingsSaveEvent event) {
        syncSwitches();
    }
}
