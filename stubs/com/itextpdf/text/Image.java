// Stand-in for iText 5's Image (iText is AGPL): the image OpenPDF reads (JPEG itself, PNG and
// others through ImageIO), under iText's name.
package com.itextpdf.text;

import java.io.IOException;

public class Image extends com.lowagie.text.Image implements Element {
    /** OpenPDF copies an image through this constructor, by reflection, when a cell takes it. */
    public Image(com.lowagie.text.Image image) {
        super(image);
    }

    public static Image getInstance(String filename) throws BadElementException, IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(filename));
        } catch (com.lowagie.text.BadElementException e) {
            throw new BadElementException(e);
        }
    }

    public static Image getInstance(byte[] imgb) throws BadElementException, IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(imgb));
        } catch (com.lowagie.text.BadElementException e) {
            throw new BadElementException(e);
        }
    }
}
