/*
 * Holds a fixed set of EXIF-style values as plain fields: make, model, orientation, original
 * date-time, a latitude/longitude pair and a user comment. They are filled through one constructor
 * and read or replaced through getters and setters, with no checks or conversion, so null or empty
 * values pass through as given.
 */
package com.dalvitro.baselibrary.bean;

public class ExifInterfaceBean {
    private String tagMake;
    private String tagModel;
    private String tagOrientation;
    private String tagDatetimeOriginal;
    /**
     * The constructor and setter store the caller's array reference, and the getter hands back
     * that same array, so changes to its elements on either side are shared.
     */
    private double[] tagLatLng;
    private String tagUserComment;
    /**
     * All six values are positional, and five of them are Strings of the same type, so swapping
     * two arguments still compiles.
     */
    public ExifInterfaceBean(String tagMake, String tagModel, String tagOrientation, String tagDatetimeOriginal, double[] tagLatLng, String tagUserComment) {
        this.tagMake = tagMake;
        this.tagModel = tagModel;
        this.tagOrientation = tagOrientation;
        this.tagDatetimeOriginal = tagDatetimeOriginal;
        this.tagLatLng = tagLatLng;
        this.tagUserComment = tagUserComment;
    }
    public String getTagMake() {
        return tagMake;
    }

    public void setTagMake(String tagMake) {
        this.tagMake = tagMake;
    }

    public String getTagModel() {
        return tagModel;
    }

    public void setTagModel(String tagModel) {
        this.tagModel = tagModel;
    }

    public String getTagOrientation() {
        return tagOrientation;
    }

    public void setTagOrientation(String tagOrientation) {
        this.tagOrientation = tagOrientation;
    }

    public String getTagDatetimeOriginal() {
        return tagDatetimeOriginal;
    }

    public void setTagDatetimeOriginal(String tagDatetimeOriginal) {
        this.tagDatetimeOriginal = tagDatetimeOriginal;
    }

    public double[] getTagLatLng() {
        return tagLatLng;
    }

    public void setTagLatLng(double[] tagLatLng) {
        this.tagLatLng = tagLatLng;
    }

    public String getTagUserComment() {
        return tagUserComment;
    }

    public void setTagUserComment(String tagUserComment) {
        this.tagUserComment = tagUserComment;
    }




}
