/*
 * Starts an Alipay payment from a parameter map and reports the outcome to the inherited listener.
 * pay() pulls the order string out through AlipayCreateOrderExtra and runs the SDK's payV2 call on
 * a new thread. It posts the raw result map to handler, which parses it with AlipayResult and
 * calls onPaySuccess or onPayFailed.
 */
package cn.valleria.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.valleria.alipay.utils.AlipayResult;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import kit.core.pay.base.BasePayment;

public class AlipayPayment extends BasePayment {

    private static final int SDK_PAY_FLAG = 1;

    @Override
    public boolean isInstalled(Context context) {
        // The wallet counts as installed when some activity can handle a view intent for its
        // custom URI scheme; resolveActivity returns null when none matches.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public int getPayType() {
        return 1;
    }

    @Override
    public String getDisplayName() {
        return "支付宝";
    }

    @Override
    public void pay(final Activity activity, Map<String, String> params) {
        final String orderInfo = AlipayCreateOrderExtra.fromMap(params).AlipayOrderInfo;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // payV2 waits for the payment flow to finish, so it runs off the main thread and its
        // result comes back only as a message to handler.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        listener.onPaySuccess();
                    } else {
                        listener.onPayFailed();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
