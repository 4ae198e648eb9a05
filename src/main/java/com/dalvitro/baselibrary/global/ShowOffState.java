/*
 * Names three states: help document, user agreement and about us.
 */
package com.dalvitro.baselibrary.global;

public enum ShowOffState {
    HELP_DOC,
    USER_AGREEMENT,
    ABOUT_US;
}
