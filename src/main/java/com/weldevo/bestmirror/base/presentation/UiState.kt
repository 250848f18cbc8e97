/*
 * Gives this package's presentation layer a name for the mvi state type.
 */
package com.weldevo.bestmirror.base.presentation

typealias UiState = mvi.UiState
