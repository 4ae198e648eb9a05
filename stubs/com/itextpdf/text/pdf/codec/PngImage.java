// Stand-in for iText 5's PngImage (iText is AGPL): the stream's bytes as an image that OpenPDF
// reads.
package com.itextpdf.text.pdf.codec;

import com.itextpdf.text.Image;

import java.io.IOException;
import java.io.InputStream;

public class PngImage {
    public static Image getImage(InputStream is) throws IOException {
        return Image.getInstance(is.readAllBytes());
    }
}
