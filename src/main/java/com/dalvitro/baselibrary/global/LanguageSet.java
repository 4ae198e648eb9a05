/*
 * Two language settings, ZH and EN, held as enum constants.
 */
package com.dalvitro.baselibrary.global;

/**
 * 语言设置
 */
public enum LanguageSet {
    ZH,
    EN
}
