/*
 * Callback contract with one method that asks the implementer to refresh its texture.
 */
package com.dalvitro.spidualmodule.sdk.listener;

public interface IUpdateTextureListener {
    void updateTexture();
}
