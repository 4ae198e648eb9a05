/*
 * Base holding an id, label, content and a creation-time order stamp.
 */
package com.dalvitro.baselibrary.bean.regionalTemp;

import android.os.SystemClock;

public class ViewParentBean {
    public  String id;
    /**
     * 排序时候使用的标志
     */
    public  long order;

    public  String mLabel;
    public  String mContent;

    public ViewParentBean(){
        // elapsedRealtime never decreases, so later-built items get equal or larger order values.
        order = SystemClock.elapsedRealtime();
    }
}
