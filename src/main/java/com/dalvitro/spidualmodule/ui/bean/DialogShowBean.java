package com.dalvitro.spidualmodule.ui.bean;

/**
 * What InputDialog shows: its message and the text its input field starts with.
 */
public class DialogShowBean {
    private final String content;
    private final String editTextInput;

    public DialogShowBean(String content, String editTextInput) {
        this.content = content;
        this.editTextInput = editTextInput;
    }

    public String getContent() {
        return content;
    }

    public String getEditTextInput() {
        return editTextInput;
    }
}
