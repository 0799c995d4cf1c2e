package cn.valleria.kkcore.app;

import java.util.HashMap;
import java.util.Map;

/**
 * The application's services by key, e.g. "SERVICE_KEY_VALLERIA" for the DeviceManager.
 */
public class KKServiceCenter {

    private final Map<String, Object> services = new HashMap<>();

    public void registerService(String key, Object service) {
        services.put(key, service);
    }

    /**
     * Returns null for a key with no registered service.
     */
    public Object getService(String key) {
        return services.get(key);
    }
}
