package com.branomex.album;

/**
 * MIME types the album queries by name; toString gives the MIME string.
 */
public enum MimeType {
    PDF("application/pdf"),
    GIF("image/gif");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * Takes a file path (which may be null) and tells a PDF by its suffix.
     */
    public static boolean isPdf(String path) {
        return path != null && path.toLowerCase().endsWith(".pdf");
    }
}
