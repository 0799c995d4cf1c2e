/*
 * Wires DiscoveryFragment's seven cells to their handlers. Each id is looked up as a required view
 * and given a ButterKnife DebouncingOnClickListener that calls one package-private handler on the
 * captured target. No fields are assigned, and after the constructor returns, the listeners stay
 * on the views while this object holds nothing.
 */
package cn.valleria.rhyme.fragment.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valleria.rhyme.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
    public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
        // One local variable is reused for each lookup. Nothing is kept beyond the constructor.
        View view;
        // findRequiredView throws if cell_zidian is missing from fragment_discovery, and the
        // description names the method that needed it.
        view = Utils.findRequiredView(source, R.id.cell_zidian, "method 'didZidianSearchCellClicked'");
        // Debouncing drops clicks that arrive before a reset posted to the main thread runs, so
        // one tap starts one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didZidianSearchCellClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cell_ciyu, "method 'didCiyuSearchCellClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didCiyuSearchCellClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cell_chengyu, "method 'didIdiomSearchCellClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didIdiomSearchCellClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cell_twister, "method 'didTwisterCellClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didTwisterCellClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cell_letter_table, "method 'didLetterTableCellClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didLetterTableCellClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cell_traditional_converter, "method 'didTraditionalConverterCellClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didTraditionalConverterCellClicked();
            }
        });
        // The listener order here differs from the handler order in DiscoveryFragment. That has no
        // effect, because each listener is independent.
        view = Utils.findRequiredView(source, R.id.cell_mars_converter, "method 'didMarsConverterCellClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didMarsConverterCellClicked();
            }
        });
    }

    /**
     * The constructor stores nothing in this object, so unbinding has nothing to release.
     */
    @Override
    public void unbind() {
    }
}
