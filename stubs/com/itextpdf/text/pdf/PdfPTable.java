// Stand-in for iText 5's PdfPTable (iText is AGPL): OpenPDF's table under iText's name.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Element;

public class PdfPTable extends com.lowagie.text.pdf.PdfPTable implements Element {
    public PdfPTable(float[] relativeWidths) {
        super(relativeWidths);
    }
}
