/*
 * Maps the MIME_TYPE_ flag constants to enum entries; GIF has no entry.
 */
package com.branomex.album.constant

enum class MimeType(val value: Int) {

    PIC(MIME_TYPE_PIC),
    VIDEO(MIME_TYPE_VIDEO),
    PDF(MIME_TYPE_PDF),
    ALL(MIME_TYPE_ALL);
}
