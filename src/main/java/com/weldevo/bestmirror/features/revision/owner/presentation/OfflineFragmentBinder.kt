package com.weldevo.bestmirror.features.revision.owner.presentation

/** Marks a screen that goes to the offline screen and takes its "try again" back (the owner screen's base names it). */
interface OfflineFragmentBinder
