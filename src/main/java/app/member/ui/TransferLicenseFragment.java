/*
 * Screen for moving the membership licence from this device's user id to another id the user types
 * in. createWithExpiry stores the remaining transfer count and the expiry in milliseconds as
 * arguments. onCreateView shows the count, links to DeviceIdFragment and builds a MemberApi from
 * the DeviceManager's Retrofit. The transfer menu action sends the source id, the target id and a
 * check string derived from the expiry; a 200 reply posts a "transferPowerSuccess" MessageEvent
 * and closes the screen.
 */
package app.member.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import cn.valleria.kkcore.app.KKBaseApplication;
import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.app.KKServiceCenter;
import app.core.event.MessageEvent;
import cn.valleria.rhyme.R;

import cn.valleria.kkcore.api.AppDevice;
import cn.valleria.kkcore.api.DeviceManager;
import cn.valleria.kkcore.api.NetResponse;
import cn.valleria.member.model.MemberApi;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.blankj.utilcode.util.EncryptUtils;

public class TransferLicenseFragment extends KKBaseFragment implements Toolbar.OnMenuItemClickListener {
    EditText targetInput;
    TextView transferButton;
    TextView countText;

    private MemberApi transferService;
    private DeviceManager account;
    private AppDevice device;

    /**
     * The count is stored as a String and the expiry as a long; a null expiredTime would fail on
     * unboxing, and MemberDetailFragment passes 0 when there is no expiry.
     */
    public static TransferLicenseFragment createWithExpiry(Long expiredTime, int transferCount) {
        TransferLicenseFragment fragment = new TransferLicenseFragment();
        Bundle arguments = new Bundle();
        arguments.putString("transferCount", String.valueOf(transferCount));
        arguments.putLong("expiredTime", expiredTime);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_license, container, false);
        initToolbar(view, R.id.toolbar);

        // This view opens DeviceIdFragment so the user can read and copy their own id.
        transferButton = (TextView) view.findViewById(R.id.device_id_link);
        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new DeviceIdFragment());
            }
        });

        countText = view.findViewById(R.id.transfer_count_text);
        String transferCounts = getArguments().getString("transferCount");
        countText.setText("剩余" + transferCounts + "次转移授权机会");

        KKServiceCenter container1 = ((KKBaseApplication) _mActivity.getApplicationContext()).getServiceCenter();
        account = (DeviceManager) container1.getService("SERVICE_KEY_VALLERIA");
        transferService = account.getRetrofit().create(MemberApi.class);
        targetInput = (EditText) view.findViewById(R.id.target_id_edit);
        toolbar.setTitle("转移授权");
        toolbar.inflateMenu(R.menu.transfer_license);
        toolbar.setOnMenuItemClickListener(this);
        return attachToSwipeBack(view);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_transfer) {
            // The device is fetched once and reused on later taps.
            if (device == null) {
                device = account.getDevice();
            }

            Map<String, Object> param = new HashMap<>();
            // The sourceId sent is the device's user id, the same value DeviceIdFragment shows.
            String deviceId = device.getUserId();
            String targetId = targetInput.getText().toString();
            Long expiredTime = getArguments().getLong("expiredTime");
            int length = expiredTime.toString().length();
            // expiredTimeRight holds the first four digits of the expiry and expiredTimeLeft the
            // last four; values with four or fewer digits give the whole string to both.
            String expiredTimeRight = expiredTime.toString().substring(0, Math.min(4, length));
            String expiredTimeLeft = expiredTime.toString().substring(Math.max(0, length - 4));
            // randomNo is built from three parts in order: the first digits, the lower-case MD5
            // hex of the first digits, id, last digits and full expiry joined together, and then
            // the last digits. For example, expiry 123456789 gives "1234", then the hash of
            // "1234"+id+"6789"+"123456789", then "6789". Expiry 0 gives "0", then the hash of
            // "0"+id+"00", then "0".
            String randomNo = expiredTimeRight +
                    EncryptUtils.encryptMD5ToString(expiredTimeRight + deviceId + expiredTimeLeft + expiredTime).toLowerCase() +
                    expiredTimeLeft;
            Log.d("coo", expiredTimeRight + "--" + expiredTimeLeft + "--" + deviceId + "---" + expiredTime);

            param.put("sourceId", deviceId);
            param.put("targetId", targetId);
            param.put("remark", "");
            param.put("randomNo", randomNo);

            transferService.transferLicense(param).enqueue(new Callback<NetResponse<Object>>() {
                @Override
                public void onResponse(Call<NetResponse<Object>> call, Response<NetResponse<Object>> response) {
                    NetResponse<Object> ret = response.body();
                    // On 200 the posted event lets MemberDetailFragment re-sync the member, and
                    // this screen then closes; a null body or any other code only shows the
                    // failure toast.
                    if (ret != null && ret.getCode() == 200) {
                        MessageEvent bb = new MessageEvent();
                        bb.setAction("transferPowerSuccess");
                        bb.setData("");
                        EventBus.getDefault().post(bb);
                        Toast.makeText(getActivity(), "转移成功", Toast.LENGTH_SHORT).show();
                        pop();
                    } else {
                        Toast.makeText(getActivity(), "转移失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<NetResponse<Object>> call, Throwable t) {
                    Toast.makeText(_mActivity, "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            });
            // The transfer item is reported as handled; other items return false.
            return true;
        }
        return false;
    }
}
