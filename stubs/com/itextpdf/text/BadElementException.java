// Stand-in for iText 5's BadElementException (iText is AGPL): an image OpenPDF could not take.
package com.itextpdf.text;

public class BadElementException extends DocumentException {
    public BadElementException(Exception cause) {
        super(cause);
    }
}
