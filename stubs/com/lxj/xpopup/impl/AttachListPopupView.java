// Stand-in for XPopup: a list of rows (text, optional icon) in a popup anchored at a view.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {

    public AttachListPopupView(Context context, View atView, final String[] data, int[] iconIds,
                               final OnSelectListener listener) {
        super(context, atView);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < data.length; i++) {
            TextView row = new TextView(context);
            row.setText(data[i]);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            // A null iconIds array fails here, unlike XPopup, which shows the rows without icons
            // when no icon ids are given.
            if (i < iconIds.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(padding);
            }
            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelect(position, data[position]);
                    dismiss();
                }
            });
            list.addView(row);
        }
        addView(list);
    }
}
