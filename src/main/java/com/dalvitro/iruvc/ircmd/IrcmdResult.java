package com.dalvitro.iruvc.ircmd;

/**
 * Result codes of the command library: 0 is success, failures are negative.
 */
public enum IrcmdResult {
    IRCMD_SUCCESS(0), IRCMD_ERROR_PARAM(-1);

    private final int value;

    IrcmdResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
