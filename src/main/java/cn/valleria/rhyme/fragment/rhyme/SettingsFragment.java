/*
 * Edits the application's QuerySettings through three switches: exact tone, tone group and exact
 * pinyin, which the rhyme list queries read. Each toggle writes the new value, saves, and re-syncs
 * all switches from the settings. The reset button restores defaults after confirmation.
 */
package cn.valleria.rhyme.fragment.rhyme;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.rhyme.R;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.model.base.QuerySettings;

import com.kyleduo.switchbutton.SwitchButton;

public class SettingsFragment extends KKBaseFragment implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.cell_shengdiao)
    KKListViewCell shengdiaoCell;

    @BindView(R.id.cell_pingze)
    KKListViewCell pingzeCell;

    @BindView(R.id.cell_pinyin)
    KKListViewCell pinyinCell;

    /**
     * Taken from the bound cells in bindSwitches; all three are null until onCreateView runs.
     */
    private SwitchButton shengdiaoSwitch;
    private SwitchButton pingzeSwitch;
    private SwitchButton pinyinSwitch;

    private QuerySettings settings;

    /**
     * Sets the switch states before attaching listeners, so loading the stored values does not
     * count as a user change.
     */
    private void bindSwitches() {
        shengdiaoSwitch = shengdiaoCell.getSwitchButton();
        pingzeSwitch = pingzeCell.getSwitchButton();
        pinyinSwitch = pinyinCell.getSwitchButton();

        syncSwitches();

        shengdiaoSwitch.setOnCheckedChangeListener(this);
        pingzeSwitch.setOnCheckedChangeListener(this);
        pinyinSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Pushes the stored values onto the switches without animation, so they show whatever settings
     * now holds.
     */
    private void syncSwitches() {
        shengdiaoSwitch.setCheckedImmediately(settings.isMatchShengdiao());
        pingzeSwitch.setCheckedImmediately(settings.isMatchPingze());
        pinyinSwitch.setCheckedImmediately(settings.isMatchPinyin());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);

        initToolbar(view, R.id.toolbar);
        this.toolbar.setTitle("\u67e5\u8be2\u8bbe\u7f6e");

        MainApplication app = (MainApplication) _mActivity.getApplicationContext();
        settings = app.getQuerySettings();
        // Must follow loading settings, because syncSwitches reads them.
        bindSwitches();

        return attachToSwipeBack(view);
    }

    @OnClick(R.id.reset_button)
    void didResetButtonClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        builder.setTitle("\u8bbe\u7f6e");
        builder.setMessage("\u662f\u5426\u6062\u590d\u5230\u9ed8\u8ba4\u8bbe\u7f6e\uff1f");
        builder.setNegativeButton("\u53d6\u6d88", null);
        builder.setPositiveButton("\u6062\u590d", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resets the settings, saves them, then refreshes the switches to show the
                // defaults.
                settings.reset();
                settings.save();
                syncSwitches();
            }
        });
        builder.show();
    }

    /**
     * Routes each switch to its own setter by identity. It saves after any change and then
     * re-syncs so the switches match the stored settings.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == shengdiaoSwitch) {
            settings.setMatchShengdiao(isChecked);
        } else if (buttonView == pingzeSwitch) {
            settings.setMatchPingze(isChecked);
        } else if (buttonView == pinyinSwitch) {
            settings.setMatchPinyin(isChecked);
        }
        settings.save();
        syncSwitches();
    }
}
