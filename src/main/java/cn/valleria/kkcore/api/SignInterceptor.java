/*
 * Signs each outgoing form request. It copies the form fields plus any extra parameters, sorts
 * them by name and joins them as name=value pairs with ampersands. It then appends the secret and
 * adds the lowercase MD5 hex of that string as a sign field before sending the rebuilt request.
 */
package cn.valleria.kkcore.api;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import com.blankj.utilcode.util.EncryptUtils;

public class SignInterceptor implements Interceptor {

    private String secret="SIGN_SECRET_PLACEHOLDER";
    private Map<String, String> extraParams;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Requires a form body: any other body type fails the cast, and a request without a body
        // fails on size.
        FormBody body = (FormBody) request.body();
        Map<String, String> map = new HashMap<>(body.size());
        FormBody.Builder newFormBuilder = new FormBody.Builder();
        for (int i = 0; i < body.size(); i++) {
            String k = body.name(i);
            String v = body.value(i);
            // A repeated name keeps only its last value in the signed map, yet every copy is still
            // sent.
            map.put(k, v);
            newFormBuilder.add(k, v);
        }

        //添加上额外的参数
        if (extraParams != null) {
            for (String k : extraParams.keySet()) {
                String v = extraParams.get(k);
                map.put(k, v);
                newFormBuilder.add(k, v);
            }
        }

        // 参数排序
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            sb.append(k).append("=").append(map.get(k)).append("&");
        }

        String st = sb.toString();
        // Example: fields b=2 and a=1 sign the string a=1&b=2 followed by the secret. With no
        // fields, only the secret is hashed.
        if (st.length() > 0) {
            st = st.substring(0, st.length() - 1);
        }

        String sign = EncryptUtils.encryptMD5ToString(st + this.secret).toLowerCase();
        newFormBuilder.add("sign", sign);
        Request.Builder newBuilder = request.newBuilder();
        FormBody newBody = newFormBuilder.build();
        newBuilder.post(newBody);
        return chain.proceed(newBuilder.build());
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

}
