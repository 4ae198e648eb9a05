// Stand-in for iText 5's List (iText is AGPL): OpenPDF's list under iText's name.
package com.itextpdf.text;

public class List extends com.lowagie.text.List implements Element {
    public List(boolean numbered) {
        super(numbered);
    }

    public List(boolean numbered, boolean lettered) {
        super(numbered, lettered);
    }
}
