package cn.valleria.member.model;

import cn.valleria.kkcore.api.NetResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Product details, form-encoded like DeviceReportApi.
 */
public interface ProductService {

    /**
     * The products named in "productNos" (comma-separated).
     */
    @FormUrlEncoded
    @POST("app/product/list")
    Call<NetResponse<List<Product>>> fetchProducts(@FieldMap Map<String, String> params);
}
