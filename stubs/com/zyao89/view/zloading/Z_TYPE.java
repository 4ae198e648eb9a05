// Stand-in for ZLoading's animation types (com.zyao89.view.zloading), which no registry serves.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    CIRCLE
}
