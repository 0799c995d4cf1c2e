/*
 * A list row that inflates its own layout into itself, finds its child views, and configures them
 * from custom attributes in the res-auto namespace. Some children are found by resource name at
 * runtime and others through IdRes constants. Texts are read raw from the attribute set, and
 * values starting with "@" are resolved through the styled TypedArray. The left image comes from a
 * URI or an icon name. The right accessory is sized and shown by setAccessoryStyle, which the
 * constructor calls from the accessoryStyle attribute and callers may call again.
 */
package cn.valleria.kkcore.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valleria.kkcore.DrawableRes;
import cn.valleria.lettertable.IdRes;
import cn.valleria.kkcore.LayoutRes;
import cn.valleria.kkcore.StyleableRes;

import com.blankj.utilcode.util.ConvertUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mikepenz.iconics.IconicsDrawable;

public class KKListViewCell extends RelativeLayout {

    /**
     * The ordinal matters: the accessoryStyle XML integer is used directly as an index into
     * values(), so 0, 1 and 2 map to these constants in this order.
     */
    public enum CellAccessoryStyle {
        CellAccessoryStyleNone, CellAccessoryStyleDisclosureIndicator,
        CellAccessoryStyleSwitchButton
    }

    private LayoutInflater inflater;

    private TextView textView;

    private TextView subtitleTextView;

    private TextView detailTextView;


    private ImageView disclosureIndicatorImageView;


    private LinearLayout accessoryContainer;

    private SwitchButton switchButton;

    private ImageView imageView;


