/*
 * A logging contract with one method per level, plus an error variant that takes a throwable.
 */
package com.branomex.album.log

interface InfiLogInterface {
    fun logV(tag: String, content: String)
    fun logI(tag: String, content: String)
    fun logD(tag: String, content: String)
    fun logW(tag: String, content: String)
    fun logE(tag: String, content: String)
    fun logE(tag: String, content: String, throwable: Throwable)
}
