/*
 * Holds fully qualified class names as strings, so initialiser classes can be named without
 * compile-time references to them.
 */
package com.dalvitro.baselibrary.config;

/**
 * 说明：模块化反射配置
 */
public class ModuleLifecycleReflexs {
    private static final String RXBaseModuleInit = "com.dalvitro.baselibrary.base.RXBaseModuleInit";
    private static final String AppModuleInit = "com.dalvitro.usbCamera.AppModuleInit";
    private static final String UpdateModuleInit = "com.dalvitro.updatemodule.UpdateModuleInit";
    //子模块application生命周期
    public static String[] initModuleNames = new String[]{
            RXBaseModuleInit,
            AppModuleInit,
            UpdateModuleInit};
}
