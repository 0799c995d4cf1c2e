/*
 * Membership purchase screen that lists up to three products, shows the expiry date and status,
 * and lets the user pick a payment channel and buy. onCreateView reads the product numbers and
 * options from the arguments, looks up the DeviceManager, ProMemberHandler and ProductCenter
 * services and the PayManager singleton, then fills the views through refreshProducts,
 * refreshExpiry and refreshPayChannel. A product click first checks how fresh the product is;
 * createOrder then asks PayService for an order, and launchPayment hands the order's extra data to
 * the current channel. Payment results, sync callbacks and EventBus messages from the activation
 * and transfer screens all lead back to resetMember and refreshExpiry.
 */
package app.member.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.valleria.kkcore.app.KKBaseApplication;
import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.app.KKServiceCenter;
import cn.valleria.kkcore.app.WebFragment;
import app.core.event.MessageEvent;
import cn.valleria.rhyme.R;
import app.core.member.pay.PayEvents;
import app.core.member.pay.PayManager;

import cn.valleria.kkcore.api.DeviceManager;
import cn.valleria.kkcore.api.NetResponse;
import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.member.model.PayService;
import cn.valleria.member.model.ProMember;
import cn.valleria.member.model.ProMemberHandler;
import cn.valleria.member.model.ProductCenter;
import cn.valleria.member.model.Product;

