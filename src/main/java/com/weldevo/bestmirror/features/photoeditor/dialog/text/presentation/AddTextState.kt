/*
 * State of the add-text dialog: the text color, white at first.
 */
package com.weldevo.bestmirror.features.photoeditor.dialog.text.presentation

import picker.PickerColor
import ui.UiState

data class AddTextState(
    val textColor: PickerColor = PickerColor.White,
) : UiState
