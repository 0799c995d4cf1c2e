/*
 * Shows a donation page whose amount buttons come from a DonateConfig, creates a pay order on the
 * backend when one is tapped, and hands the returned order string to the Alipay SDK. onCreateView
 * must run first, since it sets donateConfig, deviceManager and payService, which requestPayOrder
 * reads. The order request runs through Retrofit's enqueue, the payment itself runs on a new
 * thread, and its result comes back through payHandler, which shows a success dialog or a failure
 * toast.
 */
package cn.valleria.donate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.valleria.alipay.AlipayCreateOrderExtra;
import cn.valleria.alipay.utils.AlipayResult;
import cn.valleria.kkcore.api.NetResponse;
import cn.valleria.kkcore.api.DeviceManager;
import cn.valleria.member.model.PayService;
import cn.valleria.rhyme.R;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.AppUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.app.KKBaseApplication;

public class DonateFragment extends KKBaseFragment {

    /**
     * Holds the six amount buttons in layout order; button i shows amount i of the config.
     */
    private List<FancyButton> moneyButtons = new ArrayList<>();
    private DonateConfig donateConfig;
    private DeviceManager deviceManager;
    private PayService payService;

    /**
     * args must carry a DonateConfig under ARGUMENT_DONATE_CONFIG, since onCreateView reads it
     * without a null check.
     */
    public static DonateFragment newInstance(Bundle args) {
        DonateFragment fragment = new DonateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_donate, container, false);
        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("打赏");

        moneyButtons.add(view.findViewById(R.id.button1));
        moneyButtons.add(view.findViewById(R.id.button2));
        moneyButtons.add(view.findViewById(R.id.button3));
        moneyButtons.add(view.findViewById(R.id.button4));
        moneyButtons.add(view.findViewById(R.id.button5));
        moneyButtons.add(view.findViewById(R.id.button6));

        // The config also supplies the header image resource and the product number later sent
        // with each order.
        donateConfig = (DonateConfig) getArguments().getSerializable("ARGUMENT_DONATE_CONFIG");
        ((ImageView) view.findViewById(R.id.image_view)).setImageResource(donateConfig.getImageViewResId());

        KKBaseApplication application = (KKBaseApplication) _mActivity.getApplicationContext();
        // The device manager registered under this key provides both the Retrofit instance for
        // PayService and the user id sent with orders.
        deviceManager = (DeviceManager) application.getServiceCenter().getService("SERVICE_KEY_VALLERIA");
        payService = deviceManager.getRetrofit().create(PayService.class);

        // With fewer than six configured amounts the extra buttons are hidden; amounts past the
        // sixth get no button.
        for (int i = 0; i < moneyButtons.size(); i++) {
            final FancyButton button = moneyButtons.get(i);
            if (i < donateConfig.getMoneys().size()) {
                final int money = donateConfig.getMoneys().get(i);
                button.setVisibility(View.VISIBLE);
                // Amounts are divided by 100 for the label, so 500 shows as "5 元" while the full
                // 500 goes to requestPayOrder.
                button.setText(String.format("%d 元", money / 100));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        requestPayOrder(money);
                    }
                });
            }
            else { button.setVisibility(View.GONE); }
        }

        return attachToSwipeBack(view);
    }

    private void requestPayOrder(int price) {
        final KProgressHUD hud = KProgressHUD.create(_mActivity);
        // The non-cancellable spinner blocks further taps until the request ends; each callback
        // path below dismisses it.
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("加载中...").setCancellable(false).setDimAmount(0.5f).show();

        Map<String, Object> params = new HashMap<>();
        params.put("appBundleId", AppUtils.getAppPackageName());
        params.put("productNo", donateConfig.getProductNo());
        params.put("productPrice", price);
        params.put("userId", deviceManager.getDevice().getUserId());
        params.put("payChannelId", 1);  // 支付宝支付
        Call<NetResponse<PayService.PayCreateResult>> call = payService.createPayOrder(params);
        call.enqueue(new Callback<NetResponse<PayService.PayCreateResult>>() {
            @Override
            public void onResponse(Call<NetResponse<PayService.PayCreateResult>> call, Response<NetResponse<PayService.PayCreateResult>> response) {
                NetResponse<PayService.PayCreateResult> body = response.body();
                // Only a body with code 200 starts payment; the extra map in its data is parsed
                // into the Alipay order string.
                if (body != null && body.getCode() == 200) {
                    AlipayCreateOrderExtra extra = AlipayCreateOrderExtra.fromMap(body.getData().extra);
                    payWithAlipay(extra.AlipayOrderInfo);
                }
                else {
                    // Other responses show the server's message when there is one, and otherwise
                    // end without any notice.
                    if (body != null && body.getMessage() != null) {
                        Toast.makeText(_mActivity, body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                hud.dismiss();
            }

            @Override
            public void onFailure(Call<NetResponse<PayService.PayCreateResult>> call, Throwable t) {
                hud.dismiss();
                Toast.makeText(_mActivity, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void payWithAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(_mActivity);
                // payV2 blocks until the Alipay flow finishes and returns its result map, which is
                // why this runs on a separate thread.
                Map<String, String> result = alipay.payV2(orderInfo,true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The result goes back through payHandler so the dialog and toasts are created on
                // the handler's thread, not on this worker thread.
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    AlipayResult payResult = new AlipayResult((Map<String,String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Only status "9000" counts as paid; any other status, including a missing
                    // one, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showPaySuccessDialog();
                    }
                    else {
                        Toast.makeText(_mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                default: {}
            }
        }
    };

    private void showPaySuccessDialog() {
        AlertDialog.Builder ab = new AlertDialog.Builder(_mActivity);
        ab.setTitle("支付成功");
        ab.setMessage("非常感谢您对我们研发工作的支持！");
        ab.setNegativeButton("好的", null);
        ab.show();
    }
}
