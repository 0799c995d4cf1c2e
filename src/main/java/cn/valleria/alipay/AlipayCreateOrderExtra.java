package cn.valleria.alipay;

import kit.core.common.util.MapConverter;

import java.util.Map;

public class AlipayCreateOrderExtra {
    public String AlipayOrderInfo;

    /**
     * Returns null if the map cannot be converted. Any conversion exception is caught and
     * discarded.
     */
    public static AlipayCreateOrderExtra fromMap(Map<String, String> map){
        try {
            return (AlipayCreateOrderExtra) MapConverter.toObject(map, AlipayCreateOrderExtra.class);
        } catch (Exception e) {

        }
        return null;
    }
}
