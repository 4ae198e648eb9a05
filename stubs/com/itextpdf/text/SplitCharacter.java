// Stand-in for iText 5's SplitCharacter (iText is AGPL): the interface alone; nothing here hands
// one to a chunk.
package com.itextpdf.text;

import com.itextpdf.text.pdf.PdfChunk;

public interface SplitCharacter {
    boolean isSplitCharacter(int start, int current, int end, char[] cc, PdfChunk[] ck);
}
