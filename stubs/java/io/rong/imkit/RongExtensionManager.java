/* Stand-in for RongCloud IMKit 2.x's RongExtensionManager, which no registry serves: keeps the
 * extension modules whose plugins and emoticons the chat input shows. RongIM.init registers the
 * DefaultExtensionModule; a module registered after init gets onInit(appKey) at once. */
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {

    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private final List<IExtensionModule> modules = new ArrayList<>();
    private String appKey;

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    static void init(String appKey) {
        boolean first = INSTANCE.appKey == null;
        INSTANCE.appKey = appKey;
        if (first) INSTANCE.registerExtensionModule(new DefaultExtensionModule());
    }

    public List<IExtensionModule> getExtensionModules() {
        synchronized (this) {
            return new ArrayList<>(modules);
        }
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module == null) return;
        synchronized (this) {
            if (modules.contains(module)) return;
            modules.add(module);
        }
        if (appKey != null) module.onInit(appKey);
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        synchronized (this) {
            modules.remove(module);
        }
    }
}
