package ui

import base.BaseViewModel

/** Hands each of the view model's one-off effects to [handle], until the collecting scope ends. */
suspend fun BaseViewModel.observeEvents(handle: (Any) -> Unit) = effect.collect { handle(it) }
