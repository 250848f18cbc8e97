/*
 * Bottom-sheet dialog that shows editor frames in a three-column Compose grid and passes the
 * chosen frame's path back to its host. The host must set editorFrames, lastFramePath,
 * frameClickListener and premiumClickListener before the view model or the grid is first used. The
 * lazy viewModels factory reads the first two of these, and the grid callbacks call the two
 * listeners. onCreateView inflates the XML layout, and onViewCreated places the Compose grid
 * inside it. The grid collects the view model's state and draws each frame. Tapping an available
 * frame sends its path to the host, records the selection and closes the sheet; tapping a locked
 * frame shows a premium snackbar instead.
 */
package app.injection2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import coil.compose.AsyncImage
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.extensions.autoCleaned
import com.weldevo.bestmirror.features.photoeditor.databinding.DialogAddFrameBinding
import com.weldevo.bestmirror.features.photoeditor.dialog.frame.domain.model.EditorFrame
import app.editor.frame.EditorFrameDisplayable
import app.editor.frame.FrameEvent
import app.editor.frame.AddFrameState
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import snackbar.showSnackbar
import theme.LocalDimensions
import theme.ScreenLayout

@AndroidEntryPoint
class AddFrameDialog : HiltBottomSheetFragment() {

    /**
     * Assigned in onCreateView, then read for the Compose host in onViewCreated and as the
     * snackbar anchor in the tap callback.
     */
    private var binding by autoCleaned<DialogAddFrameBinding>()

    @Inject
    lateinit var addFrameViewModelFactory: AddFrameViewModel.Factory

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if they are read before the
     * host assigns them.
     */
    lateinit var editorFrames: List<EditorFrame>
    lateinit var lastFramePath: String
    lateinit var frameClickListener: (String) -> Unit
    lateinit var premiumClickListener: () -> Unit

    /**
     * Created lazily on first access, which happens in FrameGridScreen, and scoped to this
     * fragment. Its factory takes the host-supplied frames and last frame path, so both must
     * already be set by then.
     */
    private val viewModel: AddFrameViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            FrameViewModelProvider(
                addFrameViewModelFactory, editorFrames, lastFramePath
            )
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with theme 0 removes the standard dialog frame and keeps the default
        // theme for that style. It has to be set here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned root view itself.
        val view = inflater.inflate(R.layout.dialog_add_frame, container, false)
        binding = DialogAddFrameBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Composition starts here, after binding has been assigned in onCreateView.
        binding.framesView.setContent { FrameGridScreen() }
    }

    @Composable
    private fun FrameItem(
        frame: EditorFrameDisplayable,
        isPremiumSelected: Boolean,
        onFrameSelected: (EditorFrameDisplayable) -> Unit
    ) {
        // BoxWithConstraints provides maxWidth, so the thumbnail size follows the grid cell width.
        // A null indication means a tap shows no ripple.
        BoxWithConstraints(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onFrameSelected(frame) },
            contentAlignment = Alignment.TopEnd
        ) {
            // An id of 0 shows the bundled empty-frame drawable instead of a thumbnail.
            val imagePath = if (frame.id != 0) frame.thumbnailPath else R.drawable.empty_frame
            // The image is 1.5 times as tall as the cell is wide; for example, a 100 dp cell gives
            // a 150 dp tall image. The border uses the primary color only for the selected frame
            // and is transparent otherwise. ContentScale.Inside never scales the image up beyond
            // its own size.
            AsyncImage(
                model = imagePath,
                contentDescription = null,
                modifier = Modifier
                    .width(maxWidth)
                    .height(maxWidth * 1.5f)
                    .border(
                        FrameBorderWidth,
                        if (isPremiumSelected) {
                            MaterialTheme.colors.primary
                        } else {
                            Color.Transparent
                        },
                        RectangleShape
                    )
                    .padding(LocalDimensions.current.spaceSmall),
                contentScale = ContentScale.Inside
            )
            // The selected-frame marker sits in the top-end corner because of the box's
            // contentAlignment.
            if (isPremiumSelected) {
                Image(
                    painter = painterResource(
                        id = R.drawable.ic_frame_marked
                    ),
                    contentDescription = ""
                )
            }
            // Locked frames get a premium badge in the same corner, so a frame that is both
            // selected and locked shows both icons stacked.
            if (!frame.isAvailable) {
                Image(
                    painter = painterResource(id = R.drawable.ic_premium_frame),
                    contentDescription = ""
                )
            }
        }
    }

    @Composable
    private fun FrameGridScreen() {
        ScreenLayout {
            // collectAsState recomposes the grid each time viewModel.state emits a new value.
            FrameGridContent(selectedFrameState = viewModel.state.collectAsState())
        }
    }

    @Composable
    private fun FrameGridContent(
        selectedFrameState: State<AddFrameState>
    ) {
        // The grid uses three fixed columns. The nested-scroll interop connection lets the grid's
        // scrolling work together with the hosting bottom sheet.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spaceLarge),
            horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spaceMedium),
        ) {
            // Items are keyed by frame id, so ids must be unique in the list, because the lazy
            // grid rejects a key that appears twice.
            val frames = selectedFrameState.value.frames
            items(
                count = frames.size,
                key = { frames[it].id }
            ) { index ->
                val frame = frames[index]
                // A frame is highlighted when its id equals selectedFrameId, so a single id match
                // highlights one tile.
                FrameItem(
                    frame = frame,
                    isPremiumSelected = selectedFrameState.value.selectedFrameId == frame.id,
                    onFrameSelected = { selectedFrame ->
                        if (selectedFrame.isAvailable) {
                            // The host receives the path first, then the view model records the
                            // new selection, and then the sheet closes.
                            frameClickListener(selectedFrame.path)
                            viewModel.onEvent(
                                FrameEvent.SelectedFrameChanged(
                                    fameId = selectedFrame.id
                                )
                            )
                            // A locked frame leaves the sheet open and shows a snackbar whose
                            // action calls premiumClickListener. The snackbar appears only when
                            // context is a Hilt FragmentContextWrapper; otherwise the tap does
                            // nothing.
                            dismiss()
                        } else {
                            (context as? ViewComponentManager.FragmentContextWrapper)?.showSnackbar(
                                view = binding.root,
                                message = getString(R.string.premium_item),
                                actionText = R.string.try_out,
                                actionHandler = { premiumClickListener.invoke() },
                            )
                        }
                    })
            }
        }
    }

    private companion object {

        /**
         * Stroke width of the selection border drawn around each thumbnail.
         */
        private val FrameBorderWidth = 2.dp
    }
}
