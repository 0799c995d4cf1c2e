/*
 * Plain holder for one product's number, titles, price and sync time; Retrofit builds it from the
 * server's answer, ProductCenter fills it from its preference cache, and the getters read it back.
 */
package cn.valleria.member.model;

import java.util.Date;

/**
 * A product sold by the server. The price is in fen; syncTime is when this copy was fetched.
 */
public class Product {

    /**
     * Also the prefix of the product's cache keys in ProductCenter, for example
     * "<productNo>.price".
     */
    private String productNo;
    private String productTitle;
    private String productSubtitle;
    /**
     * An int, read and written with the int preference calls; zero when it was never set.
     */
    private int productPrice;
    /**
     * Null on a new instance until ProductCenter sets it after a fetch or a cache load.
     */
    private Date syncTime;

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductSubtitle() {
        return productSubtitle;
    }

    public void setProductSubtitle(String productSubtitle) {
        this.productSubtitle = productSubtitle;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public Date getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(Date syncTime) {
        this.syncTime = syncTime;
    }
}
