/*
 * Each stage creates its own instances of the classes in ModuleLifecycleReflexs.initModuleNames,
 * through their no-argument constructors, and calls them in array order. So a module's ahead and
 * low calls reach two different objects, and no state carries from one stage to the other.
 */
package com.dalvitro.baselibrary.config;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.base.RXBaseIModuleInit;

/**
 * Runs the init classes that ModuleLifecycleReflexs names, each stage over all of them in order.
 */
public class ModuleLifecycleConfig {
    private static final ModuleLifecycleConfig INSTANCE = new ModuleLifecycleConfig();

    public static ModuleLifecycleConfig getInstance() {
        return INSTANCE;
    }

    public void initModuleAhead(Application application) {
        for (RXBaseIModuleInit init : modules()) {
            init.onInitAhead(application);
        }
    }

    public void initModuleLow(Application application) {
        for (RXBaseIModuleInit init : modules()) {
            init.onInitLow(application);
        }
    }

    private static RXBaseIModuleInit[] modules() {
        String[] names = ModuleLifecycleReflexs.initModuleNames;
        RXBaseIModuleInit[] inits = new RXBaseIModuleInit[names.length];
        for (int i = 0; i < names.length; i++) {
            try {
                // A class that is missing, abstract, has no accessible no-argument constructor, or
                // whose constructor throws is logged and rethrown as IllegalStateException.
                // Because the whole array is built first, no module runs that stage.
                inits[i] = (RXBaseIModuleInit) Class.forName(names[i]).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                LogUtils.e("ModuleLifecycleConfig", "module init " + names[i] + " not found: " + e);
                throw new IllegalStateException(e);
            }
        }
        return inits;
    }
}
