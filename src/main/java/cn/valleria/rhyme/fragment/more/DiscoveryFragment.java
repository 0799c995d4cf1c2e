/*
 * Shows dictionary and text-tool entry cells; a tap starts the matching page on the parent
 * fragment. onCreateView only inflates and binds. The click wiring for the seven cell ids is in
 * DiscoveryFragment_ViewBinding, which calls the package-private handlers below.
 */
package cn.valleria.rhyme.fragment.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import common.app.text.converter.MarsConverterFragment;
import common.app.text.converter.TraditionalConverterFragment;
import cn.valleria.kkcore.app.KKBaseFragment;

import cn.valleria.discovery.dictionaries.CiyuSearchFragment;
import cn.valleria.discovery.dictionaries.HanziSearchFragment;
import cn.valleria.discovery.dictionaries.IdiomSearchFragment;
import cn.valleria.discovery.dictionaries.twister.TwisterListFragment;
import cn.valleria.lettertable.LetterListFragment;
import cn.valleria.rhyme.R;

import me.yokeyword.fragmentation.SupportFragment;

public class DiscoveryFragment extends KKBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_discovery, container, false);
		// Binding runs DiscoveryFragment_ViewBinding, which attaches the click listeners. This
		// fragment has no bound fields.
		ButterKnife.bind(this, view);

		return view;
	}

	/**
	 * Each handler casts getParentFragment() to SupportFragment and starts the page on it. The cast throws
	 * ClassCastException if getParentFragment() returns anything else.
	 */
	@OnClick(R.id.cell_ciyu)
	void didCiyuSearchCellClicked() {
		((SupportFragment) getParentFragment()).start(new CiyuSearchFragment());
	}

	/**
	 * Each tap creates a new page instance, so repeated taps that get past the debounce start
	 * separate pages.
	 */
	@OnClick(R.id.cell_zidian)
	void didZidianSearchCellClicked() {
		((SupportFragment) getParentFragment()).start(new HanziSearchFragment());
	}

	@OnClick(R.id.cell_chengyu)
	void didIdiomSearchCellClicked() {
		((SupportFragment) getParentFragment()).start(new IdiomSearchFragment());
	}

	@OnClick(R.id.cell_mars_converter)
	void didMarsConverterCellClicked() {
		((SupportFragment) getParentFragment()).start(new MarsConverterFragment());
	}

	@OnClick(R.id.cell_traditional_converter)
	void didTraditionalConverterCellClicked() {
		((SupportFragment) getParentFragment()).start(new TraditionalConverterFragment());
	}

	@OnClick(R.id.cell_twister)
	void didTwisterCellClicked() {
		((SupportFragment) getParentFragment()).start(new TwisterListFragment());
	}

	/**
	 * The new page is started on the parent, not on this fragment.
	 */
	@OnClick(R.id.cell_letter_table)
	void didLetterTableCellClicked() {
		((SupportFragment) getParentFragment()).start(new LetterListFragment());
	}


}
