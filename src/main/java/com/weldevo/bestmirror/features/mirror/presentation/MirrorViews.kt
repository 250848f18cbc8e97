/*
 * Extension properties that let MirrorFragment code use the layout's views by their xml-style
 * names; each getter reads binding on every call, so no view is held by these properties.
 */
package com.weldevo.bestmirror.features.mirror.presentation

// The views of fragment_mirror under the ids the screen names them by, read from its binding.

internal val MirrorFragment.iv_frames get() = binding.ivFrames
internal val MirrorFragment.previewView get() = binding.previewView
internal val MirrorFragment.barCon get() = binding.barCon
internal val MirrorFragment.barIcon get() = binding.barIcon
internal val MirrorFragment.va_progress get() = binding.vaProgress
internal val MirrorFragment.ll_lamp get() = binding.llLamp
internal val MirrorFragment.rv_frames get() = binding.rvFrames
internal val MirrorFragment.lamp_console get() = binding.lampConsole
internal val MirrorFragment.frame get() = binding.frame
internal val MirrorFragment.iv_panel get() = binding.ivPanel
internal val MirrorFragment.iv_lamp get() = binding.ivLamp
internal val MirrorFragment.lampView get() = binding.lampView
internal val MirrorFragment.iv_pause get() = binding.ivPause
internal val MirrorFragment.iv_premium get() = binding.ivPremium
internal val MirrorFragment.iv_capture get() = binding.ivCapture
internal val MirrorFragment.iv_menu get() = binding.ivMenu
internal val MirrorFragment.iv_youtube get() = binding.ivYoutube
internal val MirrorFragment.brightLevel get() = binding.brightLevel
internal val MirrorFragment.darkLevel get() = binding.darkLevel
internal val MirrorFragment.tutorial_view get() = binding.tutorialView
/**
 * Unlike the others, this one checks view first and yields null when the fragment has no view,
 * instead of reading binding.
 */
internal val MirrorFragment.cl_snackbar_holder get() = view?.let { binding.clSnackbarHolder }
