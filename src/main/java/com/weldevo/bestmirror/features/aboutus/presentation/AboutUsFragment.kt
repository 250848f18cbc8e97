/*
 * Shows an about screen with a toolbar and four icons. The toolbar's back action navigates up, and
 * each icon opens an external address held in a string resource. onViewCreated wires the toolbar
 * listener and all four click listeners once the view exists. Every click passes its resource id
 * to openUrl, which builds one ACTION_VIEW intent.
 */
package com.weldevo.bestmirror.features.aboutus.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.view.BaseFragment
import com.weldevo.bestmirror.ViewIds
import com.weldevo.bestmirror.widget.toolbar.ToolbarListener
import com.weldevo.bestmirror.widget.toolbar.ToolbarWidget
import androidx.navigation.fragment.findNavController

class AboutUsFragment : BaseFragment(), ToolbarListener {

    override val layoutId = R.layout.fragment_about_us

    /**
     * All buttons look up their views here, after the view exists, so the casts find a view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupFacebookButton()
        setupYouTubeButton()
        setupTwitterButton()
        setupWebsiteButton()
    }

    /**
     * If the id is missing, the view is absent or the view has another type, this cast throws.
     */
    private fun setupToolbar() {
        (view?.findViewById<View>(ViewIds.toolbar) as ToolbarWidget).listener = this
    }

    /**
     * The click lambda ignores the clicked view and opens a fixed address.
     */
    private fun setupFacebookButton() {
        (view?.findViewById<View>(ViewIds.facebookIcon) as ImageView).setOnClickListener { openFacebookUrl(it) }
    }

    private fun openFacebookUrl(view: View) {
        openUrl(R.string.facebook_url)
    }

    private fun setupYouTubeButton() {
        (view?.findViewById<View>(ViewIds.youTubeIcon) as ImageView).setOnClickListener { openYouTubeUrl(it) }
    }

    private fun openYouTubeUrl(view: View) {
        openUrl(R.string.you_tube_url)
    }

    private fun setupTwitterButton() {
        (view?.findViewById<View>(ViewIds.twitterIcon) as ImageView).setOnClickListener { openTwitterUrl(it) }
    }

    private fun openTwitterUrl(view: View) {
        openUrl(R.string.twitter_url)
    }

    /**
     * The website icon follows the same pattern as the other three.
     */
    private fun setupWebsiteButton() {
        (view?.findViewById<View>(ViewIds.websiteIcon) as ImageView).setOnClickListener { openWebsiteUrl(it) }
    }

    private fun openWebsiteUrl(view: View) {
        openUrl(R.string.weldevo_url)
    }

    /**
     * The string resource holds the address; ACTION_VIEW hands it to whatever app can open it.
     */
    private fun openUrl(url: Int) {
        // If no installed app can handle the address, startActivity throws
        // ActivityNotFoundException, and nothing here catches it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(url))))
    }

    /**
     * Called by the toolbar, which gets this fragment as its listener in setupToolbar.
     */
    override fun onBack() {
        // This moves to the parent destination in the navigation graph. The returned Boolean,
        // false when there is nowhere to go up to, is ignored.
        findNavController().navigateUp()
    }
}
