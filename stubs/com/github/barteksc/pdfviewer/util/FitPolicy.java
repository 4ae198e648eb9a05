// Stand-in for android-pdf-viewer's FitPolicy (com.github.barteksc.pdfviewer), which no registry
// serves: how a page is fitted to the view.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
