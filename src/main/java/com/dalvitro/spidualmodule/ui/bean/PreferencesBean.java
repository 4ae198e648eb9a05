/*
 * Parcelable record of a label, an int type and a float array of points. writeToParcel, the Parcel
 * constructor and readFromParcel all use the same order: string, int, float array. These three
 * must stay in step for unparcelling to work.
 */
package com.dalvitro.spidualmodule.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PreferencesBean  implements Parcelable {
    private String label;
    private int type;
    private float[] points;
    public static final Creator<PreferencesBean> CREATOR = new Creator<PreferencesBean>() {
        @Override
        public PreferencesBean createFromParcel(Parcel in) {
            return new PreferencesBean(in);
        }

        @Override
        public PreferencesBean[] newArray(int size) {
            return new PreferencesBean[size];
        }
    };

    public PreferencesBean(String label, int type, float[] points) {
        this.label = label;
        this.type = type;
        this.points = points;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeInt(type);
        // A null array is written as length -1, and createFloatArray reads that back as null, so a
        // null points value survives the round trip.
        dest.writeFloatArray(points);
    }

    /**
     * Refills this existing instance from a parcel instead of creating a new one, reading fields
     * in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel in){
        label = in.readString();
        type = in.readInt();
        points = in.createFloatArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected PreferencesBean(Parcel in) {
        label = in.readString();
        type = in.readInt();
        points = in.createFloatArray();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float[] getPoints() {
        return points;
    }

    public void setPoints(float[] points) {
        this.points = points;
    }

}
