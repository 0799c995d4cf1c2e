/*
 * Screen where the user types an activation code and redeems it for the current device.
 * onCreateView looks up the DeviceManager service, builds a PayService from its Retrofit instance
 * and wires up the toolbar menu. The activate menu item sends the device's fields, the code and an
 * MD5 check value through PayService.activateCode. On a 200 reply the screen closes itself and
 * posts an "activitySuccess" MessageEvent on the default EventBus, which MemberDetailFragment
 * answers by re-syncing the membership.
 */
package app.member.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import cn.valleria.kkcore.app.KKBaseApplication;
import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.app.KKServiceCenter;
import com.app.core.util.BeanMapper;
import com.blankj.utilcode.util.EncryptUtils;
import app.core.event.MessageEvent;
import cn.valleria.rhyme.R;

import cn.valleria.kkcore.api.AppDevice;
import cn.valleria.kkcore.api.DeviceManager;
import cn.valleria.kkcore.api.NetResponse;
import cn.valleria.member.model.PayService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivateCodeFragment extends KKBaseFragment implements Toolbar.OnMenuItemClickListener {
    EditText codeInput;

    /**
     * Created in onCreateView from the DeviceManager's Retrofit, so it can only be used after the
     * view has been built.
     */
    private PayService payService;
    private DeviceManager account;
    /**
     * Fetched from the DeviceManager on the first activate click and reused for later clicks.
     */
    private AppDevice device;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activation_code, container, false);
        initToolbar(view, R.id.toolbar);

        // The DeviceManager is looked up by service key in the application's service center; the
        // cast assumes the application context is a KKBaseApplication.
        KKServiceCenter container1 = ((KKBaseApplication) _mActivity.getApplicationContext()).getServiceCenter();
        account = (DeviceManager) container1.getService("SERVICE_KEY_VALLERIA");
        payService = account.getRetrofit().create(PayService.class);
        codeInput = (EditText) view.findViewById(R.id.activation_code_edit);

        toolbar.setTitle("激活码");
        toolbar.inflateMenu(R.menu.activation_code);
        toolbar.setOnMenuItemClickListener(this);
        return attachToSwipeBack(view);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_activate) {
            String code = codeInput.getText().toString();
            if (device == null) {
                device = account.getDevice();
            }

            // The request body starts empty; if BeanMapper cannot turn the device into a map, the
            // exception is only printed and the request carries just codeSn and verifyCode.
            Map<String, Object> param = new HashMap<>();
            try {
                param = BeanMapper.toMap(device);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String deviceId = device.getDeviceId();
            String userId = device.getUserId();
            String ss = code + deviceId + userId;
            // verifyCode is the lower-case MD5 hex of code, device id and user id joined in that
            // order; for code "A1", device id "d" and user id "u" it hashes "A1du".
            String verifyCode = EncryptUtils.encryptMD5ToString(code + deviceId + userId).toLowerCase();
            param.put("codeSn", code);
            param.put("verifyCode", verifyCode);
            Log.d("ps", "onMenuItemClick");

            payService.activateCode(param).enqueue(new Callback<NetResponse<String>>() {
                @Override
                public void onResponse(Call<NetResponse<String>> call, Response<NetResponse<String>> response) {
                    NetResponse<String> ret = response.body();
                    // Only a non-null body with code 200 counts as success; an HTTP error response
                    // has a null body and falls through to the failure toast.
                    if (ret != null && ret.getCode() == 200) {
                        Toast.makeText(getActivity(), "激活成功", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        pop();
                        MessageEvent bb = new MessageEvent();
                        bb.setAction("activitySuccess");
                        bb.setData("");
                        EventBus.getDefault().post(bb);
                    } else {
                        Toast.makeText(getActivity(), "激活失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<NetResponse<String>> call, Throwable t) {
                    Toast.makeText(_mActivity, "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
        return false;
    }
}
