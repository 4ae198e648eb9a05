// Stand-in for iText 5's PageSize (iText is AGPL): OpenPDF's A4 (595 x 842 pt).
package com.itextpdf.text;

import com.lowagie.text.Rectangle;

public class PageSize {
    public static final Rectangle A4 = com.lowagie.text.PageSize.A4;
}
