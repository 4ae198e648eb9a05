/*
 * Groups route path strings by module. Each nested class prefixes its page names with its own
 * private ROOT, giving paths such as "/spidual/SpiGpuEditActivity". All values are compile-time
 * string constants.
 */
package com.dalvitro.baselibrary.router;

public class RoutePath {

    public static class APP {
        private static final String ROOT = "/app";
        public static final String PAGE_GuideActivity = ROOT + "/GuideActivity";


    }

    public static class BaseLibrary {
        private static final String ROOT = "/baselibrary";
        public static final String PAGE_MyError = ROOT + "/MyError";


    }

    public static class SettingModule {
        private static final String ROOT = "/setting";
        /**
         * The path is "/setting/ShowActivity", which differs from the field name, and routing goes
         * by the string.
         */
        public static final String PAGE_ShowOffActivity = ROOT + "/ShowActivity";


    }

    public static class SpiDualModule {
        private static final String ROOT = "/spidual";
        /**
         * Resolves to "/spidual/NewHomeActivity", not to the field's SpiGpuNewHome name.
         */
        public static final String PAGE_SpiGpuNewHomeActivity = ROOT + "/NewHomeActivity";
        public static final String PAGE_SpiGpuEditActivity = ROOT + "/SpiGpuEditActivity";
        public static final String PAGE_GenerateReportActivity = ROOT + "/GenerateReportActivity";

        public static final String PAGE_ManualAlignActivity = ROOT + "/ManualAlignActivity";
        /**
         * Fragment routes share the same "/spidual" prefix as activities, so every name within a
         * module must be unique.
         */
        public static final String PAGE_ManualAlignFragment = ROOT + "/ManualAlignFragment";
        public static final String PAGE_SpiGpuEditFragment = ROOT + "/SpiGpuEditFragment";
    }
}
