// Stand-in for the Baidu ad SDK: the SDK's data permissions; nothing here reads device data.
package com.baidu.mobads;

public class MobadsPermissionSettings {

    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }
}
