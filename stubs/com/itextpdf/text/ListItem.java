// Stand-in for iText 5's ListItem (iText is AGPL): OpenPDF's list item under iText's name.
package com.itextpdf.text;

public class ListItem extends com.lowagie.text.ListItem implements Element {
    public ListItem(String string) {
        super(string);
    }

    public ListItem(String string, Font font) {
        super(string, font);
    }
}
