/*
 * Hosts the photo options sheet in the step's container and confirms the step with the path of the
 * photo it reports.
 */
package com.weldevo.bestmirror.features.revision.register.steps.profilephoto.presentation

import android.os.Bundle
import android.view.View
import com.weldevo.bestmirror.R
import photoselect.PhotoOptionsBottomSheet
import register.RegisterStepFragment
import registerdata.RegisterStep

/** The profile photo step: the photo chosen on the photo sheet is its answer. */
internal class StepProfilePhotoFragment : RegisterStepFragment(R.layout.fragment_step_profile_photo) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sheet = PhotoOptionsBottomSheet().apply {
            onPhotoSelected = { photoPath -> confirm(photoPath, RegisterStep.PROFILE_PHOTO) }
        }
        // Using replace rather than add means a recreated view holds a single sheet. The commit
        // runs after this method returns.
        childFragmentManager.beginTransaction().replace(R.id.select_photo_fragment, sheet).commit()
    }
}
