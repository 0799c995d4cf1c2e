package cn.valleria.member.model;

import cn.valleria.kkcore.api.NetResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The member's state and licence transfers, form-encoded like DeviceReportApi.
 */
public interface MemberApi {

    /**
     * The member of the device in the form (the device fields, userId among them).
     */
    @FormUrlEncoded
    @POST("app/member/sync")
    Call<NetResponse<ProMember>> syncMember(@FieldMap Map<String, String> params);

    /**
     * Moves the licence to another user id (sourceId, targetId, remark, randomNo).
     */
    @FormUrlEncoded
    @POST("app/license/transfer")
    Call<NetResponse<Object>> transferLicense(@FieldMap Map<String, Object> params);
}
