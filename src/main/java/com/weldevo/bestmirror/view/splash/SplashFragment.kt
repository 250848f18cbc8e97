/*
 * Shows the splash layout and, each time the fragment starts, asks the navigation controller to
 * move on to the mirror screen through the shared navigateTo extension.
 */
package com.weldevo.bestmirror.view.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.view.MainActivity
import common.core.extensions.navigateTo
import common.core.ui.base.BaseFragment

class SplashFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        navigateToMirror()
    }

    private fun navigateToMirror() {
        findNavController().navigateTo(R.id.action_splash_fragment_to_mirror_fragment)
    }

    /**
     * Overrides the base hook by asking the hosting MainActivity to show its sale dialog; when no
     * activity is attached, the safe call skips it.
     */
    override fun hideNavigation() {
        (activity as MainActivity?)?.showSaleDialog()
    }
}
