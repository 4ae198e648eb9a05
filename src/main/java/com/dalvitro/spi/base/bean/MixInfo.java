package com.dalvitro.spi.base.bean;

/**
 * A change of the mix menu's slider: its left and right values and whether a finger moved it.
 */
public class MixInfo {
    private boolean fromUser;
    private float leftValue;
    private float rightValue;

    public MixInfo() {
    }

    public MixInfo(boolean fromUser, float leftValue, float rightValue) {
        this.fromUser = fromUser;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    public boolean isFromUser() {
        return fromUser;
    }

    public void setFromUser(boolean fromUser) {
        this.fromUser = fromUser;
    }

    public float getLeftValue() {
        return leftValue;
    }

    public void setLeftValue(float leftValue) {
        this.leftValue = leftValue;
    }

    public float getRightValue() {
        return rightValue;
    }

    public void setRightValue(float rightValue) {
        this.rightValue = rightValue;
    }
}
