/*
 * A runtime exception that carries its message as a string, reports exactly that string as
 * message, and leaves initCause to the base class.
 */
package com.branomex.album

class InfiAlbumThrowable(private val exception: String) : RuntimeException() {
    override val message: String
        get() = exception

    override fun initCause(cause: Throwable?): Throwable {
        return super.initCause(cause)
    }
}
