package cn.valleria.kkcore.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.n;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class IndicatorImageView extends n {

    private d.f.a.b_2 chevronIcon;


    public IndicatorImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The chevron is applied only at run time, never in the layout editor preview.
        if(!this.isInEditMode()){
            applyChevronIcon();
        }
    }

    /**
     * Builds the chevron once; later calls leave the drawable already set in place.
     */
    private void applyChevronIcon() {
        if(chevronIcon == null){
            d.f.a.b_2 icon = new d.f.a.b_2(getContext(), GoogleMaterial.Icon.gmd_chevron_right);
            icon.e(Color.LTGRAY);
            icon.t(14);
            chevronIcon = icon;
            setImageDrawable(icon);
        }
    }
}
