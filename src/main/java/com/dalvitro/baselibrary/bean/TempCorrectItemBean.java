/*
 * Holds one row of temperature-correction data: an integer index, a label and three correction
 * values kept as Strings. The one constructor takes all five values, and the getters and setters
 * read or replace them without checks.
 */
package com.dalvitro.baselibrary.bean;

public class TempCorrectItemBean {
    private int index;
    private String label;
    /**
     * All three correction values are stored as Strings, so callers must parse them before doing
     * arithmetic, and they may hold null or non-numeric text.
     */
    private String temCorrTemp;
    private String temCorrdist;
    private String temCorrradi;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTemCorrTemp() {
        return temCorrTemp;
    }

    public void setTemCorrTemp(String temCorrTemp) {
        this.temCorrTemp = temCorrTemp;
    }

    public String getTemCorrdist() {
        return temCorrdist;
    }

    public void setTemCorrdist(String temCorrdist) {
        this.temCorrdist = temCorrdist;
    }

    public String getTemCorrradi() {
        return temCorrradi;
    }

    public void setTemCorrradi(String temCorrradi) {
        this.temCorrradi = temCorrradi;
    }

    /**
     * This is the only constructor, so an instance cannot be created without supplying all five
     * values, though null is accepted for the Strings.
     */
    public TempCorrectItemBean(int index, String label, String temCorrTemp, String temCorrdist, String temCorrradi){
        this.index=index;
        this.label=label;
        this.temCorrTemp=temCorrTemp;
        this.temCorrdist=temCorrdist;
        this.temCorrradi=temCorrradi;
    }
}
