// Stand-in for Matisse's CaptureStrategy (not served): where a photo taken in the picker would be
// stored (public or private storage, the file provider's authority, the folder).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
