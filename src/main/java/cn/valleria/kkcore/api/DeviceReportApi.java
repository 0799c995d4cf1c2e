/*
 * Declares the form-encoded POST that sends the device profile as fields and returns the server's
 * wrapped device.
 */
package cn.valleria.kkcore.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeviceReportApi {
    @FormUrlEncoded
    @POST("app/device/report")
    Call<NetResponse<AppDevice>> reportDevice(@FieldMap Map<String, String> params);
}
