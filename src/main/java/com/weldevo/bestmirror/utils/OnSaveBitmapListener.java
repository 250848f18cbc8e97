/*
 * Callback handed the destination folder and decoded bitmap for saving a photo.
 */
package com.weldevo.bestmirror.utils;

import android.graphics.Bitmap;

import java.io.File;

public interface OnSaveBitmapListener {
    void onSavePhoto(File foldersFolder, Bitmap temp);
}
