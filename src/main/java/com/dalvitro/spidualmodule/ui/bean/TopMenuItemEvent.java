package com.dalvitro.spidualmodule.ui.bean;

/**
 * Asks the top menu to show the item at position as selected or not, and as enabled or not.
 */
public class TopMenuItemEvent {
    private final int position;
    private final boolean selected;
    private final boolean enabled;

    public TopMenuItemEvent(int position, boolean selected, boolean enabled) {
        this.position = position;
        this.selected = selected;
        this.enabled = enabled;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
