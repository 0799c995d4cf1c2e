/*
 * Builds a profile of the app and device and reports it to the server through Retrofit, with
 * requests signed by SignInterceptor. uploadDeviceAsync starts a thread that posts the cached
 * profile. A successful reply supplies a user id, which is stored with Hawk and reused by later
 * profiles, and a server time used to compute a clock offset. Failures are retried with a growing
 * delay. getDevice, the upload and the response callback all share one lazily built cached
 * profile.
 */
package cn.valleria.kkcore.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.app.core.init.Initializable;
import com.app.core.util.BeanMapper;
import cn.valleria.kkcore.utils.SoftInputUtil;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DeviceManager implements Initializable {

    /**
     * Also exposed through getSignInterceptor, so its secret can be changed after construction. It
     * sits on every request made by this client.
     */
    private SignInterceptor signInterceptor;
    private Context context;
    private String baseUrl;
    private Retrofit retrofit;
    private DeviceReportApi api;
    private Handler retryHandler;
    private AppDevice cachedDevice;
    /**
     * Server clock minus local clock in milliseconds. It stays zero until a report succeeds with a
     * server time.
     */
    private long serverTimeOffset;
    /**
     * 上传终端，上传失败后会重试
     */
    private int retryCount;

    private String deviceId;

    public static class Builder {
        private Context context;
        /**
         * Taken from the system property valleria.api.url when set, otherwise a built-in default.
         */
        private String baseUrl=System.getProperty("valleria.api.url", "https://api.example/api/");

        public Builder(Context context) {
            this.context = context;
        }

        public DeviceManager build() {
            DeviceManager deviceManager = new DeviceManager(context, baseUrl);
            // The constructor has already used the URL to configure Retrofit, so this only stores
            // it again in the field.
            deviceManager.setBaseUrl(baseUrl);
            return deviceManager;
        }
    }

    private DeviceManager(Context context, String baseUrl) {
        this.context = context;
        signInterceptor = new SignInterceptor();
        OkHttpClient.Builder clientBuilder=new OkHttpClient.Builder();
        clientBuilder.addInterceptor(signInterceptor);
        OkHttpClient client=clientBuilder.build();
        this.baseUrl = baseUrl;

        GsonBuilder gsonBuilder=new GsonBuilder();
        // Server dates arrive as epoch milliseconds. A non-numeric or non-primitive value makes
        // parsing throw.
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        } );
        Gson gson=gsonBuilder.create();

        Retrofit.Builder builder=new Retrofit.Builder();
        builder.baseUrl(this.baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.client(client);
        retrofit=builder.build();
        this.api = retrofit.create(DeviceReportApi.class);
    }

    private AppDevice buildDevice() {
        AppDevice device = new AppDevice();
        device.setAppBundleId(AppUtils.getAppPackageName());
        device.setPlatform("android");
        device.setJailbreakFlag(DeviceUtils.isDeviceRooted() ? 1 : 0);
        device.setAppVersionName(AppUtils.getAppVersionName());
        device.setAppVersionCode(AppUtils.getAppVersionCode() + "");
        device.setChannelId(SoftInputUtil.getChannelId(context));
        device.setManufacturer(DeviceUtils.getManufacturer());
        device.setPhoneModel(DeviceUtils.getModel());
        device.setOsVersion(DeviceUtils.getSDKVersionName());
        device.setOperatorName(NetworkUtils.getNetworkOperatorName());
        // The id is resolved once per instance: the Android id, or the IMEI when the Android id is
        // null or shorter than two characters.
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtils.getAndroidID();
            if (deviceId == null || deviceId.length() < 2) {
                deviceId = PhoneUtils.getIMEI();
            }
        }
        device.setDeviceId(deviceId);
        // Read under "ValleriaUserId". onResponse writes a server-assigned user ID back under the
        // same key.
        String userId = Hawk.get("ValleriaUserId");
        device.setUserId(userId);
        device.setApiVersionCode(1);
        return device;
    }

    private void uploadDevice() {
        if (cachedDevice == null) {
            cachedDevice = buildDevice();
        }
        Map<String, String> params;
        try {
            // If the profile cannot be turned into form fields, the upload is abandoned without a
            // retry.
            params = BeanMapper.toMap(cachedDevice);
        } catch (Exception ignore) {
            return;
        }

        Call<NetResponse<AppDevice>> call = api.reportDevice(params);
        call.enqueue(new Callback<NetResponse<AppDevice>>() {

            @Override
            public void onResponse(Call<NetResponse<AppDevice>> call, Response<NetResponse<AppDevice>> response) {
                NetResponse<AppDevice> respData = response.body();
                // A missing body or any code other than 200 is ignored and is not counted as a
                // failure for retry.
                if (respData == null || respData.getCode() != 200) {
                    return;
                }
                AppDevice dev = respData.getData();
                // Only the first user id is kept. Once the cached profile has one, later replies
                // do not overwrite it.
                if (TextUtils.isEmpty(cachedDevice.getUserId())) {
                    String userId = dev.getUserId();
                    cachedDevice.setUserId(userId);
                    Hawk.put("ValleriaUserId", userId);
                }
                if (dev.getServerTime() != null) {
                    // Example: a server time of 1,000,000 ms against a local time of 998,000 ms
                    // gives an offset of 2,000.
                    serverTimeOffset = dev.getServerTime().getTime() - new Date().getTime();
                    cachedDevice.setServerTime(dev.getServerTime());
                }
            }

            @Override
            public void onFailure(Call<NetResponse<AppDevice>> call, Throwable t) {
                retryCount++;
                // retryCount is never reset, so at most nine retries run over the instance's life.
                // The delay rises by 3 s each time: 3 s, 6 s, and so on up to 27 s.
                if (retryCount < 10) {
                    retryHandler = new Handler();
                    int delay = retryCount*3000;
                    retryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Retries go through a new thread, the same as the first upload.
                            DeviceManager.this.uploadDeviceAsync();
                        }
                    }, delay);
                }
            }

        });
    }

    /**
     * Builds the profile on first use and returns the same object afterwards, including the user
     * id and server time set by responses.
     */
    public AppDevice getDevice() {
        if (cachedDevice == null) {
            cachedDevice = buildDevice();
        }
        return cachedDevice;
    }

    public SignInterceptor getSignInterceptor() {
        return signInterceptor;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public long getServerTimeOffset() {
        return serverTimeOffset;
    }

    public void uploadDeviceAsync() {
        Runnable command=new Runnable() {
            @Override
            public void run() {
                uploadDevice();
            }
        };
        Thread thread=new Thread(command);
        thread.start();
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

}
