/*
 * Shows a numbered, growing list of entries that loads 60 rows at a time as the user scrolls, and
 * opens the detail screen for a tapped row. Two lists are kept in step: entities holds the loaded
 * objects and titles holds the numbered strings the adapter displays, so a row position indexes
 * both. The search menu item opens the search screen.
 */
package cn.valleria.discovery.dictionaries.twister;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.valleria.discovery.dictionaries.ClassLookup;
import cn.valleria.discovery.dictionaries.ColorRes;
import cn.valleria.discovery.dictionaries.MenuRes;
import cn.valleria.discovery.dictionaries.ResourceIds;
import cn.valleria.discovery.dictionaries.ResourceLayouts;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import cn.valleria.kkcore.app.KKBaseFragment;

public class TwisterListFragment extends KKBaseFragment implements Toolbar.OnMenuItemClickListener {

    /**
     * entities and titles always grow together in appendTwisters, so position i in the adapter is
     * entities.get(i) in the item click handler; 100 is only the initial capacity.
     */
    private List<TwisterEntity> entities = new ArrayList<>(100);
    private List<String> titles = new ArrayList<>(100);
    private ArrayAdapter<String> adapter;

    private TwisterDataSource dataSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceLayouts.twisterListLayout, container, false);

        initToolbar(view, ResourceIds.toolbar);
        toolbar.setTitle("绕口令");
        toolbar.inflateMenu(MenuRes.searchMenu);
        setupMenuIcon(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);

        RefreshLayout refreshLayout = view.findViewById(ResourceIds.refreshLayout);
        // Pull-to-refresh is off and only load-more is used; load-more is also allowed when the
        // first page does not fill the screen, so short lists can still fetch more.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        // The data source implementation is looked up by name
        Class<?> cls = ClassLookup.find("TwisterDataSource");

        try {
            Constructor<?> ctor = cls.getDeclaredConstructor(Context.class);
            dataSource = (TwisterDataSource) ctor.newInstance(this._mActivity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                int rows = appendTwisters();
                refreshlayout.finishLoadmore(1);
                // nothing more to load
                if (rows == 0) {
                    refreshlayout.setLoadmoreFinished(true);
                }
            }
        });

        ListView listView = (ListView) view.findViewById(ResourceIds.listView);
        adapter = new ArrayAdapter<>(this._mActivity, android.R.layout.simple_list_item_1, titles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TwisterEntity entity = entities.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("twister", entity);
                TwisterDetailFragment detailFragment = TwisterDetailFragment.newInstance(bundle);
                start(detailFragment);
            }
        });
        listView.setDividerHeight(1);

        // The first page is loaded only after the adapter exists, because appendTwisters notifies
        // it.
        appendTwisters();

        return attachToSwipeBack(view);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == ResourceIds.searchItem) {
            TwisterSearchFragment searchFragment = new TwisterSearchFragment();
            start(searchFragment);
        }
        return false;
    }

    /**
     * Uses the current row count as the offset, so after two pages of 60 the next request starts
     * at 120. The number is taken from titles.size() + 1 before each add: the first page reads "1.
     * …" to "60. …" and the second starts at "61. …". The adapter is notified even when nothing
     * was added, and the return value is the number of new rows.
     */
    private int appendTwisters() {
        List<? extends TwisterEntity> appending = dataSource.loadTwister(titles.size(), 60);
        if (appending.size() > 0) {
            entities.addAll(appending);
            for (int i = 0; i < appending.size(); ++i) {
                String title = String.format("%d. %s", titles.size() + 1, appending.get(i).getTitle());
                titles.add(title);
            }
        }

        adapter.notifyDataSetChanged();
        return appending.size();
    }

    private void setupMenuIcon(Menu menu) {
        int[] viewIds = {ResourceIds.searchItem};
        IIcon[] icons = {GoogleMaterial.Icon.gmd_search};

        for (int index = 0; index < viewIds.length; ++index) {
            MenuItem menuItem = menu.findItem(viewIds[index]);
            IconicsDrawable drawable = new IconicsDrawable(this._mActivity, icons[index]);
            drawable.actionBar();
            // Unlike the detail screen's fixed light grey, this icon colour comes from a colour
            // resource.
            drawable.color(ContextCompat.getColor(this._mActivity, ColorRes.shareIconColor));
            menuItem.setIcon(drawable);
        }
    }
}
