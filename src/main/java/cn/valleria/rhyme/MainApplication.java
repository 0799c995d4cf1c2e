/*
 * Wires up the app at startup and acts as the pro-membership listener. onCreate fetches the JNI
 * sign key and builds the DeviceManager that supplies both the signing interceptor and the
 * Retrofit instance. It registers DeviceManager, ProductCenter and ProMemberHandler in the service
 * center under string keys, then opens the greenDAO session and loads settings and history. Last,
 * it registers the dictionary data sources and sets static defaults read by the ad and
 * refresh-footer classes. Order matters: ProductCenter needs the DeviceManager's Retrofit, so
 * valleria must be built first.
 */
package cn.valleria.rhyme;

import cn.valleria.discovery.dictionaries.DictionaryRegister;
import cn.valleria.discovery.idiom.IdiomDataHandler;
import cn.valleria.discovery.term.PyLetterDataHandler;
import cn.valleria.discovery.term.TermDataHandler;
import cn.valleria.discovery.term.ZidianDataHandler;
import cn.valleria.discovery.twister.TwisterDataHandler;
import cn.valleria.greendao.gen.DaoMaster;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.kkcore.ad.KKBannerAd;
import cn.valleria.kkcore.ad.KKSplashActivity;
import cn.valleria.kkcore.app.KKBaseApplication;
import cn.valleria.kkcore.app.KKServiceCenter;
import cn.valleria.kkcore.api.DeviceManager;
import cn.valleria.member.model.ProMember;
import cn.valleria.member.model.ProMemberHandler;
import cn.valleria.member.model.ProductCenter;
import cn.valleria.member.model.ProductService;
import cn.valleria.rhyme.jni.Rhyme_JNI;
import cn.valleria.rhyme.model.base.ProductConfig;
import cn.valleria.rhyme.model.base.QuerySettings;
import cn.valleria.rhyme.model.db.BlessDatabaseHelper;
import cn.valleria.rhyme.model.db.RecentResource;
import cn.valleria.rhyme.model.history.QueryHistoryCache;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

import me.yokeyword.fragmentation.Fragmentation;

/**
 * Application入口类
 */
@SuppressWarnings("unused")
public class MainApplication extends KKBaseApplication implements ProMemberHandler.ProMemberHandlerListener {

    private DeviceManager valleria;
    private ProductCenter productCenter;
    private ProMemberHandler memberHandler;

    /**
     * Starts true and is set false only when the JNI key equals "error", ignoring case.
     */
    private boolean isApkSignSuccess = true;
    private BlessDatabaseHelper databaseHelper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private QuerySettings querySettings;
    private QueryHistoryCache historyCache;

    @Override
    public void onCreate() {
        super.onCreate();

        Fragmentation.builder()
                .stackViewMode(0)
                .debug(BuildConfig.DEBUG)
                .install();

        // 调用JNI方法 - 请求参数的加密签名
        String soKey = Rhyme_JNI.getSignKey(this);
        // Even on "error", soKey is still appended to the signing secret below.
        if ("error".equalsIgnoreCase(soKey)) {
            isApkSignSuccess = false;
        }

        // 注册服务
        KKServiceCenter serviceCenter = getServiceCenter();

        DeviceManager.Builder cb = new DeviceManager.Builder(this);
        valleria = cb.build();
        serviceCenter.registerService("SERVICE_KEY_VALLERIA", valleria);

        // Secret is a fixed prefix, then the http_sign_key string resource, then the JNI key,
        // concatenated in that order.
        String key = "HTTP_SIGN_KEY_PREFIX" + getString(R.string.http_sign_key) + soKey;
        valleria.getSignInterceptor().setSecret(key);

        // Launched only after the secret has been set on the sign interceptor.
        valleria.uploadDeviceAsync();

        ProductService ps = valleria.getRetrofit().create(ProductService.class);
        productCenter = ProductCenter.createProductCenter(this, ps);
        serviceCenter.registerService("KK_SERVICE_KEY_ProductCenter", productCenter);
        List<String> productNoList = ProductConfig.getProductNoList();
        // Only the product numbers listed by ProductConfig are loaded from the cache.
        productCenter.loadProductsFromCache(productNoList);

        memberHandler = ProMemberHandler.createHandler(this);
        // The listener is attached before the handler is registered, so didMemberUpdated can reach
        // this class from the start.
        memberHandler.setListener(this);
        serviceCenter.registerService("KK_SERVICE_KEY_ProMemberHandler", memberHandler);

        databaseHelper = new BlessDatabaseHelper(this);
        // Opens or creates the database synchronously during startup; getDaoSession hands this
        // single session to the rest of the app.
        daoMaster = new DaoMaster(databaseHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();

        querySettings = QuerySettings.load(this);
        historyCache = QueryHistoryCache.load(this);

        // 注册词信息数据源
        DictionaryRegister.registerDataSourceClass("TERM_SOURCE_CLASS", TermDataHandler.class);
        DictionaryRegister.registerDataSourceClass("ZIDIAN_SOURCE_CLASS", ZidianDataHandler.class);
        DictionaryRegister.registerDataSourceClass("IdiomDataSource", IdiomDataHandler.class);
        DictionaryRegister.registerDataSourceClass("TwisterDataSource", TwisterDataHandler.class);
        DictionaryRegister.registerDataSourceClass("PY_LETTER_DATA_SOURCE", PyLetterDataHandler.class);

        RecentResource.shrinkIfNeeded(this);

        // These static defaults are read by the splash and banner classes, so they must be set
        // before those components run.
        KKSplashActivity.sMainActivityClass = MainActivity.class;
        KKSplashActivity.sDefaultSplashAgentKey = "baidu";

        KKBannerAd.DEFAULT_AGENT_KEY = "baidu";

        // 隐藏加载完成的文字
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "全部加载完成";
    }

    public boolean isApkSignSuccess() {
        return isApkSignSuccess;
    }

    public QuerySettings getQuerySettings() {
        return querySettings;
    }

    public QueryHistoryCache getHistoryCache() {
        return historyCache;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public boolean isPro() {
        // memberHandler is null only until onCreate assigns it; before that, the base class answer
        // is used.
        if (memberHandler != null) {
            return memberHandler.hasProService();
        } else {
            return super.isPro();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    // --------------------- ProMemberHandlerListener

    @Override
    public void didMemberUpdated(ProMember member) {
        // Removes the banner only when the member has pro service; nothing here restores it when
        // pro service ends.
        KKBannerAd banner = getBannerAd();
        if (banner != null) {
            if (memberHandler.hasProService()) {
                banner.removeBanner();
            }
        }
    }
}
