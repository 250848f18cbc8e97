/*
 * Shows a frameless dialog whose Compose content lets the user pick an emoji. onCreateView
 * inflates the layout through view binding, then onViewCreated puts EmojiDialogWrapper inside the
 * binding's emojiView under AppTheme. Picking an emoji hands it to onEmojiSelected and dismisses
 * the dialog; close only dismisses.
 */
package app.emoji2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import app.base.HiltDialogFragment

import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.extensions.autoCleaned
import com.weldevo.bestmirror.features.photoeditor.databinding.DialogAddEmojiBinding
import com.weldevo.bestmirror.features.photoeditor.dialog.emoji.presentation.AddEmojiViewModel

import dagger.hilt.android.AndroidEntryPoint

import dimens.textUnitResource
import theme.AppTheme

@AndroidEntryPoint
class AddEmojiDialogFragment : HiltDialogFragment() {

    /**
     * Set by whoever shows the dialog; when null, picking an emoji still closes the dialog but
     * delivers nothing.
     */
    var onEmojiSelected: ((String) -> Unit)? = null

    /**
     * Assigned in onCreateView and first read in onViewCreated, so it is only usable once the view
     * exists.
     */
    private var binding by autoCleaned<DialogAddEmojiBinding>()

    @Composable
    fun EmojiText(
        text: String,
        onEmojiSelected: (String) -> Unit,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                fontSize = textUnitResource(R.dimen.emojiTextSize),
                modifier = Modifier
                    .clickable {
                        // Uses the parameter rather than the fragment field, then closes the
                        // dialog itself, so callers need not dismiss it.
                        onEmojiSelected.invoke(text)
                        dismiss()
                    },
            )
        }
    }

    private val viewModel: AddEmojiViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is set before the dialog is built; theme 0 keeps the
        // default theme for that style.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        binding = DialogAddEmojiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.emojiView.setContent {
            AppTheme {
                EmojiDialogWrapper(
                    onEmojiSelected = {
                        onEmojiSelected?.invoke(it)
                        dismiss()
                    },
                    close = { dismiss() },
                )
            }
        }
    }

    companion object
}
