/*
 * Gives this package a name for the mvi event type.
 */
package com.weldevo.bestmirror.base.presentation

typealias UiEvent = mvi.UiEvent
