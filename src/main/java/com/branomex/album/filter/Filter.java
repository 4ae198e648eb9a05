package com.branomex.album.filter;

/**
 * A filter a caller adds to the album with SelectionCreator.addFilter.
 */
public abstract class Filter {
}
