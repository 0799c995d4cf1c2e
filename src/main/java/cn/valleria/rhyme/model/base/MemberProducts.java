/*
 * Returns a new list on each call holding one product identifier string.
 */
package cn.valleria.rhyme.model.base;

import java.util.ArrayList;

public class MemberProducts {
    public static ArrayList<String> getProductIds() {
        ArrayList<String> ids = new ArrayList<>(2);
        ids.add("android.rhyme.iap.member1year");
        return ids;
    }
}
