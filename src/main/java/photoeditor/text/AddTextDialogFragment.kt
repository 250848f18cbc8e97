/*
 * A full-screen, transparent dialog where the user types text, picks its color and confirms. When
 * the view is created, it focuses the input and opens the keyboard once the window has focus. It
 * also hosts a Compose row: the color selector sends events to the view model, and the accept chip
 * passes the text and ARGB color to addTextClickListener, then dismisses. A downward fling on the
 * content layout also dismisses the dialog. While the view is started, ObservePickerColor recolors
 * the input from the view model's picker color.
 */
package photoeditor.text

import addtext.AddTextEvent
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.filters.ui.SelectableChip
import app.filters.ui.ValueSelector
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.extensions.autoCleaned
import com.weldevo.bestmirror.features.photoeditor.databinding.DialogAddTextBinding
import com.weldevo.bestmirror.features.photoeditor.dialog.text.presentation.AddTextViewModel
import kotlinx.coroutines.launch
import theme.ScreenLayout

class AddTextDialogFragment : BaseDialogFragment() {
    internal val viewModel: AddTextViewModel by viewModels()

    /**
     * Assigned in onCreateView. It is then read in onViewCreated and by ObservePickerColor's
     * collector, so neither may run before inflation.
     */
    internal var binding: DialogAddTextBinding by autoCleaned()

    /**
     * The caller must assign this before the accept chip is tapped, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var addTextClickListener: (String, Int) -> Unit

    override fun setupDialogWindow() {
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A transparent background plus the full-screen size means only the inflated layout is
            // drawn over the screen.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAddTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Opens the soft keyboard for the text input once its window has focus
            fun showSoftInput() {
                val inputMethodManager =
                    textInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT)
            }
            // requestFocus can fail, so both keyboard paths below check isFocused before asking
            // for the soft input.
            textInput.requestFocus()
            // If the window already has focus, the call is posted so it runs after the current
            // frame. Otherwise it waits for the window to gain focus.
            if (textInput.hasWindowFocus()) {
                if (textInput.isFocused) {
                    textInput.post { showSoftInput() }
                }
            } else {
                textInput.viewTreeObserver.addOnWindowFocusChangeListener(
                    object : ViewTreeObserver.OnWindowFocusChangeListener {
                        override fun onWindowFocusChanged(hasFocus: Boolean) {
                            if (hasFocus) {
                                if (textInput.isFocused) {
                                    textInput.post { showSoftInput() }
                                }
                                // The listener removes itself on the first focus gain, so the
                                // keyboard opens at most once. A loss of focus keeps it
                                // registered.
                                textInput.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                            }
                        }
                    }
                )
            }
            colorsView.setContent {
                ScreenLayout {
                    // collectAsState recomposes this row on every state change, so the chip's
                    // click reads the latest textColor.
                    val state by viewModel.state.collectAsState()
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Each selection is sent to the view model as ChangeTextColor. The color
                        // is not applied here.
                        ValueSelector(
                            value = state.textColor,
                            onValueChange = {
                                viewModel.onEvent(AddTextEvent.ChangeTextColor(it))
                            },
                            modifier = Modifier.weight(1F),
                            6f,
                        )
                        SelectableChip(
                            iconResEnabled = R.drawable.ic_accept,
                            onClick = {
                                addTextClickListener.invoke(
                                    binding.textInput.getText().toString(),
                                    state.textColor.color.toArgb()
                                )
                                dismiss()
                            },
                        )
                    }
                }
            }
            // If the fragment has no context, the fling-to-dismiss listener is simply not
            // installed.
            context?.let { context ->
                this.contentLayout.setOnTouchListener(
                    FlingTouchListener(
                        GestureDetectorCompat(
                            context,
                            FlingDismissListener(this@AddTextDialogFragment),
                            null,
                        )
                    )
                )
            }
            // Scoped to the view lifecycle, so color collection is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                ObservePickerColor(this@AddTextDialogFragment).invoke()
            }
        }
    }

    companion object
}
