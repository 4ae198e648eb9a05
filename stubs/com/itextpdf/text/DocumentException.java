// Stand-in for iText 5's DocumentException (iText is AGPL): what OpenPDF throws, under iText's
// name. Unchecked like OpenPDF's, which the stand-in's Image.getInstance hides.
package com.itextpdf.text;

public class DocumentException extends com.lowagie.text.DocumentException {
    public DocumentException(Exception cause) {
        super(cause);
    }
}
