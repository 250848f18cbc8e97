/*
 * Single-method callback that receives a path string when a photo is clicked.
 */
package com.weldevo.bestmirror.utils;

public interface ClickListenerAdapter {
    void onClickPhoto(String memoryPath);
}
