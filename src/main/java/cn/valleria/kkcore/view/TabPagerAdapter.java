package cn.valleria.kkcore.view;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.h;
import androidx.fragment.app.k;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets fragments from a prebuilt list or by instantiating a class per position. The page count and
 * titles come from titles alone.
 */
public class TabPagerAdapter extends k {

    private List<String> titles;

    private List<Fragment> fragments;
    private List<Class> fragmentClasses;

    private SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public TabPagerAdapter(h supportFragmentManager, List<String> titles, ArrayList<Fragment> fragments) {
        super(supportFragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    public TabPagerAdapter(h supportFragmentManager, List<String> titles, List<Class> fragmentClasses) {
        super(supportFragmentManager);
        this.titles = titles;
        this.fragmentClasses = fragmentClasses;
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        // Keeps fragmentCache in step: this position's entry is dropped here and refilled in j.
        fragmentCache.remove(position);
        super.b(container, position, object);
    }

    /**
     * titles decides the page count, so the fragments or classes must cover at least as many
     * positions.
     */
    @Override
    public int e() {
        return titles.size();
    }

    @Override
    public CharSequence g(int position) {
        return titles.get(position);
    }

    @Override
    public Object j(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.j(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment s(int position) {
        // A list entry wins. Later positions fall back to a new instance of the class, and an
        // instantiation failure returns null.
        if(fragments != null && position < fragments.size()){
            return fragments.get(position);
        }
        Fragment f = null;
        try {
            f = (Fragment) fragmentClasses.get(position).newInstance();
        }catch (InstantiationException e) {

        }catch (IllegalAccessException e) {

        }
        return f;
    }
}
