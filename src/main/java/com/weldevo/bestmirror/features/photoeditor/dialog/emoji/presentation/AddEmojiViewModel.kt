/*
 * Loads the emoji list once, from init, and exposes the base view model's state as an
 * AddEmojiState flow. The loader call is wrapped in runCatching, so a failure reaches
 * EmojiResultHandler as a failed Result instead of an exception.
 */
package com.weldevo.bestmirror.features.photoeditor.dialog.emoji.presentation

import androidx.lifecycle.viewModelScope
import app.emoji.EmojiLoader
import app.emoji2.EmojiResultHandler
import com.google.firebase.analytics.FirebaseAnalytics
import core.BaseViewModel
import emoji.state.AddEmojiState
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mvi.UiEvent
import mvi.UiState

/**
 * Loads the emoji list of the add-emoji dialog once, when created.
 */
class AddEmojiViewModel @Inject constructor(
    emojiLoader: EmojiLoader,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel(firebaseAnalytics) {

    /**
     * Each base state is cast to AddEmojiState. Eagerly starts collecting in viewModelScope at
     * once, and AddEmojiState() is the value until the first mapped state arrives.
     */
    val uiState: StateFlow<AddEmojiState> =
        state.map { it as AddEmojiState }.stateIn(viewModelScope, SharingStarted.Eagerly, AddEmojiState())

    init {
        viewModelScope.launch {
            EmojiResultHandler(this@AddEmojiViewModel).invoke(runCatching { emojiLoader(Unit) })
        }
    }

    override fun createInitialState(): UiState = AddEmojiState()

    /**
     * The dialog sends no events; a pick goes straight to the editor.
     */
    override fun onEvent(event: UiEvent) = Unit
}
