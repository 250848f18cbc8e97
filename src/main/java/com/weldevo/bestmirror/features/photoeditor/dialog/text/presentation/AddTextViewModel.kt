/*
 * Keeps the add-text dialog's color choice. A ChangeTextColor event runs TextColorChangedJob with
 * this view model and the new color, and pickerColor exposes the state's text color.
 */
package com.weldevo.bestmirror.features.photoeditor.dialog.text.presentation

import addtext.AddTextEvent
import app.base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import photoeditor.text.TextColorChangedJob
import picker.PickerColor

/**
 * The color chosen for the text being added.
 */
class AddTextViewModel @Inject constructor(
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<AddTextState, AddTextEvent>(firebaseAnalytics) {

    /**
     * distinctUntilChanged drops state updates that leave the color as it was, so collectors see
     * only real color changes.
     */
    val pickerColor: Flow<PickerColor> = state.map { it.textColor }.distinctUntilChanged()

    override fun createInitialState(): AddTextState = AddTextState()

    override fun handleEvent(event: AddTextEvent) {
        when (event) {
            is AddTextEvent.ChangeTextColor -> TextColorChangedJob(this, event.textColor)()
        }
    }
}
