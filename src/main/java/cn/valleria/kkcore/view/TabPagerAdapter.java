package cn.valleria.kkcore.view;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies tab titles and fragments to a ViewPager. The fragments come either from a list of
 * prepared instances or from a list of classes instantiated by reflection. The title list alone
 * sets the page count.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;

    private List<Fragment> fragments;
    private List<Class> fragmentClasses;

    private SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public TabPagerAdapter(FragmentManager supportFragmentManager, List<String> titles, ArrayList<Fragment> fragments) {
        super(supportFragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    public TabPagerAdapter(FragmentManager supportFragmentManager, List<String> titles, List<Class> fragmentClasses) {
        super(supportFragmentManager);
        this.titles = titles;
        this.fragmentClasses = fragmentClasses;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Keeps fragmentCache in step: this position's entry is dropped here and refilled in instantiateItem.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Each position below this count must be covered by the fragments list or by
        // fragmentClasses.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call may return a fragment the FragmentManager already holds for this position
        // without calling getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end of the fragments list fall through to fragmentClasses, which only
        // the second constructor sets.
        if(fragments != null && position < fragments.size()){
            return fragments.get(position);
        }
        Fragment f = null;
        try {
            // Needs an accessible no-argument constructor. If either exception is thrown, f stays
            // null and null is returned.
            f = (Fragment) fragmentClasses.get(position).newInstance();
        }catch (InstantiationException e) {

        }catch (IllegalAccessException e) {

        }
        return f;
    }
}
