package com.weldevo.bestmirror.features.photoeditor.dialog.frame.domain.model

import java.io.Serializable

/**
 * A downloaded frame offered in the editor; an unavailable one needs premium.
 */
data class EditorFrame(
    val path: String,
    val id: Int,
    val thumbnailPath: String,
    val isAvailable: Boolean,
) : Serializable
