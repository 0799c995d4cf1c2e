/*
 * Shows the current device's user id in a centred cell and lets the user copy it by tapping a
 * second cell, confirming with a toast.
 */
package app.member.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.valleria.kkcore.app.KKBaseApplication;
import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.app.KKServiceCenter;
import cn.valleria.rhyme.R;

import cn.valleria.kkcore.api.DeviceManager;
import cn.valleria.kkcore.view.KKListViewCell;

public class DeviceIdFragment extends KKBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_id, container, false);
        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("设备号");

        // The DeviceManager comes from the application's service center under the same key the
        // other member screens use.
        KKServiceCenter serviceCenter = ((KKBaseApplication) _mActivity.getApplicationContext()).getServiceCenter();
        DeviceManager deviceManager = (DeviceManager) serviceCenter.getService("SERVICE_KEY_VALLERIA");
        KKListViewCell idCell = view.findViewById(R.id.device_id_cell);
        idCell.getTextView().setGravity(Gravity.CENTER_HORIZONTAL);
        // The value shown is AppDevice.getUserId(), the same id TransferLicenseFragment sends as
        // sourceId, and it is read once when the view is built.
        idCell.getTextView().setText(deviceManager.getDevice().getUserId());

        KKListViewCell copyCell = view.findViewById(R.id.copy_cell);
        copyCell.getTextView().setGravity(Gravity.CENTER_HORIZONTAL);
        copyCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever text the id cell currently shows, which is the user id set
                // above.
                copyToClipboard(idCell.getTextView().getText());
                Toast.makeText(_mActivity, "已复制", Toast.LENGTH_SHORT).show();
            }
        });

        return attachToSwipeBack(view);
    }
}
