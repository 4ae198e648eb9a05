// Stand-in for iText 5's Chunk (iText is AGPL): OpenPDF's chunk under iText's name.
package com.itextpdf.text;

public class Chunk extends com.lowagie.text.Chunk implements Element {
    public static final Chunk NEWLINE = new Chunk("\n");

    public Chunk(String content) {
        super(content);
    }

    public Chunk(String content, Font font) {
        super(content, font);
    }
}
