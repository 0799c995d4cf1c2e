/*
 * Checks SignInterceptor by sending a form through a Retrofit ProductService to the test server. A
 * second interceptor, added after the signer, records each request as the signer leaves it, so the
 * test can read the final form body. The expected sign is computed separately with MessageDigest
 * over the sorted pairs and the secret, and the empty case shows the sign is then taken over the
 * secret alone.
 */
package cn.valleria.kkcore.api;

import cn.valleria.member.model.Product;
import cn.valleria.member.model.ProductService;
import cn.valleria.rhyme.Screens;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;

/**
 * The sign rule: the form's pairs sorted by key, joined with "&", the secret appended, md5 in
 * lower case, sent as the last field "sign".
 */
@RunWith(RobolectricTestRunner.class)
public class SignRuleTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Test
    public void formIsSignedOverItsSortedPairsAndTheSecret() throws Exception {
        SignInterceptor sign = new SignInterceptor();
        // The secret must be set before any request is signed.
        sign.setSecret("s3cret");
        final List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(sign)
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                })
                .build();
        ProductService service = new Retrofit.Builder()
                .baseUrl(System.getProperty("valleria.api.url"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ProductService.class);

        // LinkedHashMap keeps insertion order: productNos stays the first field although it sorts
        // second, so sorting changes only the signed string.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("productNos", "android.rhyme.iap.member1year");
        form.put("userId", "10000001");
        form.put("appBundleId", "cn.valleria.rhyme");
        Response<NetResponse<List<Product>>> answer = service.fetchProducts(form).execute();
        assertEquals(200, answer.body().getCode());
        assertEquals("专业版一年", answer.body().getData().get(0).getProductTitle());

        FormBody body = (FormBody) sent.get(0).body();
        // Three form fields plus the appended sign.
        assertEquals(4, body.size());
        assertEquals("productNos", body.name(0));
        assertEquals("sign", body.name(3));
        // Sorted by key: appBundleId, productNos, userId; the secret follows the last value with
        // no separator.
        assertEquals(md5("appBundleId=cn.valleria.rhyme&productNos=android.rhyme.iap.member1year"
                + "&userId=10000001s3cret"), body.value(3));

        // An empty form signs the secret alone.
        service.fetchProducts(new LinkedHashMap<String, String>()).execute();
        FormBody empty = (FormBody) sent.get(1).body();
        assertEquals(1, empty.size());
        assertEquals(md5("s3cret"), empty.value(0));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, …) reads the digest as positive, and %032x pads to 32 lower-case hex
        // digits, keeping leading zeros.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
