package com.weldevo.bestmirror.features.photoeditor.presentation.model

import java.io.Serializable

/**
 * Present in the editor's arguments when it was opened from the comparison preview.
 */
class ComparisonPreviewArgs : Serializable
