// Stand-in for pdfium-android's PdfDocument (the native PDF renderer runs only on Android devices):
// an opened document, as the stand-in PdfiumCore reads it.
package com.shockwave.pdfium;

public class PdfDocument {
    final float pageWidth;
    final float pageHeight;

    PdfDocument(float pageWidth, float pageHeight) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }
}
