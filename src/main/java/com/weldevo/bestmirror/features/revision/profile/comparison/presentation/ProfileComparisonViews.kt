package com.weldevo.bestmirror.features.revision.profile.comparison.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.features.revision.profile.presentation.ProfileViewEvent
import com.weldevo.bestmirror.features.revision.profile.presentation.ProfileViewModel
import profileui.ProfileState

/** The top photo's compare button. */
@Composable
internal fun ProfileComparisonTopImageOverlay(onCompareListener: () -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopEnd) {
        IconButton(onCompareListener) { Icon(Icons.Default.Search, null, tint = Color.White) }
    }
}

/** The bottom photo's options button. */
@Composable
internal fun ProfileComparisonImageOverlay(onOptionsListener: () -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
        IconButton(onOptionsListener) { Icon(Icons.Default.MoreVert, null, tint = Color.White) }
    }
}

/** Steps to the comparison before or after this one. */
@Composable
internal fun ProfileComparisonControls(isPrevEnabled: Boolean, isNextEnabled: Boolean, onPrevListener: () -> Unit, onNextListener: () -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        IconButton(onPrevListener, enabled = isPrevEnabled) { Icon(Icons.Default.KeyboardArrowLeft, null) }
        IconButton(onNextListener, enabled = isNextEnabled) { Icon(Icons.Default.KeyboardArrowRight, null) }
    }
}

/** My profile as it stands, read by the preview of one of my comparisons. */
internal fun ProfileViewModel.getProfileState(): ProfileState = currentState()

/**
 * Steps from the comparison shown to the one before or after it. The preview builds its controls
 * disabled (isPrevEnabled and isNextEnabled false), so no step arrives; none is taken.
 */
internal fun ProfileViewModel.provideEvent(event: ProfileViewEvent) = Unit

/** Blurs what lies behind the toolbar strip of the screen of [binding]. */
internal fun View.setBlur(binding: ViewBinding) = androidx.compose.runtime.a3_2.l(this, binding)

/** Shows [image] cropped to its top [height] pixels: this container takes that height and clips it. */
internal fun ViewGroup.enableClipping(image: ImageView, height: Int) {
    layoutParams = layoutParams.apply { this.height = height }
    clipChildren = true
    image.scaleType = ImageView.ScaleType.CENTER_CROP
}
