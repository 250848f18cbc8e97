package manager

import android.graphics.Bitmap

/**
 * Format of every photo the editor saves.
 */
val SAVE_COMPRESS_FORMAT: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
