/*
 * Shows a staged walkthrough of the revision screen. It inflates one layout, binds three partial
 * bindings to that same root, fills Compose slots with tip and progress content, and loads fixed
 * drawable resources. A tap on the root calls next(), and the back and exit buttons call back()
 * and exitTutorial(); this class does not define those methods. Each tip composable receives the
 * fragment itself, which also exposes two widget scaling helpers. State collection starts only
 * after every view has been set up.
 */
package com.weldevo.bestmirror.features.revision.tutorial.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.extensions.autoCleaned
import com.weldevo.bestmirror.databinding.FragmentRevisionTutorialBinding
import com.weldevo.bestmirror.databinding.ViewComparisonControlsPartialBinding
import com.weldevo.bestmirror.databinding.ViewComparisonPartialBinding
import com.weldevo.bestmirror.databinding.ViewRevisionToolbarPartialBinding
import com.weldevo.bestmirror.widgets.iconwithlabel.IconWithLabelWidget
import kotlinx.coroutines.launch
import model.RevisionTutorialState
import tutorial.ComparisonContent
import tutorial.ComparisonTipContent
import tutorial.LikeButtonTipContent
import tutorial.MyProfileContent
import tutorial.OwnerProfileButtonTipContent
import tutorial.OwnerProfileContent
import tutorial.OwnerProfileImageListener
import tutorial.PokeButtonTipContent
import tutorial.SendMessageButtonTipContent
import tutorial.SwipeTipContent
import tutorial.ToolbarProgressContent
import tutorial.TutorialBaseFragment

class RevisionTutorialFragment : TutorialBaseFragment<RevisionTutorialViewModel, RevisionTutorialState>() {

    override val viewModel: RevisionTutorialViewModel by viewModels()

    /**
     * These partial bindings are assigned only in inflateBinding, so initViews depends on
     * inflateBinding having run first.
     */
    private var comparisonPartialBinding: ViewComparisonPartialBinding by autoCleaned()
    private var revisionToolbarPartialBinding: ViewRevisionToolbarPartialBinding by autoCleaned()
    private var comparisonControlsPartialBinding: ViewComparisonControlsPartialBinding by autoCleaned()
	override fun inflateBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): ViewBinding {
		return FragmentRevisionTutorialBinding.inflate(inflater, container, false).apply {
			// bind is given the full root, so each partial binding looks up its views by ID inside
			// the same hierarchy instead of inflating a new one.
			this@RevisionTutorialFragment.comparisonPartialBinding = ViewComparisonPartialBinding.bind(this.root)
			this@RevisionTutorialFragment.revisionToolbarPartialBinding = ViewRevisionToolbarPartialBinding.bind(this.root)
			this@RevisionTutorialFragment.comparisonControlsPartialBinding = ViewComparisonControlsPartialBinding.bind(this.root)
		}
	}

    override fun initViews() {
        with(binding as FragmentRevisionTutorialBinding) {
            // A tap on the root that no child consumes advances the tutorial by one step.
            root.setOnClickListener { next() }
            // Place the top comparison directly below the blur view
            val constraintSet = ConstraintSet()
            val view = root
            // clone copies the constraints that the root's children already have, so applyTo
            // writes them back with only the one connection below changed.
            constraintSet.clone(view)
            constraintSet.connect(
                R.id.top_comparison,
                ConstraintSet.TOP,
                R.id.top_blur_view,
                ConstraintSet.BOTTOM,
            )
            constraintSet.applyTo(view)
            backButton.setOnClickListener { back() }
            exitButton.setOnClickListener { exitTutorial() }
            // Each composable receives this fragment, which gives it access to the fragment's
            // public members.
            toolbarProgress.setContent { ToolbarProgressContent(this@RevisionTutorialFragment) }
            likeButtonTip.setContent { LikeButtonTipContent(this@RevisionTutorialFragment) }
            ownerProfileButtonTip.setContent { OwnerProfileButtonTipContent(this@RevisionTutorialFragment) }
            pokeButtonTip.setContent { PokeButtonTipContent(this@RevisionTutorialFragment) }
            sendMessageButtonTip.setContent { SendMessageButtonTipContent(this@RevisionTutorialFragment) }
            swipeTip.setContent { SwipeTipContent(this@RevisionTutorialFragment) }
        }

        with(revisionToolbarPartialBinding) {
            myProfileCompose.setContent {
                MyProfileContent()
            }
            // Coil loads the profile drawable asynchronously and crops it to a circle before it is
            // shown.
            myProfileButton.load(R.drawable.img_revision_tutorial_profile) {
                transformations(CircleCropTransformation())
            }
            // The warning badge is hidden, so the tutorial toolbar shows no profile alert.
            profileWarning.visibility = View.GONE
        }

        with(comparisonPartialBinding) {
            comparisonContent.setContent { ComparisonContent(this@RevisionTutorialFragment) }
            comparisonTipContent.setContent { ComparisonTipContent(this@RevisionTutorialFragment) }
            topImage.setImageResource(R.drawable.img_revision_tutorial_top)
            bottomImage.setImageResource(R.drawable.img_revision_tutorial_bottom)
        }

        with(comparisonControlsPartialBinding) {
            ownerProfileContent.setContent {
                OwnerProfileContent()
            }
            ownerProfileButton.visibility = View.VISIBLE
            // Both values are read in pixels. iconSize becomes the requested image size, and
            // iconInsets is passed on to the listener.
            val iconSize = resources.getDimensionPixelSize(R.dimen.ownerProfileIconSize)
            val iconInsets = resources.getDimensionPixelSize(R.dimen.ownerProfileIconInsets)
            // context is null when the fragment is detached, and then the owner image is never
            // requested. Inside this block, this is the Context, while this@with below refers to
            // the controls binding.
            context?.apply {
                val request = ImageRequest.Builder(this)
                    .apply {
                        data(R.drawable.img_revision_tutorial_owner)
                        size(iconSize)
                        transformations(CircleCropTransformation())
                        listener(
                            OwnerProfileImageListener(this@with, iconInsets)
                        )
                        crossfade(true)
                    }.build()
                // enqueue returns at once, and the listener receives the success or error result
                // later.
                imageLoader.enqueue(request)
            }
        }
        // Collection runs in the view lifecycle scope, so it is cancelled when the fragment's view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeTutorialState() }
    }

    /**
     * Both hooks from the base class are left empty here.
     */
    override fun renderState(state: RevisionTutorialState) = Unit
    override fun onVisibilityChanged(visible: Boolean) = Unit

    /**
     * Animates from whatever scale the widget currently has back to its natural size, using the
     * default animation duration.
     */
    fun resetWidgetScale(widget: IconWithLabelWidget) {
        widget.animate().scaleX(1f).scaleY(1f)
    }

    fun enlargeWidget(widget: IconWithLabelWidget) {
        // Scales to 125% around the view's pivot, so a 40 px icon draws at 50 px. Layout bounds
        // stay the same, so neighbouring views are not pushed aside.
        widget.animate().scaleX(1.25f).scaleY(1.25f)
    }
}
