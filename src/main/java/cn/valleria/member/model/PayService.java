package cn.valleria.member.model;

import cn.valleria.kkcore.api.NetResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Orders and activation codes. The requests are form-encoded because SignInterceptor casts every
 * body to FormBody.
 */
public interface PayService {

    /**
     * An order for a membership product (productNo, productTitle, userId, payChannelId,
     * appBundleId); the server prices it.
     */
    @FormUrlEncoded
    @POST("app/pay/create")
    Call<NetResponse<PayCreateResult>> createPay(@FieldMap Map<String, Object> params);

    /**
     * An order for a donation (productNo, productPrice in fen, userId, payChannelId, appBundleId).
     */
    @FormUrlEncoded
    @POST("app/pay/order")
    Call<NetResponse<PayCreateResult>> createPayOrder(@FieldMap Map<String, Object> params);

    /**
     * Redeems an activation code (the device fields, codeSn, verifyCode).
     */
    @FormUrlEncoded
    @POST("app/code/activate")
    Call<NetResponse<String>> activateCode(@FieldMap Map<String, Object> params);

    class PayCreateResult {
        /**
         * What the pay channel needs, e.g. "AlipayOrderInfo" for Alipay.
         */
        public Map<String, String> extra;
    }
}
