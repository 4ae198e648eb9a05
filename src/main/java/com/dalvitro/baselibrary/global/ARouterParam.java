/*
 * Holds a single routing parameter key whose string value is the same as its field name.
 */
package com.dalvitro.baselibrary.global;

public class ARouterParam {
    public final static String SHOW_OFF_PAGE = "SHOW_OFF_PAGE";

}
