/*
 * Applies a loaded emoji list to AddEmojiViewModel: on success it launches a coroutine on
 * Dispatchers.IO in viewModelScope that sets the state to a new AddEmojiState holding the emojis,
 * while a failed Result changes nothing.
 */
package app.emoji2

import androidx.lifecycle.viewModelScope
import com.weldevo.bestmirror.features.photoeditor.dialog.emoji.presentation.AddEmojiViewModel
import emoji.state.AddEmojiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmojiResultHandler(val viewModel: AddEmojiViewModel) :
        Function1<Result<List<String>>, Unit> {
    override fun invoke(emoji: Result<List<String>>) {
        emoji.getOrNull()?.let { Emojis ->
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.setState { AddEmojiState(emojis = Emojis) } }
        }
    }
}
