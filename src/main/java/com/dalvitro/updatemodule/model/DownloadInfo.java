package com.dalvitro.updatemodule.model;

/**
 * The version description that the update server sends (JSON, read with Gson): the new version,
 * its notes, whether the update is forced and where the file lies (absolute, or relative to the
 * server's address).
 */
public class DownloadInfo {
    private int prodVersionCode;
    private String prodVersionName;
    private String updateLog;
    private boolean forceUpdateFlag;
    private String apkUrl;

    public int getProdVersionCode() {
        return prodVersionCode;
    }

    public String getProdVersionName() {
        return prodVersionName;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public boolean isForceUpdateFlag() {
        return forceUpdateFlag;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
