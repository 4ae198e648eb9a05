// Stand-in for iText 5's Font (iText is AGPL): OpenPDF's font under iText's name.
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

public class Font extends com.lowagie.text.Font {
    public enum FontFamily {
        HELVETICA
    }

    public Font(FontFamily family, float size, int style, BaseColor color) {
        super(getFamilyIndex(family.name()), size, style, color);
    }

    public Font(BaseFont baseFont, float size, int style) {
        super(baseFont.font, size, style);
    }

    Font(com.lowagie.text.Font font) {
        super(font);
    }
}
