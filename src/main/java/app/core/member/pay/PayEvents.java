package app.core.member.pay;

/**
 * The events a pay channel reports.
 */
public class PayEvents {

    /**
     * Told how a payment ended.
     */
    public interface PayListener {
        void onPaySuccess();

        void onPayFailed();
    }
}
