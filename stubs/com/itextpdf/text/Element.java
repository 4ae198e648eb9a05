// Stand-in for iText 5's Element (iText is AGPL): OpenPDF's element interface under iText's name,
// so that OpenPDF lays out and writes every element; its alignment constants are OpenPDF's.
package com.itextpdf.text;

public interface Element extends com.lowagie.text.Element {
}
