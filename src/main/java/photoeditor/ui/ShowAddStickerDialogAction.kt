/*
 * Delegates invocation to the fragment's showStickerDialog through a function reference bound at
 * construction.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

internal class ShowAddStickerDialogAction(
    private val fragment: PhotoEditorFragment
) : () -> Unit by fragment::showStickerDialog
