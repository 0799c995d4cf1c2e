/*
 * Resolves the ad network ids the app uses and keeps a name-to-AdProvider registry, which the
 * constructor fills with "baidu" and "gdt". getAdSettings builds one KKAdSettings the first time
 * it is called. For each id it prefers the value in the "AdIds" online config JSON and otherwise
 * uses a string resource. The result is then cached, so the online config is read only once per
 * factory instance.
 */
package cn.valleria.kkcore.ad;

import android.content.Context;

import cn.valleria.kkcore.ad.baidu.BaiduProvider;
import cn.valleria.kkcore.ad.gdt.GdtProvider;
import cn.valleria.kkcore.utils.ResourceHelper;

import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告厂商Agent工厂
 */
public class AdAgentFactory {

    private Context context;
    private KKAdSettings adSettings;
    /**
     * Keys are the agent names that getAgentCreator looks up; the 5 is only an initial capacity,
     * not a limit.
     */
    private Map<String, AdProvider> creators = new HashMap<String, AdProvider>(5);  // Creator Key - AdProvider

    public AdAgentFactory(Context context) {
        this.context = context;

        // 注册创建器
        creators.put("baidu", new BaiduProvider());
        creators.put("gdt", new GdtProvider());
    }

    /**
     * Returns null for a name that was never registered.
     */
    public AdProvider getAgentCreator(String agentName) {
        return creators.get(agentName);
    }

    /**
     * A put on an existing name replaces that provider, so the built-in "baidu" or "gdt" providers
     * can be overridden this way.
     */
    public void registerAgentCreator(String agentName, AdProvider creator) {
        creators.put(agentName, creator);
    }

    /**
     * 获取广告厂商ID设置实体
     *
     * @return KKAdSettings
     */
    public KKAdSettings getAdSettings() {
        // Lazy, one-time build: online values that change later are not picked up by this factory
        // instance.
        if (adSettings == null) {
            adSettings = new KKAdSettings();

            JSONObject root = null;

            String onlineJson = OnlineConfigAgent.getInstance().getConfigParams(context, "AdIds");
            // If the online parameter is missing or is not valid JSON, root stays null and every
            // id below falls back to its string resource.
            if (onlineJson != null) {
                try {
                    root = new JSONObject(onlineJson);
                } catch (JSONException ignored) {
                }
            }

            // Each call pairs an online JSON key with a resource name; for example, a "GDTAppId"
            // entry online takes precedence over the ads_gdt_app_id resource.
            adSettings.setAdmobBannerId(getAdConfigId(root, "AdmobBannerId", "ads_google_banner_id"));
            adSettings.setAdmobInterstitialId(getAdConfigId(root, "AdmobInterstitialId", "ads_google_interstitial_id"));
            adSettings.setBaiduAppId(getAdConfigId(root, "BaiduAppId", "ads_baidu_app_id"));
            adSettings.setBaiduBannerId(getAdConfigId(root, "BaiduBannerId", "ads_baidu_banner_place_id"));
            adSettings.setBaiduInterstitialId(getAdConfigId(root, "BaiduInterstitialId", "ads_baidu_interstitial_place_id"));
            adSettings.setBaiduSplashId(getAdConfigId(root, "BaiduSplashId", "ads_baidu_splash_place_id"));
            adSettings.setGdtAppId(getAdConfigId(root, "GDTAppId", "ads_gdt_app_id"));
            adSettings.setGdtBannerId(getAdConfigId(root, "GDTBannerId", "ads_gdt_banner_id"));
            adSettings.setGdtInterstitialId(getAdConfigId(root, "GDTInterstitialId", "ads_gdt_interstitial_id"));
            adSettings.setGdtSplashId(getAdConfigId(root, "GDTSplashId", "ads_gdt_splash_id"));
            adSettings.setXmAppId(getAdConfigId(root, "XmAppId", "ads_xm_app_id"));
            adSettings.setXmBannerId(getAdConfigId(root, "XmBannerId", "ads_xm_banner_id"));
            adSettings.setXmSplashId(getAdConfigId(root, "XmSplashId", "ads_xm_splash_id"));
        }

        return adSettings;
    }

    /**
     * Returns the online value under onlineKey when there is one, else the value of the string
     * resource named resConfigName, e.g. "ads_gdt_app_id" for the GDT app id.
     */
    private String getAdConfigId(JSONObject onlineRoot, String onlineKey, String resConfigName) {
        String configId = null;

        // 使用在线配置
        if (onlineRoot != null) {
            // The null fallback makes an absent key yield null, which is what triggers the
            // resource lookup below.
            configId = onlineRoot.optString(onlineKey, null);
        }

        // 使用本地配置
        if (configId == null) {
            configId = ResourceHelper.getStringResourceByName(context, resConfigName);
        }

        return configId;
    }
}