    public KKListViewCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        // The inflater must be assigned before applyAttributes, because that method inflates the
        // row layout with it.
        applyAttributes(attrs, isInEditMode());
    }

    private void applyAttributes(AttributeSet attributeSet,boolean isPreview) {
        String namespace = "http://schemas.android.com/apk/res-auto";
        String packageName  = getContext().getPackageName();
        Resources res = getResources();
        // Inflating with attachToRoot true adds the layout's views under this RelativeLayout, so
        // every later findViewById searches this cell's own children.
        View view = inflater.inflate(LayoutRes.listViewCell, this , true);

        // These are the defaults when there is no attribute set; selectionStyle can turn clicking
        // off below.
        setClickable(true);
        setBackgroundResource(DrawableRes.cellBackground);

        textView = view.findViewById(res.getIdentifier("cell_textView", "id", packageName));

        subtitleTextView = view.findViewById(res.getIdentifier("cell_subtitle_textView", "id", packageName));

        detailTextView = view.findViewById(res.getIdentifier("cell_detail_textView", "id", packageName));

        disclosureIndicatorImageView = view.findViewById(res.getIdentifier("cell_disclosure_indicator", "id", packageName));

        accessoryContainer = view.findViewById(IdRes.cellAccessoryView);

        switchButton = view.findViewById(IdRes.cellSwitchButton);

        imageView = view.findViewById(res.getIdentifier("cell_imageView", "id", packageName));
        textView.setTextColor(Color.BLACK);

        if(attributeSet != null){
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, StyleableRes.listViewCell);

            // In the layout editor, no image is loaded and setImageIcon is not called, so the
            // image view keeps its layout sizing there.
            if(!isPreview){
                String imageUri = attributeSet.getAttributeValue(namespace, "imageViewURI");
                if(imageUri != null){
                    // A URI wins over an icon name; the icon attributes are read only when
                    // imageViewURI is absent.
                    ImageLoader.getInstance().displayImage(imageUri, imageView);
                }else {
                    String iconName = attributeSet.getAttributeValue(namespace, "fontAwesomeIconName");
                    int iconColor = typedArray.getColor(StyleableRes.listViewCellIconColor, Color.DKGRAY);
                    // A missing fontAwesomeIconName passes null, which collapses the image view to
                    // zero width instead of drawing an icon.
                    setImageIcon(iconName, iconColor);
                }
            }

            // textViewText
            String text = attributeSet.getAttributeValue(namespace, "textViewText");
            if(text != null){
                // A raw value such as "@string/x" is the reference text, not the string itself, so
                // the resolved value from the TypedArray replaces it. A literal text is kept as
                // written.
                if(typedArray != null && text.startsWith("@")){
                    String resolvedText = typedArray.getString(StyleableRes.listViewCellText);
                    if(resolvedText != null){
                        text = resolvedText;
                    }
                }
                textView.setText(text);
            }

            String subtitle = attributeSet.getAttributeValue(namespace, "subtitleTextViewText");
            if(subtitle != null){
                if(typedArray != null &&  subtitle.startsWith("@")){
                    String resolvedSubtitle = typedArray.getString(StyleableRes.listViewCellSubtitleText);
                    if(resolvedSubtitle != null){
                        subtitle = resolvedSubtitle;
                    }
                }
                // The subtitle view is made visible only when a subtitle is given; otherwise it
                // keeps the visibility from the layout.
                subtitleTextView.setVisibility(View.VISIBLE);
                subtitleTextView.setText(subtitle);
            }

            String detailText  = attributeSet.getAttributeValue(namespace,"detailTextViewText");
            if( detailText != null ){
                detailTextView.setText(detailText);
            }

            // Defaults to 1 (clickable); only an explicit 0 makes the row non-clickable.
            int selectionStyle = attributeSet.getAttributeIntValue(namespace, "selectionStyle", 1);
            setClickable(selectionStyle != 0 );

            int accessoryStyle = attributeSet.getAttributeIntValue(namespace, "accessoryStyle",1);
            // Default 1 selects CellAccessoryStyleDisclosureIndicator; a value outside 0 to 2
            // throws ArrayIndexOutOfBoundsException from values().
            setAccessoryStyle(KKListViewCell.CellAccessoryStyle.values()[accessoryStyle]);

            boolean showSeparator = attributeSet.getAttributeBooleanValue(namespace, "useTopSeparatorView",true);
            View separatorView = findViewById(res.getIdentifier("cell_top_separator_view","id", packageName));
            // INVISIBLE rather than GONE keeps the separator's space in the layout when it is
            // hidden.
            separatorView.setVisibility(showSeparator ? View.VISIBLE : View.INVISIBLE );

            typedArray.recycle();
        }
    }


    /**
     * Builds an 18dp icon from the icon font by name. With a null name, the image view is
     * collapsed to zero width with no margins rather than hidden through visibility.
     */
    public void setImageIcon(String iconName, int iconColor) {
        if(iconName != null){
            IconicsDrawable icon = new IconicsDrawable(getContext(), iconName);
            icon.color(iconColor);
            icon.sizeDp(18);
            imageView.setImageDrawable(icon);
        }else {  //Hide imageView
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.setMargins(0, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
        }
    }

    public TextView getDetailTextView() {
        return detailTextView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getSubtitleTextView() {
        return subtitleTextView;
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setAccessoryStyle(CellAccessoryStyle accessoryStyle) {
        // Neither branch below makes a view visible, so each style relies on the starting
        // visibility from the layout. For example, the switch style only hides the indicator.
        boolean hasAccessory = accessoryStyle != CellAccessoryStyle.CellAccessoryStyleNone;
        int spacing = ConvertUtils.dp2px(4.0F);
        LayoutParams layoutParams = (LayoutParams) accessoryContainer.getLayoutParams();
        // For CellAccessoryStyleNone, the container is squeezed to zero width with no margins, so
        // it takes no room.
        layoutParams.width = hasAccessory ? LayoutParams.WRAP_CONTENT : 0;
        layoutParams.setMargins(hasAccessory ? spacing : 0,0,0,0);
        accessoryContainer.setLayoutParams(layoutParams);
        if(accessoryStyle == CellAccessoryStyle.CellAccessoryStyleDisclosureIndicator){
            switchButton.setVisibility(GONE);
        }else if(accessoryStyle == CellAccessoryStyle.CellAccessoryStyleSwitchButton ){
            disclosureIndicatorImageView.setVisibility(GONE);

            layoutParams = (LayoutParams)accessoryContainer.getLayoutParams();
            // The switch style adds a negative right margin equal to the spacing, pulling the
            // container 4dp past its normal right edge. At a density of 3, spacing is 12px and the
            // right margin becomes -12.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, -spacing, layoutParams.bottomMargin);
            accessoryContainer.setLayoutParams(layoutParams);
        }
    }

}
