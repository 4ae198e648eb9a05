// Stand-in for android-pdf-viewer's FitPolicy (the library is not served): how pages fit the view.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
