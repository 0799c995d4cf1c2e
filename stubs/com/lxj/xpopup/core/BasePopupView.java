// Stand-in for XPopup: a popup view shown in a window anchored below a view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BasePopupView extends FrameLayout {

    private final View atView;
    private PopupWindow window;

    public BasePopupView(Context context, View atView) {
        super(context);
        this.atView = atView;
    }

    public BasePopupView show() {
        window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a tap outside the popup dismiss it.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.showAsDropDown(atView);
        return this;
    }

    public void dismiss() {
        window.dismiss();
    }
}
