/*
 * Holds the in-app purchase product identifiers and the terms page address, and builds the list of
 * product ids whose prices are requested.
 */
package cn.valleria.rhyme.model.base;

import java.util.ArrayList;

/**
 * 配置平台中对应的产品标识
 */
public class ProductConfig {
    /**
     * 套餐 -- 年度套餐
     */
    private static final String PRODUCT_PRO_SERVICE_1_YEAR = "android.rhyme.iap.member1year";

    public static final String TERM_URL = "https://www.studio.example/static/app/color/term.html";

    /**
     * 获取商品价格时，需要请求的产品列表
     */
    public static ArrayList<String> getProductNoList(){
        ArrayList<String> productNos = new ArrayList<>(2);
        // The returned list holds just the yearly membership id.
        productNos.add(PRODUCT_PRO_SERVICE_1_YEAR);
        return productNos;
    }
}
