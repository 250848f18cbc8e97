package com.weldevo.bestmirror.features.frontcamera.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.injection.ClickHandler
import app.injection.InjectableFragment
import com.weldevo.bestmirror.databinding.FragmentFrontCameraBinding

/**
 * Shown instead of the mirror on a device without a front camera; its button closes the app.
 */
class FrontCameraFragment :
    InjectableFragment<FragmentFrontCameraBinding, FrontCameraState, FrontCameraEvent, FrontCameraViewModel>() {

    override val viewModel: FrontCameraViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFrontCameraBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Closes the app; does nothing when the fragment is not attached.
        binding.btnClose.setOnClickListener(ClickHandler(this, 0))
    }

    override fun render(state: FrontCameraState) = Unit
}
