// Stand-in for iText 5's PdfChunk (iText is AGPL): the type in SplitCharacter's signature only.
package com.itextpdf.text.pdf;

public class PdfChunk {
}
