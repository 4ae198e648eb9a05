/*
 * Two callbacks that report a new name string, one on success and one on failure.
 */
package com.branomex.album.listener;

public interface RenameFileResultListener {
    void renameFileSuccess(String newName);

    void renameFileFail(String newName);
}