import com.blankj.utilcode.util.AppUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberDetailFragment extends KKBaseFragment
        implements Toolbar.OnMenuItemClickListener, ProMemberHandler.MemberListener, PayEvents.PayListener {

    private PayService payService;
    private ProductCenter productCenter;
    private ProMemberHandler memberHandler;
    private DeviceManager account;
    private PayManager payManager;

    /**
     * Product numbers from ARGUMENT_PRODUCT_NO_LIST; the product at index i is shown in
     * productCells.get(i), so there can be no more of them than there are cells.
     */
    private List<String> productNos;
    /**
     * Filled with the three product cells in onCreateView, in layout order.
     */
    private List<KKListViewCell> productCells = new ArrayList<>();
    private TextView subtitleText;
    /**
     * Set from ARGUMENT_PRO_DESCRIPTION; while it is null, refreshProducts fills subtitleText from
     * the product subtitles instead.
     */
    private String proDescription;
    private TextView payChannelText;
    private KKListViewCell expiryCell;
    private KKListViewCell statusCell;
    private String termUrl;
    /**
     * Spinner shown by onSyncStart and dismissed by onSyncResult or onSyncFailed.
     */
    private KProgressHUD progressHud;

    /**
     * onCreateView reads these arguments: ARGUMENT_PRODUCT_NO_LIST (required), ARGUMENT_TERM_URL,
     * ARGUMENT_DISABLE_TRANSFER_LICENSE and ARGUMENT_PRO_DESCRIPTION.
     */
    public static MemberDetailFragment newInstance(Bundle args) {
        MemberDetailFragment fragment = new MemberDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void createOrder(Product product) {
        if (product == null) {
            return;
        }
        // A non-cancellable spinner blocks further taps until one of the two callbacks dismisses
        // it.
        KProgressHUD hud = KProgressHUD.create(_mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中...")
                .setCancellable(false)
                .setDimAmount(0.5f);
        hud.show();

        Map<String, Object> params = new HashMap<>();
        params.put("appBundleId", AppUtils.getAppPackageName());
        params.put("productNo", product.getProductNo());
        params.put("productTitle", product.getProductTitle());
        params.put("userId", account.getDevice().getUserId());
        // The order is created for whichever channel is current when the product is tapped, so the
        // channel chosen in showPayChannels decides how it is paid.
        params.put("payChannelId", payManager.getCurrentChannel().getChannelId());

        payService.createPay(params).enqueue(new Callback<NetResponse<PayService.PayCreateResult>>() {
            @Override
            public void onResponse(Call<NetResponse<PayService.PayCreateResult>> call, Response<NetResponse<PayService.PayCreateResult>> response) {
                NetResponse<PayService.PayCreateResult> ret = response.body();
                // On 200 the result's extra map goes straight to the channel's pay call; a failed
                // reply with no message, or a null body, only dismisses the spinner.
                if (ret != null && ret.getCode() == 200) {
                    launchPayment(ret.getData().extra);
                } else if (ret != null && ret.getMessage() != null) {
                    Toast.makeText(_mActivity, ret.getMessage(), Toast.LENGTH_SHORT).show();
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

    private void launchPayment(Map<String, String> extra) {
        payManager.getCurrentChannel().pay(_mActivity, extra);
    }

    private void showPayChannels(View anchorView) {
        // The popup items are the channel names in PayManager order, so the selected index can be
        // passed unchanged to selectChannel.
        String[] items = new String[payManager.getChannels().size()];
        payManager.getChannelNames().toArray(items);
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.atView(anchorView);
        builder.asAttachList(items, new int[0], new OnSelectListener() {
                    @Override
                    public void onSelect(int index, String text) {
                        payManager.selectChannel(index);
                        // The newly current channel gets this fragment as its listener, so its
                        // onPaySuccess and onPayFailed reach this screen; the label is then
                        // refreshed.
                        payManager.getCurrentChannel().addListener(MemberDetailFragment.this);
                        refreshPayChannel();
                    }
                })
                .show();
    }

    private void resetMember() {
        // Requests a member sync from ProMemberHandler, passing 0L; this fragment is registered as
        // its MemberListener in onCreateView.
        memberHandler.scheduleSync(0L);
    }

    /**
     * Prices are in hundredths: 1999 becomes 19.99 and prints as "￥19.99", and 5 prints as
     * "￥0.05".
     */
    private String formatPrice(int extra) {
        double price = 1.0 * extra / 100;
        return String.format("￥%.2f", price);
    }

    /**
     * When the member has no expiry date, both cells keep their layout text and only their colour
     * is set. Otherwise the status reads 已购买 with a smile icon when isMemberExpired is false, and
     * 已过期 with no icon when it is true.
     */
    private void refreshExpiry() {
        Date date = this.memberHandler.getMember().getExpiredTime();
        if (date != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年M月d日");
            String expiry = formatter.format(date);
            expiryCell.getDetailTextView().setText(expiry);
            boolean purchase = !this.memberHandler.isMemberExpired();
            String status = purchase ? "已购买" : "已过期";
            statusCell.getDetailTextView().setText(status);
            if (purchase) {
                int color = ContextCompat.getColor(_mActivity, R.color.pro_purchased);
                statusCell.setImageIcon("faw_smile_o", color);
            }
        }
        expiryCell.getDetailTextView().setTextColor(Color.DKGRAY);
        statusCell.getDetailTextView().setTextColor(Color.DKGRAY);
    }

    private void refreshPayChannel() {
        String channelName = payManager.getCurrentChannel().getName();
        payChannelText.setText(String.format("使用 %s 付款", channelName));
    }

    private void refreshProducts() {
        // Walks productNos by index and skips products that ProductCenter returns as null; each
        // loaded product fills the cell at the same index.
        for (int i = 0; i < productNos.size(); i++) {
            final String productNo = productNos.get(i);
            Product product = productCenter.getProduct(productNo);
            if (product == null) {
                continue;
            }
            String price = formatPrice(product.getProductPrice());
            if (i < productCells.size()) {
                KKListViewCell cell = productCells.get(i);
                cell.getTextView().setText(product.getProductTitle());
                cell.getDetailTextView().setText(price);

                // With no description argument, each product with a non-empty subtitle overwrites
                // subtitleText, so the last such product in list order is the one left on screen.
                if (proDescription == null) {
                    String subtitle = product.getProductSubtitle();
                    if (!TextUtils.isEmpty(subtitle)) {
                        subtitleText.setText(subtitle);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pro_member, container, false);

        subtitleText = (TextView) view.findViewById(R.id.pro_description_text);
        expiryCell = (KKListViewCell) view.findViewById(R.id.expired_time_cell);
        statusCell = (KKListViewCell) view.findViewById(R.id.status_cell);
        // The cells must be added before the size check below, which compares against this list.
        KKListViewCell cell1 = view.findViewById(R.id.product_cell_1);
        cell1.getSubtitleTextView().setTextSize(10);
        productCells.add(cell1);
        productCells.add((KKListViewCell) view.findViewById(R.id.product_cell_2));
        productCells.add((KKListViewCell) view.findViewById(R.id.product_cell_3));

        // Registered for MessageEvent so that onGetMessage can react to activation and transfer
        // success.
        EventBus.getDefault().register(this);
        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("专业版服务");
        toolbar.inflateMenu(R.menu.pro_member);
        toolbar.setOnMenuItemClickListener(this);

        Bundle args = getArguments();
        // The product list argument is required; it is read as a Serializable List of product
        // numbers.
        productNos = (List<String>) args.getSerializable("ARGUMENT_PRODUCT_NO_LIST");
        termUrl = args.getString("ARGUMENT_TERM_URL");

        // When ARGUMENT_DISABLE_TRANSFER_LICENSE is true the transfer menu item is removed, so
        // onMenuItemClick never receives it.
        if (args.getBoolean("ARGUMENT_DISABLE_TRANSFER_LICENSE", false)) {
            Menu menu = toolbar.getMenu();
            menu.removeItem(R.id.action_transfer_license);
        }

        // More than three product numbers cannot be shown, so view creation fails with an
        // AssertionError; fewer are fine, and the spare cells are hidden below.
        if (productNos.size() > productCells.size()) {
            throw new AssertionError("too many products");
        }

        proDescription = args.getString("ARGUMENT_PRO_DESCRIPTION");
        if (proDescription != null) {
            subtitleText.setText(proDescription);
        }

        payChannelText = (TextView) view.findViewById(R.id.pay_channel_text);
        ImageView imageView = view.findViewById(R.id.app_icon_image);
        imageView.setImageDrawable(AppUtils.getAppIcon());

        for (int i = 0; i < productCells.size(); ++i) {
            KKListViewCell cell = productCells.get(i);
            cell.getDetailTextView().setTextColor(Color.DKGRAY);
            // Each visible cell looks up its product when clicked rather than now, so a product
            // fetched after view creation is still used; onProductClick handles a null result.
            if (i < productNos.size()) {
                final String productNo = productNos.get(i);
                cell.setVisibility(View.VISIBLE);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Product product = productCenter.getProduct(productNo);
                        onProductClick(product);
                    }
                });
            } else {
                cell.setVisibility(View.GONE);
            }
        }

        View resetButton = view.findViewById(R.id.refresh_button);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetMember();
            }
        });

        // Services are fetched by key from the application's service center, and all of them must
        // be in place before the refresh calls below, which read them.
        KKServiceCenter container1 = ((KKBaseApplication) _mActivity.getApplicationContext()).getServiceCenter();
        account = (DeviceManager) container1.getService("SERVICE_KEY_VALLERIA");
        memberHandler = (ProMemberHandler) container1.getService("KK_SERVICE_KEY_ProMemberHandler");
        memberHandler.addListener(this);
        payService = account.getRetrofit().create(PayService.class);
        productCenter = (ProductCenter) container1.getService("KK_SERVICE_KEY_ProductCenter");
        // Products returned by the fetch redraw the cells through refreshProducts; refreshProducts
        // is also called directly below, so the cells are first filled from whatever ProductCenter
        // returns at that moment.
        productCenter.fetchProducts(productNos, new ProductCenter.ProductCallback() {
            @Override
            public void onFetched(List<Product> products) {
                refreshProducts();
            }
        });

        payManager = PayManager.getInstance();
        // Registering with the current channel lets onPaySuccess and onPayFailed report payment
        // results here.
        payManager.getCurrentChannel().addListener(this);

        refreshProducts();
        refreshExpiry();
        refreshPayChannel();

        // Without a term URL the whole term section is hidden; with one, the link opens it in a
        // WebFragment under url_key.
        if (!TextUtils.isEmpty(termUrl)) {
            view.findViewById(R.id.term_link).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putString("url_key", termUrl);
                    start(WebFragment.newInstance(args));
                }
            });
        } else {
            view.findViewById(R.id.term_layout).setVisibility(View.GONE);
        }

        final Button channelButton = view.findViewById(R.id.pay_channel_button);
        // The channel picker is only offered when there is more than one channel to choose from.
        if (payManager.getChannels().size() > 1) {
            channelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPayChannels(channelButton);
                }
            });
        } else {
            channelButton.setVisibility(View.GONE);
        }
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroy() {
        memberHandler.removeListener(null);
        super.onDestroy();
    }

    @Override
    public void onPaySuccess() {
        Toast.makeText(_mActivity, "支付成功", Toast.LENGTH_SHORT).show();
        resetMember();
    }

    @Override
    public void onPayFailed() {
        Toast.makeText(_mActivity, "支付失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSyncStart() {
        // The hud is kept in progressHud because onSyncResult or onSyncFailed dismisses it later.
        KProgressHUD hud = KProgressHUD.create(_mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中...")
                .setCancellable(false)
                .setDimAmount(0.5f);
        hud.show();
        this.progressHud = hud;
    }

    @Override
    public void onSyncResult(boolean result, ProMember member) {
        // Only a successful sync redraws the expiry and status, but the toast shows either way.
        if (result) {
            refreshExpiry();
        }
        progressHud.dismiss();
        Toast.makeText(_mActivity, "服务状态已更新", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSyncFailed() {
        progressHud.dismiss();
        Toast.makeText(_mActivity, "网络请求失败", Toast.LENGTH_SHORT).show();
    }

    void onProductClick(Product product) {
        if (product == null) {
            return;
        }
        // product details older than ten minutes are considered stale
        long duration = new Date().getTime() - product.getSyncTime().getTime();
        // Example: a product synced 11 minutes ago gives 660000 ms, which is above 600000, so the
        // dialog shows; at exactly ten minutes the product still goes on to createOrder.
        if (duration > 10 * 60 * 1000) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
            builder.setTitle("错误");
            builder.setMessage("获取商品详情失败，请稍后重试。");
            builder.setNegativeButton("知道了", null);
            builder.show();
            return;
        }
        createOrder(product);
    }

    /**
     * Both actions, posted by ActivateCodeFragment and TransferLicenseFragment, trigger a fresh
     * member sync on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent msg) {
        if ("activitySuccess".equals(msg.getAction())) {
            resetMember();
        }
        if ("transferPowerSuccess".equals(msg.getAction())) {
            resetMember();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        final KKBaseFragment fragment;
        if (item.getItemId() == R.id.action_device_id) {
            fragment = new DeviceIdFragment();
        } else if (item.getItemId() == R.id.action_activation_code) {
            fragment = new ActivateCodeFragment();
        } else if (item.getItemId() == R.id.action_transfer_license) {
            // A missing expiry is passed as 0 and a missing transfer count as 0;
            // TransferLicenseFragment then displays the count and hashes the expiry.
            Date expiredTime = memberHandler.getMember().getExpiredTime();
            Integer transferCount = memberHandler.getMember().getTransferCount();
            fragment = TransferLicenseFragment.createWithExpiry(expiredTime != null ? expiredTime.getTime() : 0L,
                    transferCount != null ? transferCount : 0);
        } else {
            return false;
        }

        start(fragment);
        // Returns true only after starting a screen; other items return false.
        return true;
    }
}
