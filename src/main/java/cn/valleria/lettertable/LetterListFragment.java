/*
 * Builds the alphabet screen: a tab strip over a ViewPager with one LetterGroupFragment per letter
 * group. Groups are parsed from a JSON asset on first use and kept in MemoryCache, so later
 * instances skip parsing. The JSON root holds a "groups" array, and each entry has a "name" and
 * parallel "letters" and "words" arrays. Each group's index and letters reach its page fragment
 * through a Bundle.
 */
package cn.valleria.lettertable;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.util.AssetUtil;
import cn.valleria.kkcore.util.MemoryCache;

import cn.valleria.kkcore.view.TabPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterListFragment extends KKBaseFragment {

    private PagerSlidingTabStrip tabStrip;  //Tab 条
    private ViewPager viewPager;  //页面内容

    private TabPagerAdapter createAdapter(){
        // The key is shared across all instances of this fragment, so the parsed groups are read
        // only once while the cache holds them.
        List<LetterGroup> groups = (List<LetterGroup>)MemoryCache.get("LetterListFragment-letterGroups");
        if(groups == null){
           //load groups from asset
           groups = loadLetterGroups();
           // An empty list from a failed load is stored too, so later calls reuse it rather than
           // parsing again.
           MemoryCache.put("LetterListFragment-letterGroups", groups);
        }
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment>  fragments = new ArrayList<>();
        for(int i=0; i < groups.size() ; i++ ){
            LetterGroup group = groups.get(i);
            Bundle args = new Bundle();
            // These keys must match the ones LetterGroupFragment reads from its arguments.
            args.putInt("groupIndex", group.getIndex());
            args.putSerializable("pinyinLetters", group.getLetters());
            LetterGroupFragment groupFragment = LetterGroupFragment.newInstance(args);
            titles.add(group.getName());
            fragments.add(groupFragment);
        }
        return new TabPagerAdapter(getChildFragmentManager(),titles,fragments);
    }

    private List<LetterGroup> loadLetterGroups() {
        List<LetterGroup> groups = new ArrayList<>();
        try {
            String jsonString = AssetUtil.readString(getActivity().getAssets(), "letter/letter.json");
            JSONObject root = new JSONObject(jsonString);
            JSONArray groupsArray = root.getJSONArray("groups");
            for(int i=0; i< groupsArray.length() ; i++ ) {
                JSONObject group = groupsArray.getJSONObject(i);
                JSONArray pinyinArray = group.getJSONArray("letters");
                JSONArray wordArray = group.getJSONArray("words");
                ArrayList<PinyinLetter> pinyinLetters = new ArrayList<>(pinyinArray.length());
                for(int j=0; j < pinyinArray.length() ; j++ ){
                    PinyinLetter pinyinLetter = new PinyinLetter();
                    pinyinLetter.setPinyin(pinyinArray.getString(j));
                    // Words are read by the same index as letters, so each "words" array needs at
                    // least as many entries as its "letters" array.
                    pinyinLetter.setWord(wordArray.getString(j));
                    pinyinLetters.add(pinyinLetter);
                }
                LetterGroup letterGroup = new LetterGroup();
                letterGroup.setName(group.getString("name"));
                // The index is the position in the JSON array; the adapter adds one to it to form
                // audio file names.
                letterGroup.setIndex(i);
                letterGroup.setLetters(pinyinLetters);
                groups.add(letterGroup);
            }
        }catch (IOException e){

        }catch (JSONException e1){

        }
        return groups;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.letterFragmentLayout, container, false);
        viewPager = (ViewPager) view.findViewById(IdRes.viewPager);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(IdRes.tabStrip);
        initToolbar(view, IdRes.toolbar);
        toolbar.setTitle("字母表");


        // The adapter is set before setViewPager, because the tab strip builds its tabs from the
        // pager's adapter.
        TabPagerAdapter adapter = createAdapter();
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        int color = ContextCompat.getColor(_mActivity, ColorRes.selectedColor);
        tabStrip.setSelectedTextColor(color);
        tabStrip.setIndicatorColor(color);

        DisplayMetrics d = getResources().getDisplayMetrics();
        float textSizeSP = 16;
        // Converts 16sp to pixels using the display's scaled density and truncates the result. For
        // example, a scaled density of 2.0 gives 32px.
        tabStrip.setTextSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSP, d));

        return attachToSwipeBack(view);
    }
}
