// Stand-in for iText 5's FontSelector (iText is AGPL): OpenPDF's, which gives each run of text the
// first added font that has its glyphs.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Phrase;

public class FontSelector extends com.lowagie.text.pdf.FontSelector {
    @Override
    public Phrase process(String text) {
        return new Phrase(super.process(text));
    }
}
