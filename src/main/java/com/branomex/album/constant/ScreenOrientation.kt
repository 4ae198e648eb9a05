package com.branomex.album.constant

import kotlin.annotation.AnnotationRetention

/**
 * Screen Orientation enumerate class.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ScreenOrientation
