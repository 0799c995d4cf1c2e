package app.member.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.core.base.ui.AppContext;
import app.core.base.ui.BaseFragment;
import app.core.base.ui.ServiceContainer;
import app.core.member.R;

import cn.valleria.kkcore.api.DeviceManager;
import cn.valleria.kkcore.view.KKListViewCell;

public class DeviceIdFragment extends BaseFragment {

    @Override
    public View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_id, container, false);
        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("设备号");

        ServiceContainer container1 = ((AppContext) Y.getApplicationContext()).getServices();
        DeviceManager account = (DeviceManager) container1.get("SERVICE_KEY_VALLERIA");
        KKListViewCell idCell = (KKListViewCell) view.findViewById(R.id.device_id_cell);
        idCell.getTextView().setGravity(Gravity.CENTER_HORIZONTAL);
        idCell.getTextView().setText(account.getDevice().getUserId());

        KKListViewCell copyCell = (KKListViewCell) view.findViewById(R.id.copy_cell);
        copyCell.getTextView().setGravity(Gravity.CENTER_HORIZONTAL);
        copyCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(idCell.getTextView().getText());
                Toast.makeText(Y, "已复制", Toast.LENGTH_SHORT).show();
            }
        });

        return X1(view);
    }
}
