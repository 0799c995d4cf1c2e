/*
 * Shows a fixed light gray 14dp right-chevron icon from the Google Material icon font as this
 * image view's drawable. The icon is built and set once during construction, and the null check on
 * the cached drawable stops a second call from replacing it. Nothing is set in the layout editor
 * preview.
 */
package cn.valleria.kkcore.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

public class IndicatorImageView extends AppCompatImageView {

    private IconicsDrawable chevronIcon;


    public IndicatorImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if(!this.isInEditMode()){
            applyChevronIcon();
        }
    }

    private void applyChevronIcon() {
        if(chevronIcon == null){
            IconicsDrawable icon = new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_chevron_right);
            icon.color(Color.LTGRAY);
            icon.sizeDp(14);
            chevronIcon = icon;
            setImageDrawable(icon);
        }
    }
}
