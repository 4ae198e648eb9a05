/*
 * Receives a weather icon as an InputStream on success, or the Exception on failure.
 */
package com.dalvitro.baselibrary.http;

import java.io.InputStream;

public interface WeatherIconCallBack {
    void onSuccess(InputStream inputStreamIcon);
    void onFailure(Exception e);
}
