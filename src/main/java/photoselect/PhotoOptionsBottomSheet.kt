/*
 * Shows a horizontal row of photo thumbnails from the view model's state, with a button below it,
 * all drawn in Compose. A tap on a thumbnail first sends SelectPhoto to the view model, with the
 * state's isExternalGallery flag, then calls onPhotoSelected with the same address. The button
 * sends ContinueClickedAction before it calls continueClickListener. The three listeners are plain
 * properties the host sets, and they do nothing until it does.
 */
package photoselect

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import coil.compose.AsyncImage
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionHiltFragment
import com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel

/**
 * The photos to choose from, the app's first and the device's after "other photos": choosing one
 * tells [onPhotoSelected] its address; [hide] puts the sheet away.
 */
class PhotoOptionsBottomSheet : RevisionHiltFragment() {

    /**
     * Scoped to this fragment, so the state outlives configuration changes but not the fragment.
     */
    private val viewModel: SelectPhotoViewModel by viewModels()

    var onPhotoSelected: (String) -> Unit = {}
    var continueClickListener: () -> Unit = {}
    var onHideListener: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                // Each new state from the view model recomposes the row.
                val state by viewModel.state.collectAsState()
                Column {
                    LazyRow {
                        items(state.photos) { photo ->
                            AsyncImage(
                                photo.uri, null,
                                Modifier.padding(4.dp).size(96.dp).clickable {
                                    // The view model gets the address parsed into a Uri, while the
                                    // listener below gets the raw string.
                                    viewModel.onEvent(PhotoSelectAction.SelectPhoto(Uri.parse(photo.uri), state.isExternalGallery))
                                    onPhotoSelected(photo.uri)
                                },
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                    TextButton({
                        viewModel.onEvent(PhotoSelectAction.ContinueClickedAction)
                        continueClickListener()
                    }) { Text(stringResource(R.string.select_photo_other_photos)) }
                }
            }
        }

    fun hide() {
        // This only hides the view and leaves the fragment attached; when there is no view, only
        // the listener runs.
        view?.isVisible = false
        onHideListener()
    }
}
