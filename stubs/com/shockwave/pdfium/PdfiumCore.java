// Stand-in for pdfium-android's PdfiumCore, whose renderer is a native library for Android devices
// only. A plain stand-in: it reads the first page's size (its MediaBox) from
// the file and renders a page as blank paper of that size, without its content.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*]");

    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        byte[] bytes;
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            bytes = in.readAllBytes();
        }
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) throw new IOException("not a PDF file");
        // A4 where the size is hidden (compressed object streams).
        float width = 595, height = 842;
        Matcher box = MEDIA_BOX.matcher(text);
        if (box.find()) {
            width = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
            height = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
        }
        return new PdfDocument(width, height);
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        return Math.round(doc.pageWidth);
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        return Math.round(doc.pageHeight);
    }

    /** Paints the page's paper at (startX, startY) with size (drawSizeX, drawSizeY). */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY) {
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(startX, startY, startX + drawSizeX, startY + drawSizeY);
        canvas.drawColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
    }
}
