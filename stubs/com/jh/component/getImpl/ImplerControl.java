/* Stand-in for the platform's component registry: implementations registered by component and interface name. */
package com.jh.component.getImpl;

import java.util.HashMap;
import java.util.Map;

public class ImplerControl {
    private static final ImplerControl INSTANCE = new ImplerControl();
    private final Map<String, Object> impls = new HashMap<>();

    public static ImplerControl getInstance() {
        return INSTANCE;
    }

    public void register(String component, String iface, Object impl) {
        impls.put(component + "/" + iface, impl);
    }

    /** The implementation registered for the component's interface, or null where the component is absent. */
    public Object getImpl(String component, String iface, Object arg) {
        return impls.get(component + "/" + iface);
    }
}
