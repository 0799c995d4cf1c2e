/*
 * Maps a payment parameter map onto the single order-info field; fromMap returns null whenever
 * BeanMapper throws.
 */
package cn.valleria.alipay;

import com.app.core.util.BeanMapper;
import java.util.Map;
public class AlipayCreateOrderExtra {
    public String AlipayOrderInfo;

    public static AlipayCreateOrderExtra fromMap(Map<String, String> map){
        try {
            return (AlipayCreateOrderExtra) BeanMapper.toObject(map, AlipayCreateOrderExtra.class);
        } catch (Exception e) {

        }
        return null;
    }
}
