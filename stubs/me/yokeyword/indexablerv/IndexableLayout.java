// Stand-in for indexablerv: a RecyclerView showing the items grouped under their index letters.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Titles here are plain rows that scroll away with the list; indexablerv also pins the current
 * title at the top of the list.
 */
public class IndexableLayout extends FrameLayout {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    private final RecyclerView recyclerView;
    private Rows<?> rows;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * This stand-in has no side index bar, so there is no letter overlay whose place could be
     * chosen; the call changes nothing.
     */
    public void setOverlayStyle_Center() {
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        adapter.layout = this;
        Rows<T> rows = new Rows<>(adapter);
        this.rows = rows;
        rows.rebuild();
        recyclerView.setAdapter(rows);
    }

    void refresh() {
        rows.rebuild();
        rows.notifyDataSetChanged();
    }

    /** The shown list: one title row per letter, in letter order, each followed by its items. */
    private static class Rows<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final IndexableAdapter<T> adapter;
        /** Per shown row: the title, or null for an item row. */
        private final List<String> titles = new ArrayList<>();
        /** Per shown row: the item's position in the data list, or -1 for a title row. */
        private final List<Integer> positions = new ArrayList<>();

        Rows(IndexableAdapter<T> adapter) {
            this.adapter = adapter;
        }

        void rebuild() {
            Map<String, List<Integer>> groups = new TreeMap<>();
            for (int i = 0; i < adapter.datas.size(); i++) {
                // This stub uses the first character of the value, upper-cased, as the title, so a
                // value starting with a Chinese character or a digit gets a group of its own;
                // indexablerv maps Chinese to its pinyin letter and puts other characters under #.
                String title = adapter.datas.get(i).getValue().substring(0, 1).toUpperCase();
                List<Integer> group = groups.get(title);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(title, group);
                }
                group.add(i);
            }
            titles.clear();
            positions.clear();
            for (Map.Entry<String, List<Integer>> group : groups.entrySet()) {
                titles.add(group.getKey());
                positions.add(-1);
                for (Integer position : group.getValue()) {
                    titles.add(null);
                    positions.add(position);
                }
            }
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        @Override
        public int getItemViewType(int position) {
            return titles.get(position) != null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getBindingAdapterPosition();
                    if (current == RecyclerView.NO_POSITION || adapter.contentClickListener == null) {
                        return;
                    }
                    int original = positions.get(current);
                    adapter.contentClickListener.onItemClick(v, original, current, adapter.datas.get(original));
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (titles.get(position) != null) {
                adapter.onBindTitleViewHolder(holder, titles.get(position));
            } else {
                adapter.onBindContentViewHolder(holder, adapter.datas.get(positions.get(position)));
            }
        }
    }
}
