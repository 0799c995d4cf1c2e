/*
 * Shows a paged list of words that rhyme with the current search, read from a local greenDAO table
 * of Ciyu rows. updateSearch stores the search and the settings, rebuilds the header, clears the
 * results and loads the first page. After that, the load-more footer calls loadMore, which appends
 * the next page. queryCiyu uses the current size of results as its offset, so results must be
 * cleared before the first query of a new search. Tapping a row opens a web page for that word in
 * the root fragment's stack.
 */
package cn.valleria.rhyme.fragment.rhyme;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.app.WebFragment;
import cn.valleria.kkcore.utils.KeyboardUtil;
import cn.valleria.greendao.gen.CiyuDao;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.model.base.QuerySettings;
import cn.valleria.rhyme.model.base.RhymeCharInfo;
import cn.valleria.rhyme.model.entity.Ciyu;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class CiyuRhymeListFragment extends KKBaseFragment {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.header_textview)
    TextView headerTextView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The adapter displays this list, and its size also serves as the paging cursor: the next
     * query starts at that offset.
     */
    private List<Ciyu> results = new ArrayList<>();

    private RhymeCharInfo searchParams;
    private QuerySettings querySettings;

    private CiyuDao ciyuDao;
    private CiyuAdapter adapter;
    /**
     * Number of rows fetched per query. With 35, the first page uses offset 0, the second offset
     * 35, the third offset 70.
     */
    private int pageSize = 35;

    /**
     * Fetches the page after the rows already shown and appends it. It returns how many rows came
     * back, which the footer listener uses to detect the end.
     */
    private int loadMore() {
        List<Ciyu> moreList = queryCiyu(searchParams.getYunmu());
        results.addAll(moreList);
        adapter.notifyDataSetChanged();

        return moreList.size();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rhymelist, container, false);
        ButterKnife.bind(this, view);

        refreshLayout.setRefreshFooter(new ClassicsFooter(_mActivity));
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableRefresh(false);
        // Lets the footer load even when the first page does not fill the screen, so a short page
        // can still trigger the next load.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                int count = loadMore();

                // Ends the footer's loading state. A count of zero marks the list as finished, so
                // the footer stops loading until updateSearch clears that flag.
                refreshlayout.finishLoadmore(1);
                if (count == 0) {
                    refreshlayout.setLoadmoreFinished(true);
                }
            }
        });

        MainApplication app = (MainApplication) _mActivity.getApplicationContext();
        DaoSession daoSession = app.getDaoSession();
        ciyuDao = daoSession.getCiyuDao();

        // The adapter holds results itself, so rows change only by editing that list and then
        // calling notifyDataSetChanged.
        adapter = new CiyuAdapter(R.layout.listcell_rhyme_value, results);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Ciyu ciyu = results.get(position);
                String url = "https://hanyu.baidu.com/s?wd=" + ciyu.getTitle();

                Bundle extras = new Bundle();
                extras.putString("url_key", url);

                getRootFragment().start(WebFragment.newInstance(extras));
            }
        });
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layout = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layout);

        // Returning false leaves the touch unconsumed. Scrolling and row clicks still work, and
        // any open keyboard is hidden.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(_mActivity);

                return false;
            }
        });

        // updateSearch may have run before the view existed, in which case it only stored its
        // arguments. This call replays them now that the views and the adapter are ready.
        updateSearch(searchParams, querySettings);

        return view;
    }

    /**
     * Stores the arguments first so a call made before the views exist is not lost. The view work
     * runs only once headerTextView is bound and searchParams is non-null.
     */
    public void updateSearch(RhymeCharInfo searchParams, QuerySettings querySettings) {
        this.searchParams = searchParams;
        this.querySettings = querySettings;

        if (headerTextView == null || searchParams == null) {
            return;
        }
        String header;
        // With a duyin, the header is filled with the duyin and the zi joined by one space.
        // Otherwise it is filled with the yunmu alone.
        if (searchParams.getDuyin() != null) {
            header = String.format("\u201c%s\u201d\u7684\u62bc\u97f5\u8bcd\u8bed\u641c\u7d22\u7ed3\u679c\uff1a", String.format("%s %s", this.searchParams.getDuyin(), this.searchParams.getZi()));
        } else {
            header = String.format("\u201c%s\u201d\u7684\u62bc\u97f5\u8bcd\u8bed\u641c\u7d22\u7ed3\u679c\uff1a", this.searchParams.getYunmu());
        }
        headerTextView.setText(header);

        // Clearing the list before querying resets the offset in queryCiyu to 0, so the new search
        // starts at its first row.
        results.clear();
        // getYunmu() must be non-null here; an empty yunmu leaves the list empty without
        // querying.
        if (searchParams.getYunmu().length() > 0) {
            List<Ciyu> initList = queryCiyu(searchParams.getYunmu());
            results.addAll(initList);
        }

        // Re-enables loading for the new search after a previous search reached its end.
        refreshLayout.setLoadmoreFinished(false);
        adapter.notifyDataSetChanged();
        // Jumps back to the top so the new results are not shown from the old scroll position.
        recyclerView.scrollToPosition(0);
    }

    /**
     * Builds one page of the query; greenDAO joins the where clauses with AND. The pinyin argument
     * is matched as a suffix of LastPinyin unless exact pinyin matching is on.
     */
    private List<Ciyu> queryCiyu(String pinyin) {
        QueryBuilder<Ciyu> ciyuQueryBuilder = ciyuDao.queryBuilder();
        if (!querySettings.isMatchPinyin()) {
            // The doubled percent sign formats to a literal SQL wildcard. A pinyin of "ang" gives
            // the LIKE pattern "%ang", which matches any LastPinyin ending in "ang".
            String pinyinSearch = String.format("%%%s", pinyin);
            ciyuQueryBuilder.where(CiyuDao.Properties.LastPinyin.like(pinyinSearch));
        }

        // Tone conditions apply only when a duyin is known. Both the exact-tone and the
        // tone-group condition can be added at once.
        if (!TextUtils.isEmpty(searchParams.getDuyin())) {
            Property property = CiyuDao.Properties.Shengdiao;
            if (querySettings.isMatchShengdiao()) {
                ciyuQueryBuilder.where(property.eq(searchParams.getShengdiao()));
            }
            if (querySettings.isMatchPingze()) {
                // Tones 1 and 2 form one group, tones 3 and 4 the other.
                long shengdiaoId = searchParams.getShengdiao();
                // whereOr adds one OR condition, which is joined to the other clauses by AND. A
                // tone outside 1 to 4 adds no group condition.
                if (shengdiaoId == 1 || shengdiaoId == 2) {
                    ciyuQueryBuilder.whereOr(property.eq(1), property.eq(2));
                } else if (shengdiaoId == 3 || shengdiaoId == 4) {
                    ciyuQueryBuilder.whereOr(property.eq(3), property.eq(4));
                }
            }
            // With exact matching on, the suffix LIKE above was skipped and this equality on the
            // full pinyin takes its place. It is reached only when a duyin is present.
            if (querySettings.isMatchPinyin()) {
                ciyuQueryBuilder.where(CiyuDao.Properties.LastPinyin.eq(searchParams.getPinyin()));
            }
        }

        // Each call returns the slice that follows the rows already in results. Past the end, it
        // returns an empty list.
        return ciyuQueryBuilder.limit(pageSize).offset(results.size()).list();
    }

    /**
     * Binds each Ciyu to a row, with the title as the main text and the pinyin as a visible
     * subtitle.
     */
    private class CiyuAdapter extends BaseQuickAdapter<Ciyu, BaseViewHolder> {
        public CiyuAdapter(int layoutResId, List<Ciyu> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Ciyu item) {
            KKListViewCell cell = helper.getView(R.id.cell_id);

            cell.getTextView().setText(item.getTitle());
            cell.getSubtitleTextView().setVisibility(View.VISIBLE);
            cell.getSubtitleTextView().setText(item.getPinyin());
            cell.setAccessoryStyle(KKListViewCell.CellAccessoryStyle.CellAccessoryStyleDisclosureIndicator);
            // The cell is made non-clickable so it does not take the tap from the adapter's item
            // click listener.
            cell.setClickable(false);
        }
    }
}
