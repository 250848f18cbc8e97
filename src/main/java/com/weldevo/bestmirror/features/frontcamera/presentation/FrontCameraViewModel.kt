package com.weldevo.bestmirror.features.frontcamera.presentation

import app.base.BaseViewModel
import app.mvi.UiEvent
import app.mvi.UiState
import com.google.firebase.analytics.FirebaseAnalytics

/** The no-front-camera screen shows a fixed message, so its state never changes. */
object FrontCameraState : UiState

/** The screen sends no events to its view model; its one button finishes the activity. */
sealed class FrontCameraEvent : UiEvent

class FrontCameraViewModel(
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel<FrontCameraState, FrontCameraEvent>(firebaseAnalytics) {

    override fun createInitialState() = FrontCameraState

    override fun handleEvent(event: FrontCameraEvent) = Unit
}
