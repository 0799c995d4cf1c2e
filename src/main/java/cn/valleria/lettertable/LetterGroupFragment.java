package cn.valleria.lettertable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Shows one group's letters in a list, four to a row. The group comes only from the arguments set
 * by newInstance.
 */
public class LetterGroupFragment extends SupportFragment {

    private ListView listView;
    private LetterAdapter adapter;

    private int groupIndex;
    private List<PinyinLetter> letters;

    public LetterGroupFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment LetterGroupFragment.
     */
    public static LetterGroupFragment newInstance(Bundle args) {
        LetterGroupFragment fragment = new LetterGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutRes.letterListLayout, container, false);
        listView = (ListView)view.findViewById(IdRes.letterListView);

        View footer = inflater.inflate(LayoutRes.footerLayout, null);
        // The footer can't be selected and has no divider above it.
        listView.addFooterView(footer, null, false);
        listView.setFooterDividersEnabled(false);

        // Expects the bundle built in LetterListFragment, holding groupIndex and pinyinLetters.
        Bundle b = getArguments();
        groupIndex = b.getInt("groupIndex");
        letters = (List<PinyinLetter>)b.getSerializable("pinyinLetters");

        adapter = new LetterAdapter(getActivity());
        adapter.setLetters(letters, groupIndex);

        listView.setAdapter(adapter);
        listView.setDividerHeight(1);
        return view;
    }

}
