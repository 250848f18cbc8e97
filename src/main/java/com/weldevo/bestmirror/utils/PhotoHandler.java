/*
 * Receives the image bytes from a camera capture, makes sure the photo folder exists, decodes the
 * image at reduced size and passes folder and bitmap to a save listener. The optional wait popup
 * is dismissed on every exit path, whether saving works or not.
 */
package com.weldevo.bestmirror.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import com.weldevo.bestmirror.ui.CustomWaitPopup;

import java.io.File;

public class PhotoHandler implements Camera.PictureCallback {
    private static final String TAG = "PhotoHandler";
    private final Context context;
    private OnSaveBitmapListener savePhoto;

    private CustomWaitPopup customWaitPopup;

    public PhotoHandler(Context context, CustomWaitPopup customWaitPopup, OnSaveBitmapListener savePhoto) {
        this.context = context;
        this.customWaitPopup = customWaitPopup;
        this.savePhoto = savePhoto;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Log.d(TAG, "onPictureTaken: 1");
        File pictureFileDir = new File(Const.FOTO_PATH);
        // mkdirs runs every time and returns false both on failure and when the folder already
        // exists. An error is therefore reported only when the folder was missing beforehand and
        // could not be made.
        boolean isDirectoryCreated = !pictureFileDir.exists();
        boolean directoryNotCreated = !pictureFileDir.mkdirs();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves each dimension; for example, 4000x3000 decodes to 2000x1500, a
        // quarter of the pixels.
        options.inSampleSize = 2;

        if (isDirectoryCreated && directoryNotCreated) {
            Toast.makeText(context, "Can't create directory to save image.", Toast.LENGTH_LONG).show();
            if (customWaitPopup != null) {
                customWaitPopup.stopWaitPopup();
            }
            return;
        }
        // Exceptions from decoding or from the listener become a toast, so the popup below is
        // still stopped.
        try {
            Bitmap temp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            savePhoto.onSavePhoto(pictureFileDir,temp);
        } catch (Exception error) {
            Log.d(TAG, "onPictureTaken: " + error.getMessage());
            Toast.makeText(context, "Image could not be saved.", Toast.LENGTH_LONG).show();
        }
        if (customWaitPopup != null) {
            customWaitPopup.stopWaitPopup();
        }
    }
}
