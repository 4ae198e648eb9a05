/*
 * Declares an empty utility class with no fields or methods.
 */
package com.dalvitro.spi.base.util;

public class PseudoColorUtils {
}
