/*
 * A plain bean of app and device facts, filled through setters. Only the device id, the user id
 * and the server time can be read back.
 */
package cn.valleria.kkcore.api;

import java.util.Date;

/**
 * The device record sent in the device report; the server answers with the same shape, carrying
 * the user id it gives and its time.
 */
public class AppDevice {

    private String appBundleId;
    private String platform;
    /**
     * An int, so it is 0 when never set.
     */
    private int jailbreakFlag;
    private String appVersionName;
    private String appVersionCode;
    /**
     * The channel id, like the other string fields, is null until its setter runs.
     */
    private String channelId;
    private String manufacturer;
    private String phoneModel;
    private String osVersion;
    private String operatorName;
    private String deviceId;
    /**
     * Null until set, for example before any user id has been given.
     */
    private String userId;
    /**
     * Stays 0 when unset, unlike appVersionCode, which is a String and stays null.
     */
    private int apiVersionCode;
    /**
     * Null until a server answer sets it.
     */
    private Date serverTime;

    public void setAppBundleId(String appBundleId) {
        this.appBundleId = appBundleId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setJailbreakFlag(int jailbreakFlag) {
        this.jailbreakFlag = jailbreakFlag;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setApiVersionCode(int apiVersionCode) {
        this.apiVersionCode = apiVersionCode;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }
}
