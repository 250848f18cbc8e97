package com.weldevo.bestmirror.features.revision.owner.presentation

import android.os.Parcelable
import androidx.lifecycle.ViewModel

/**
 * The owner profile's view model, shared by the screens of the owner_fragment graph. The owner
 * screens are not in the build yet; the select-comparison screen only declares it.
 */
abstract class OwnerViewModel : ViewModel() {

    /** Builds the profile's view model for the owner the profile was opened with. */
    fun interface OwnerViewModelFactory {
        fun create(owner: Parcelable?): OwnerViewModel
    }
}
