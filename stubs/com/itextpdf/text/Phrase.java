// Stand-in for iText 5's Phrase (iText is AGPL): OpenPDF's phrase under iText's name.
package com.itextpdf.text;

public class Phrase extends com.lowagie.text.Phrase implements Element {
    public Phrase() {
    }

    public Phrase(String string) {
        super(string);
    }

    public Phrase(com.lowagie.text.Phrase phrase) {
        super(phrase);
    }
}
