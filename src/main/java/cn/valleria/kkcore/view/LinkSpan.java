package cn.valleria.kkcore.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable text span that carries an id, a type and a symbol character, and hands itself to a
 * listener on click so the listener can read those values. It is drawn without an underline.
 */
public class LinkSpan extends ClickableSpan {

    private int type;

    private int id;

    private char symbol;

    private OnSpanClickListener listener;


    public LinkSpan(Context context, int id, int type, char symbol) {
        super();
        this.id = id;
        this.type = type;
        this.symbol = symbol;
    }

    public int getType(){
        return type;
    }

    public char getSymbol(){
        return symbol;
    }

    public int getId(){
        return id;
    }

    public void setListener(OnSpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Without a listener, a click does nothing.
        OnSpanClickListener l = listener;
        if(l != null){
            l.onSpanClick(this);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the link color and underline; the underline is then turned off,
        // so only the color remains.
        super.updateDrawState(ds);

        ds.setUnderlineText(false);
    }

    public interface OnSpanClickListener{
        void onSpanClick(LinkSpan span);
    }

}
