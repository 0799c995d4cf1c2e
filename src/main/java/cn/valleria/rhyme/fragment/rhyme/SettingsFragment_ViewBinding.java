/*
 * Wires SettingsFragment's three BindView cells and its OnClick method when ButterKnife.bind runs.
 * Each cell is looked up by id and cast to KKListViewCell; findRequiredViewAsType throws if a view
 * is missing or has a different type. The reset button is found by id and given a click listener
 * that calls didResetButtonClicked.
 */
package cn.valleria.rhyme.fragment.rhyme;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.rhyme.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        target.shengdiaoCell = Utils.findRequiredViewAsType(source, R.id.cell_shengdiao, "field 'shengdiaoCell'", KKListViewCell.class);
        target.pingzeCell = Utils.findRequiredViewAsType(source, R.id.cell_pingze, "field 'pingzeCell'", KKListViewCell.class);
        target.pinyinCell = Utils.findRequiredViewAsType(source, R.id.cell_pinyin, "field 'pinyinCell'", KKListViewCell.class);

        View view;
        view = Utils.findRequiredView(source, R.id.reset_button, "method 'didResetButtonClicked'");
        // DebouncingOnClickListener collapses rapid repeat taps into one call, so the confirmation
        // dialog is not stacked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didResetButtonClicked();
            }
        });
    }

    /**
     * Does nothing; the click listener and the cell fields stay in place after unbinding.
     */
    @Override
    public void unbind() {
    }
}
