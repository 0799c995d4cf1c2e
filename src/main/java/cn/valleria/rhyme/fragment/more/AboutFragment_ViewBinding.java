/*
 * Wires AboutFragment to its layout. Four cells are stored in fields and also get click listeners;
 * four more get listeners only. Each listener is a ButterKnife DebouncingOnClickListener that
 * calls one handler on the target captured by the constructor, so the handlers' missing annotation
 * ids are supplied here.
 */
package cn.valleria.rhyme.fragment.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.rhyme.R;

public class AboutFragment_ViewBinding implements Unbinder {
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        View view;
        // findRequiredView throws if the id is absent. The description names both the field and
        // the method, so the error says what is missing. castView then checks that the view is a
        // KKListViewCell.
        view = Utils.findRequiredView(source, R.id.cell_feedback, "field 'feedbackCell' and method 'didFeedbackCellClicked'");
        target.feedbackCell = Utils.castView(view, R.id.cell_feedback, "field 'feedbackCell'", KKListViewCell.class);
        // The debouncing listener ignores further clicks until a reset posted to the main thread
        // runs, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didFeedbackCellClicked();
            }
        });
        // Only clicks that pass the debounce reach didVersionCellClicked, so only those count
        // toward every third tap.
        view = Utils.findRequiredView(source, R.id.cell_version, "field 'versionCell' and method 'didVersionCellClicked'");
        target.versionCell = Utils.castView(view, R.id.cell_version, "field 'versionCell'", KKListViewCell.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didVersionCellClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cell_share_app, "field 'shareAppCell' and method 'didShareCellClicked'");
        target.shareAppCell = Utils.castView(view, R.id.cell_share_app, "field 'shareAppCell'", KKListViewCell.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didShareCellClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cell_purchase_member, "field 'purchaseMemberCell' and method 'didMemberCellClicked'");
        target.purchaseMemberCell = Utils.castView(view, R.id.cell_purchase_member, "field 'purchaseMemberCell'", KKListViewCell.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didMemberCellClicked();
            }
        });
        // These four cells have no field. The found view is used once to attach its listener and
        // is not stored.
        Utils.findRequiredView(source, R.id.cell_donate, "method 'didDonateCellClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didDonateCellClicked();
            }
        });
        Utils.findRequiredView(source, R.id.cell_rate, "method 'didRateCellClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didRateCellClicked();
            }
        });
        Utils.findRequiredView(source, R.id.cell_privacy, "method 'didPrivacyCellClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didPrivacyCellClicked();
            }
        });
        Utils.findRequiredView(source, R.id.cell_user_agreement, "method 'didUserAgreementCellClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.didUserAgreementCellClicked();
            }
        });
    }

    /**
     * The constructor keeps no references in this object, so there is nothing here to clear.
     */
    @Override
    public void unbind() {
    }
}
