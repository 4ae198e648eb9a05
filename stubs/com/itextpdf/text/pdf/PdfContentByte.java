// Stand-in for iText 5's PdfContentByte (iText is AGPL): holds the page's direct content of
// OpenPDF's writer.
package com.itextpdf.text.pdf;

public class PdfContentByte {
    final com.lowagie.text.pdf.PdfContentByte canvas;

    PdfContentByte(com.lowagie.text.pdf.PdfContentByte canvas) {
        this.canvas = canvas;
    }
}
