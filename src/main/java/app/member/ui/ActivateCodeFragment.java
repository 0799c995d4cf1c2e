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

import app.core.base.ui.AppContext;
import app.core.base.ui.BaseFragment;
import app.core.base.ui.ServiceContainer;
import app.core.base.util.DeviceMapper;
import app.core.event.MessageEvent;
import app.core.member.R;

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

public class ActivateCodeFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {
    EditText codeInput;

    private PayService payService;
    private DeviceManager account;
    private AppDevice device;

    @Override
    public View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activation_code, container, false);
        initToolbar(view, R.id.toolbar);

        ServiceContainer container1 = ((AppContext) Y.getApplicationContext()).getServices();
        account = (DeviceManager) container1.get("SERVICE_KEY_VALLERIA");
        payService = account.getRetrofit().create(PayService.class);
        codeInput = (EditText) view.findViewById(R.id.activation_code_edit);

        toolbar.setTitle("激活码");
        toolbar.inflateMenu(R.menu.activation_code);
        toolbar.setOnMenuItemClickListener(this);
        return X1(view);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_activate) {
            String code = codeInput.getText().toString();
            if (device == null) {
                device = account.getDevice();
            }

            Map<String, Object> param = new HashMap<>();
            try {
                param = DeviceMapper.toMap(device);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String deviceId = device.getDeviceId();
            String userId = device.getUserId();
            String ss = code + deviceId + userId;
            String verifyCode = com.blankj.utilcode.util.d_2.c(code + deviceId + userId).toLowerCase();
            param.put("codeSn", code);
            param.put("verifyCode", verifyCode);
            Log.d("ps", "onMenuItemClick");

            payService.activateCode(param).enqueue(new Callback<NetResponse<String>>() {
                @Override
                public void onResponse(Call<NetResponse<String>> call, Response<NetResponse<String>> response) {
                    NetResponse<String> ret = response.body();
                    if (ret != null && ret.getCode() == 200) {
                        Toast.makeText(D(), "激活成功", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        U1();
                        MessageEvent bb = new MessageEvent();
                        bb.setAction("activitySuccess");
                        bb.setData("");
                        EventBus.getDefault().post(bb);
                    } else {
                        Toast.makeText(D(), "激活失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<NetResponse<String>> call, Throwable t) {
                    Toast.makeText(Y, "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
        return false;
    }
}
