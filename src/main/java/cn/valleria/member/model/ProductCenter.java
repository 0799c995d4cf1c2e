package cn.valleria.member.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.valleria.kkcore.api.NetResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the products by number: fetched from the server, and kept in a private preferences file
 * so that the last known details show before a fetch ends.
 */
public class ProductCenter {

    private static final String PREFS_NAME = "kk_product_center";

    private final SharedPreferences prefs;
    private final ProductService service;
    private final Map<String, Product> products = new HashMap<>();

    public interface ProductCallback {
        void onFetched(List<Product> products);
    }

    private ProductCenter(Context context, ProductService service) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.service = service;
    }

    public static ProductCenter createProductCenter(Context context, ProductService service) {
        return new ProductCenter(context.getApplicationContext(), service);
    }

    /**
     * Loads the cached details of these products; their syncTime stays the time they were fetched.
     */
    public void loadProductsFromCache(List<String> productNos) {
        for (String productNo : productNos) {
            if (!prefs.contains(productNo + ".price")) {
                continue;
            }
            Product product = new Product();
            product.setProductNo(productNo);
            product.setProductTitle(prefs.getString(productNo + ".title", null));
            product.setProductSubtitle(prefs.getString(productNo + ".subtitle", null));
            product.setProductPrice(prefs.getInt(productNo + ".price", 0));
            product.setSyncTime(new Date(prefs.getLong(productNo + ".syncTime", 0L)));
            products.put(productNo, product);
        }
    }

    /**
     * Asks the server for these products. On a successful answer they replace the held ones, are
     * cached and passed to the callback (Retrofit calls back on the main thread); on any failure the callback is not
     * called and the held products stay.
     */
    public void fetchProducts(List<String> productNos, final ProductCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("productNos", TextUtils.join(",", productNos));
        service.fetchProducts(params).enqueue(new Callback<NetResponse<List<Product>>>() {
            @Override
            public void onResponse(Call<NetResponse<List<Product>>> call, Response<NetResponse<List<Product>>> response) {
                NetResponse<List<Product>> ret = response.body();
                if (ret == null || ret.getCode() != 200 || ret.getData() == null) {
                    return;
                }
                final List<Product> fetched = new ArrayList<>(ret.getData());
                Date now = new Date();
                SharedPreferences.Editor editor = prefs.edit();
                for (Product product : fetched) {
                    product.setSyncTime(now);
                    String no = product.getProductNo();
                    editor.putString(no + ".title", product.getProductTitle());
                    editor.putString(no + ".subtitle", product.getProductSubtitle());
                    editor.putInt(no + ".price", product.getProductPrice());
                    editor.putLong(no + ".syncTime", now.getTime());
                    products.put(no, product);
                }
                editor.apply();
                callback.onFetched(fetched);
            }

            @Override
            public void onFailure(Call<NetResponse<List<Product>>> call, Throwable t) {
            }
        });
    }

    /**
     * The held product with this number, or null when it was neither fetched nor cached.
     */
    public Product getProduct(String productNo) {
        return products.get(productNo);
    }
}
