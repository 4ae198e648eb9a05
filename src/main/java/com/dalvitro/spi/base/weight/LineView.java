/*
 * Pairs a Line with a label as a ViewParentBean, starting with an empty content string; the other
 * methods read and replace the label, line, content and id.
 */
package com.dalvitro.spi.base.weight;

import com.dalvitro.baselibrary.bean.regionalTemp.ViewParentBean;
import com.dalvitro.iruvc.utils.Line;

import java.util.UUID;

public class LineView extends ViewParentBean {
    private Line mLine;

    public LineView(String label, Line line) {
        // A new random UUID on each construction gives instances built with equal label and line
        // distinct ids, until setId replaces one.
        this.id = UUID.randomUUID().toString();
        this.mLabel = label;
        this.mContent = "";
        this.mLine = line;
    }

    public String getmLabel() {
        return mLabel;
    }

    public void setmLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    public Line getmLine() {
        return mLine;
    }

    public void setmLine(Line mLine) {
        this.mLine = mLine;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
