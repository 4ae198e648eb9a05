// Stand-in for iText 5's FontFactory (iText is AGPL): OpenPDF's font factory, which takes a font
// file's path (read from the file system or the class path) or a built-in font's name.
package com.itextpdf.text;

public class FontFactory {
    public static Font getFont(String fontname, String encoding, boolean embedded, float size,
                               int style) {
        return new Font(com.lowagie.text.FontFactory.getFont(fontname, encoding, embedded, size,
                style));
    }
}
