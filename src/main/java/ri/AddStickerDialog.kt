/*
 * Frameless dialog fragment that shows stickers in a five-column Compose grid, fed by a view model
 * built from editorStickers. The host must assign editorStickers and both listeners before the
 * view model or a click first reads them, or lateinit access throws. The factory reads
 * editorStickers lazily, so the host can set it after construction but before the content
 * composes. Tapping an unlocked sticker sends its id to stickerClickListener and dismisses the
 * dialog. Tapping a locked one shows a snackbar, and its action calls premiumItemClickListener and
 * then dismisses.
 */
package ri

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.viewModels
import app.base.HiltDialogFragment
import coil.compose.AsyncImage
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.extensions.autoCleaned
import com.weldevo.bestmirror.features.photoeditor.databinding.DialogAddStickerBinding
import com.weldevo.bestmirror.features.photoeditor.dialog.sticker.domain.model.EditorSticker
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import javax.inject.Inject
import si.StickerItem
import snackbar.showSnackbar
import theme.AppTheme
import theme.LocalDimensions

@AndroidEntryPoint
class AddStickerDialog : HiltDialogFragment() {

    /**
     * Assigned in onCreateView and read later by the Compose content and the snackbar, so it is
     * valid only while the view exists.
     */
    private var binding: DialogAddStickerBinding by autoCleaned()

    /**
     * Receives the tapped sticker's id; invoked only for unlocked stickers.
     */
    lateinit var stickerClickListener: (idSticker: String) -> Unit

    /**
     * Invoked from the snackbar action offered for locked stickers, just before the dialog
     * dismisses.
     */
    lateinit var premiumItemClickListener: () -> Unit

    /**
     * Read only by the view model factory, so later changes have no effect once the view model
     * exists.
     */
    lateinit var editorStickers: List<EditorSticker>

    /**
     * Hilt-injected factory that AddStickerViewModelFactory combines with editorStickers.
     */
    @Inject
    lateinit var addStickerViewModelFactory: AddStickerViewModel.Factory

    /**
     * Scoped to this dialog itself and created on first access, which happens inside the Compose
     * content when it reads state.
     */
    private val viewModel: AddStickerViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            AddStickerViewModelFactory(
                addStickerViewModelFactory,
                editorStickers,
            )
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A theme of 0 keeps the default theme for the no-frame style.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment adds the returned root to its container
        // itself.
        binding = DialogAddStickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recomposes whenever the view model's state emits a new sticker list.
        binding.stickerView.setContent {
            AppTheme {
                val state by viewModel.state.collectAsState()
                // Nested scroll interop lets the grid's scrolling cooperate with a scrolling View
                // parent around the ComposeView.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(5),
                    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                    verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing)
                ) {
                    // Keys keep each cell tied to its sticker when the list changes; duplicate
                    // keys make the lazy grid throw.
                    items(state.stickers, key = { it.key }) { sticker ->
                        StickerItemView(
                            sticker = sticker,
                            onClick = {
                                if (it.isUnlocked) {
                                    // The id is delivered before dismiss, while the dialog is
                                    // still attached.
                                    stickerClickListener(it.stickerId)
                                    dismiss()
                                } else {
                                    // Locked stickers offer the premium upgrade instead
                                    context?.let { fragmentContext ->
                                        (fragmentContext as FragmentContextWrapper).showSnackbar(
                                            view = binding.root,
                                            message = getString(R.string.premium_item),
                                            actionText = R.string.try_out,
                                            actionHandler = {
                                                premiumItemClickListener()
                                                dismiss()
                                            }
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws one grid cell: the sticker image, plus a half-size premium frame centred on top when
     * the sticker is locked.
     */
    @Composable
    fun StickerItemView(
        sticker: StickerItem,
        onClick: (StickerItem) -> Unit
    ) {
        // The remembered interaction source with a null indication makes the cell clickable with
        // no press ripple.
        BoxWithConstraints(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick(sticker) }
            ),
            contentAlignment = Alignment.Center
        ) {
            // No content description is given, so accessibility services treat the image as
            // decorative.
            AsyncImage(model = sticker.image, contentDescription = null)
            // For example, a 64×64 dp cell gets a 32×32 dp overlay; clipping before background
            // gives the 70% black fill the 8% rounded corners.
            if (!sticker.isUnlocked) {
                // Premium frame drawn over the centre of a locked sticker
                Image(
                    painter = painterResource(R.drawable.ic_premium_frame),
                    contentDescription = "",
                    modifier = Modifier
                        .width(maxWidth / 2)
                        .height(maxHeight / 2)
                        .clip(RoundedCornerShape(8))
                        .background(Color.Black.copy(alpha = 0.7f))
                )
            }
        }
    }

    companion object
}
