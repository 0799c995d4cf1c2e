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

import me.yokeyword.fragmentation.j;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.d_2;

/**
 * 拼音列表索引页面
 */
public class PinyinListFragment extends j {

    private IndexableLayout indexableLayout;

    private PyLetterDataSource dataSource;
    private PinyinAdapter adapter;

    private d_2.b_2<PyLetterEntity> itemClickListener =
            new d_2.b_2<PyLetterEntity>() {
                @Override
                public void a(View v, int originalPosition, int currentPosition, PyLetterEntity entity) {
                    // The tapped syllable opens an exact pinyin search. SearchPrecise makes the
                    // search page use the equal-pinyin query for its first query only.
                    Bundle args = new Bundle();
                    args.putString("SearchText", entity.getName());
                    args.putBoolean("SearchPrecise", true);
                    ((j)V()).W1(HanziSearchFragment.newInstance(args));
                }
            };

    private PinyinIndexBuilder.Result indexResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceLayouts.fragmentPinyinList, container, false);

        // 布局中的控件引用
        this.indexableLayout = view.findViewById(ResourceIds.indexableLayout);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        I1(true);
    }

    @Override
    public void P1(boolean visible) {
        super.P1(visible);
        final Activity activity = D();

        // The options menu is refreshed only when the page becomes visible and an activity is
        // attached.
        if (visible && activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void l() {
        super.l();

        // 第一次时加载
        if (adapter == null) {
            // adapter is assigned only in setupIndex, so the index is built once per fragment
            // instance even if this runs again.
            setupIndex();
        }
    }

    private void setupIndex() {
        // 加载索引数据源
        Class dbClass = ClassLookup.lookupClass("PY_LETTER_DATA_SOURCE");
        try {
            // The class must declare a constructor taking a Context. A failure is only printed,
            // and dataSource then stays null.
            dataSource = (PyLetterDataSource) dbClass.getDeclaredConstructor(Context.class).newInstance(Y);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs one data-source query per letter synchronously here, each capped at 10000 rows.
        PinyinIndexBuilder builder = new PinyinIndexBuilder(dataSource);
        indexResult = builder.getIndex();

        this.adapter = new PinyinAdapter(Y);

        // set up recycler view
        indexableLayout.t();
        LinearLayoutManager manager = new LinearLayoutManager(Y);
        indexableLayout.setLayoutManager(manager);
        indexableLayout.setAdapter(adapter);

        // set up items
        adapter.n(indexResult.items);
        adapter.p(itemClickListener);
    }

    private class PinyinAdapter extends d_2<PyLetterEntity> {

        private LayoutInflater inflater;

        PinyinAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public RecyclerView.ViewHolder k(ViewGroup parent) {
            View view = inflater.inflate(ResourceLayouts.itemPinyin, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder l(ViewGroup parent) {
            View view = inflater.inflate(ResourceLayouts.itemPinyinTitle, parent, false);
            return new TitleViewHolder(view);
        }

        @Override
        public void i(RecyclerView.ViewHolder holder, PyLetterEntity entity) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.cell.getTextView().setText(entity.getName());
        }

        @Override
        public void j(RecyclerView.ViewHolder holder, String indexTitle) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.titleText.setText(indexTitle);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        KKListViewCell cell;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(ResourceIds.listCell);
            // Not clickable, so the cell does not consume the tap meant for the item click
            // listener.
            cell.setClickable(false);
            // A plain float size is taken as scaled pixels, so 20sp.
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
