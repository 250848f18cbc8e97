/*
 * Shows the splash layout and logs a screen_view event to Firebase Analytics. On start it has
 * ConsentManager request consent and initialize ads through the host MainActivity's ads manager.
 * On resume it navigates to the mirror screen, or to the front-camera screen when the device has
 * no front camera.
 */
package com.weldevo.bestmirror.features.splash.presentation

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import consent.ConsentManager

class SplashFragment : Fragment() {

    override fun onStart() {
        super.onStart()
        activity?.let {
            // The host must be a MainActivity; any other activity makes this cast throw a
            // ClassCastException.
            val mainActivity = it as MainActivity
            ConsentManager.requestConsentAndInitializeAds(mainActivity.getAdsManager(), mainActivity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val analytics = Firebase.analytics
        val bundle = Bundle()
        bundle.putString("screen_class", "SplashFragment")
        // Runs each time the view is created, so a recreated view logs another screen_view.
        analytics.logEvent("screen_view", bundle)
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Devices without a front camera get an explanation screen instead of the mirror
        if (requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT))
            // Runs on every resume, so the choice of destination is made again whenever this
            // fragment comes back to the foreground.
            findNavController().navigate(R.id.action_splash_fragment_to_mirror_fragment)
        else findNavController().navigate(R.id.action_splash_fragment_to_front_camera_fragment)
    }
}
