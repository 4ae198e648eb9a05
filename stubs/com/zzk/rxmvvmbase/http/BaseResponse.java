// Stand-in for the private MVVM library com.zzk.rxmvvmbase (see base/BaseApplication).
package com.zzk.rxmvvmbase.http;

/** A server's answer: a code, a message and the result. */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
