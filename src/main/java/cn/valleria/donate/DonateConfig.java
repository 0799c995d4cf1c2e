package cn.valleria.donate;

import java.io.Serializable;
import java.util.List;

/**
 * What the donate screen offers: the product number of the order, the picture it shows and the
 * amounts in fen.
 */
public class DonateConfig implements Serializable {

    private String productNo;
    private int imageViewResId;
    private List<Integer> moneys;

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public int getImageViewResId() {
        return imageViewResId;
    }

    public void setImageViewResId(int imageViewResId) {
        this.imageViewResId = imageViewResId;
    }

    public List<Integer> getMoneys() {
        return moneys;
    }

    public void setMoneys(List<Integer> moneys) {
        this.moneys = moneys;
    }
}
