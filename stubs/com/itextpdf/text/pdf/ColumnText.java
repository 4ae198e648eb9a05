// Stand-in for iText 5's ColumnText (iText is AGPL): OpenPDF's ColumnText writes the line.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Phrase;

public class ColumnText {
    public static void showTextAligned(PdfContentByte canvas, int alignment, Phrase phrase,
                                       float x, float y, float rotation) {
        com.lowagie.text.pdf.ColumnText.showTextAligned(canvas.canvas, alignment, phrase, x, y,
                rotation);
    }
}
