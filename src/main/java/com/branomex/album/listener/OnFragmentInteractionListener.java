/*
 * A single click callback with no arguments, for its implementer.
 */
package com.branomex.album.listener;

public interface OnFragmentInteractionListener {
    void onClick();
}
