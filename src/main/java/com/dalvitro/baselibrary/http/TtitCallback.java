/*
 * Callback for a request with a text result: onSuccess receives the response string and onFailure
 * the exception.
 */
package com.dalvitro.baselibrary.http;

public interface TtitCallback {
    void onSuccess(String data);
    void onFailure(Exception e);
}
