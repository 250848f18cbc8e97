/*
 * Builds the revision tutorial's Compose overlays, each of which reads the fragment's
 * tutorialState. The progress bar follows the state's progress. The demo comparison is dimmed
 * except on the comparison and swipe steps. Each tip shows its text only while its own step is
 * current. Tips tied to a button also ask the fragment to enlarge that button when the step begins
 * and to reset its scale when the step ends.
 */
package tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.databinding.FragmentRevisionTutorialBinding
import com.weldevo.bestmirror.features.revision.tutorial.presentation.RevisionTutorialFragment
import com.weldevo.bestmirror.widgets.iconwithlabel.IconWithLabelWidget
import model.TutorialStep

/** How far through the tutorial the user is. */
@Composable
fun ToolbarProgressContent(fragment: RevisionTutorialFragment) {
    // This is a determinate bar, and its filled share is tutorialState.progress.
    LinearProgressIndicator(
        progress = fragment.tutorialState.progress,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
    )
}

/** Dims the demo comparison while a tip points at something else. */
@Composable
fun ComparisonContent(fragment: RevisionTutorialFragment) {
    val step = fragment.tutorialState.step
    // On COMPARISON and SWIPE the comparison itself is the subject, so it stays clear. Every other
    // step covers it with a 60% black layer.
    if (step != TutorialStep.COMPARISON && step != TutorialStep.SWIPE) {
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)))
    }
}

/**
 * Comparison, swipe and owner-profile tips pass no widget, so they only show text and scale
 * nothing.
 */
@Composable
fun ComparisonTipContent(fragment: RevisionTutorialFragment) = TipContent(fragment, TutorialStep.COMPARISON)

@Composable
fun SwipeTipContent(fragment: RevisionTutorialFragment) = TipContent(fragment, TutorialStep.SWIPE)

/**
 * The lambda picks the button out of the fragment's binding when the effect runs, not at
 * composition.
 */
@Composable
fun LikeButtonTipContent(fragment: RevisionTutorialFragment) =
    TipContent(fragment, TutorialStep.LIKE_BUTTON) { it.likeButton }

@Composable
fun OwnerProfileButtonTipContent(fragment: RevisionTutorialFragment) =
    TipContent(fragment, TutorialStep.OWNER_PROFILE_BUTTON)

@Composable
fun PokeButtonTipContent(fragment: RevisionTutorialFragment) =
    TipContent(fragment, TutorialStep.POKE_BUTTON) { it.pokeButton }

@Composable
fun SendMessageButtonTipContent(fragment: RevisionTutorialFragment) =
    TipContent(fragment, TutorialStep.SEND_MESSAGE_BUTTON) { it.sendMessageButton }

/** The demo user's own name in the toolbar. */
@Composable
fun MyProfileContent() {
    Text(stringResource(R.string.revision_tutorial_my_profile), color = Color.White)
}

/** The name of the demo comparison's owner. */
@Composable
fun OwnerProfileContent() {
    Text(stringResource(R.string.revision_tutorial_owner_profile), color = Color.White)
}

/**
 * The tip of [step], shown while the tutorial is at it; the button the tip is about, if any, is
 * enlarged meanwhile.
 */
@Composable
private fun TipContent(
    fragment: RevisionTutorialFragment,
    step: TutorialStep,
    widget: ((FragmentRevisionTutorialBinding) -> IconWithLabelWidget)? = null,
) {
    val shown = fragment.tutorialState.step == step
    if (widget != null) {
        // Because the effect is keyed on shown, it reruns only when this tip's step starts or
        // ends. Enlarge or reset therefore runs once per change, and on the first composition with
        // shown false it resets the scale.
        LaunchedEffect(shown) {
            // The binding must be the tutorial layout's binding, or this cast throws.
            val view = widget(fragment.binding as FragmentRevisionTutorialBinding)
            if (shown) fragment.enlargeWidget(view) else fragment.resetWidgetScale(view)
        }
    }
    // The tip text comes from the step's own tip string resource on an 80% black label.
    if (shown) {
        Text(
            stringResource(step.tip),
            color = Color.White,
            modifier = Modifier.background(Color.Black.copy(alpha = 0.8f)).padding(12.dp),
        )
    }
}
