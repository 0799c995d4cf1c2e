/*
 * Shows pinyin syllables in a letter-indexed list and opens a precise HanziSearchFragment when one
 * is tapped. Loading waits until the page is first visible: onSupportVisible calls setupIndex
 * once, which creates the data source by reflection, builds the index and hands its items to the
 * IndexableAdapter. The adapter then groups the items and asks for title and content holders. The
 * search page is started from the parent fragment, so this fragment must be hosted inside a
 * SupportFragment.
 */
package cn.valleria.discovery.dictionaries.pinyinindex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valleria.discovery.dictionaries.ClassLookup;
import cn.valleria.discovery.dictionaries.HanziSearchFragment;
import cn.valleria.discovery.dictionaries.ResourceIds;
import cn.valleria.discovery.dictionaries.ResourceLayouts;
import cn.valleria.kkcore.view.KKListViewCell;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 拼音列表索引页面
 */
public class PinyinListFragment extends SupportFragment {

    private IndexableLayout indexableLayout;

    private PyLetterDataSource dataSource;
    private PinyinAdapter adapter;

    /**
     * Sends the syllable as "SearchText" with "SearchPrecise" set, so the search page runs one
     * exact pinyin query.
     */
    private IndexableAdapter.OnItemContentClickListener<PyLetterEntity> itemClickListener =
            new IndexableAdapter.OnItemContentClickListener<PyLetterEntity>() {
                @Override
                public void onItemClick(View v, int originalPosition, int currentPosition, PyLetterEntity entity) {
                    Bundle args = new Bundle();
                    args.putString("SearchText", entity.getName());
                    args.putBoolean("SearchPrecise", true);
                    ((SupportFragment)getParentFragment()).start(HanziSearchFragment.newInstance(args));
                }
            };

    /**
     * Only its items list is handed to the adapter.
     */
    private PinyinIndexBuilder.Result indexResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // indexableLayout must be set here, because setupIndex runs later from onSupportVisible
        // and uses it.
        View view = inflater.inflate(ResourceLayouts.fragmentPinyinList, container, false);

        // 布局中的控件引用
        this.indexableLayout = view.findViewById(ResourceIds.indexableLayout);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setHasOptionsMenu(true);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        final Activity activity = getActivity();

        // When this page becomes visible the host activity rebuilds its options menu.
        if (visible && activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // 第一次时加载
        if (adapter == null) {
            setupIndex();
        }
    }

    private void setupIndex() {
        // 加载索引数据源
        Class dbClass = ClassLookup.find("PY_LETTER_DATA_SOURCE");
        try {
            // On failure the trace is printed and a null dataSource is passed on to the builder.
            dataSource = (PyLetterDataSource) dbClass.getDeclaredConstructor(Context.class).newInstance(_mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new builder is made here, so its cache lasts only for this call.
        PinyinIndexBuilder builder = new PinyinIndexBuilder(dataSource);
        indexResult = builder.getIndex();

        this.adapter = new PinyinAdapter(_mActivity);

        // set up recycler view
        indexableLayout.setOverlayStyle_Center();
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        indexableLayout.setLayoutManager(manager);
        indexableLayout.setAdapter(adapter);

        // set up items
        adapter.setDatas(indexResult.items);
        adapter.setOnItemContentClickListener(itemClickListener);
    }

    private class PinyinAdapter extends IndexableAdapter<PyLetterEntity> {

        private LayoutInflater inflater;

        PinyinAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = inflater.inflate(ResourceLayouts.itemPinyin, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            View view = inflater.inflate(ResourceLayouts.itemPinyinTitle, parent, false);
            return new TitleViewHolder(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, PyLetterEntity entity) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.cell.getTextView().setText(entity.getName());
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.titleText.setText(indexTitle);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        KKListViewCell cell;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(ResourceIds.listCell);
            // The cell does not handle taps itself, leaving them to the adapter's item click
            // listener.
            cell.setClickable(false);
            cell.getTextView().setTextSize(20);
        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ResourceIds.indexTitle);
        }
    }

}
