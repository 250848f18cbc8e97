package com.weldevo.bestmirror.features.photoeditor.dialog.sticker.domain.model

import java.io.Serializable

/**
 * A downloaded sticker offered in the editor; a locked one needs premium.
 */
data class EditorSticker(
    val path: String,
    val id: Int,
    val thumbnailPath: String,
    val isLocked: Boolean,
) : Serializable
