// Stand-in for iText 5's PdfPCell (iText is AGPL): OpenPDF's table cell under iText's name.
package com.itextpdf.text.pdf;

public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {
}
