package com.weldevo.bestmirror.view.aboutus

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Holds no state and takes no dependencies.
 */
class AboutUsViewModel @Inject constructor() : ViewModel()
