// Stand-in for iText 5's Paragraph (iText is AGPL): OpenPDF's paragraph under iText's name.
package com.itextpdf.text;

public class Paragraph extends com.lowagie.text.Paragraph implements Element {
    public Paragraph() {
    }

    public Paragraph(String string) {
        super(string);
    }

    public Paragraph(String string, Font font) {
        super(string, font);
    }

    public Paragraph(Phrase phrase) {
        super(phrase);
    }
}
