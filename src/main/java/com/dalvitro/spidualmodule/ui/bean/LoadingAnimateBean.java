/*
 * Holds two flags for a loading indicator: whether it is shown and whether it animates.
 */
package com.dalvitro.spidualmodule.ui.bean;

public class LoadingAnimateBean {
    private boolean isShow, isAnimate;

    /**
     * With this constructor isAnimate keeps Java's default of false.
     */
    public LoadingAnimateBean(boolean isShow) {
        this.isShow = isShow;
    }

    public LoadingAnimateBean(boolean isShow, boolean isAnimate) {
        this.isShow = isShow;
        this.isAnimate = isAnimate;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isAnimate() {
        return isAnimate;
    }

    public void setAnimate(boolean animate) {
        isAnimate = animate;
    }

}
