package kit.core.pay.base;

import android.app.Activity;
import android.content.Context;

import app.core.member.pay.PayEvents;

import java.util.Map;

/**
 * A pay channel: pays an order with the extra fields the server gave and tells its listener how it
 * ended.
 */
public abstract class BasePayment {

    protected PayEvents.PayListener listener;

    public abstract boolean isInstalled(Context context);

    /**
     * The channel's number as the server knows it (payChannelId).
     */
    public abstract int getPayType();

    public abstract String getDisplayName();

    public abstract void pay(Activity activity, Map<String, String> params);

    /**
     * The one listener of this channel; a new one replaces the last.
     */
    public void addListener(PayEvents.PayListener listener) {
        this.listener = listener;
    }

    public int getChannelId() {
        return getPayType();
    }

    public String getName() {
        return getDisplayName();
    }
}
