/*
 * Lets owner-screen code name the shared mvi screen-state type directly.
 */
package com.weldevo.bestmirror.features.revision.owner.presentation

typealias UiState = mvi.UiState
