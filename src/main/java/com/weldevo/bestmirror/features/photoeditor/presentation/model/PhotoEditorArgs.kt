package com.weldevo.bestmirror.features.photoeditor.presentation.model

import android.net.Uri
import com.weldevo.bestmirror.features.photoeditor.dialog.frame.domain.model.EditorFrame
import com.weldevo.bestmirror.features.photoeditor.dialog.sticker.domain.model.EditorSticker
import java.io.Serializable

/**
 * What the editor is opened with: the photo, where the result goes, the frames and stickers to
 * offer, and the calls for a premium item and for the saved result.
 */
data class PhotoEditorArgs(
    val photoPath: String,
    val isContentUri: Boolean,
    val resultPath: String,
    val frames: List<EditorFrame>?,
    val stickers: List<EditorSticker>?,
    val onPremiumItem: () -> Unit,
    val onPhotoSaved: (Uri) -> Unit,
) : Serializable
