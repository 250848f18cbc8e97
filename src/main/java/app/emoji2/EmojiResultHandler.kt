package app.emoji2

import app.viewmodel.AppHelpers
import com.weldevo.bestmirror.features.photoeditor.dialog.emoji.presentation.AddEmojiViewModel
import emoji.state.AddEmojiState

class EmojiResultHandler(val viewModel: AddEmojiViewModel) :
        Function1<Result<List<String>>, Unit> {
    /**
     * A failed result is dropped and the state stays as it was.
     */
    override fun invoke(emoji: Result<List<String>>) {
        // On success the whole state is replaced, so any other AddEmojiState fields go back to
        // their defaults.
        emoji.getOrNull()?.let { Emojis ->
            AppHelpers.launchIO(viewModel) { viewModel.setState { AddEmojiState(emojis = Emojis) } }
        }
    }
}
