/*
 * Draws the add-emoji dialog's content in Compose: a close button above a five-column grid of
 * emoji strings. It finds the dialog's view model through the hosting view tree and collects its
 * state. The grid recomposes whenever the emoji list changes. Tapping an emoji passes its string
 * to onEmojiSelected, and the close button calls close.
 */
package app.emoji2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.photoeditor.dialog.emoji.presentation.AddEmojiViewModel
import dimens.textUnitResource
import theme.LocalDimensions
import theme.ScreenLayout

/**
 * The emoji grid of the add-emoji dialog, five to a row, from the dialog's view model.
 */
@Composable
fun EmojiDialogWrapper(
    onEmojiSelected: (String) -> Unit,
    close: () -> Unit,
) {
    // The owner comes from the view tree that hosts this composition; if there is none,
    // checkNotNull throws IllegalStateException.
    val owner = checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner())
    // ViewModelProvider returns the instance already stored for this owner, so the grid shares the
    // dialog's view model. Keying remember on owner skips the lookup on recomposition.
    val viewModel = remember(owner) { ViewModelProvider(owner)[AddEmojiViewModel::class.java] }
    val state by viewModel.uiState.collectAsState()
    ScreenLayout {
        Column {
            IconButton(onClick = close) {
                Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
            }
            // The interop connection passes the grid's nested scrolling to the enclosing Android
            // views, so a scrolling parent can react to it.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                contentPadding = PaddingValues(LocalDimensions.current.spacing),
            ) {
                items(state.emojis) { emoji ->
                    Text(
                        text = emoji,
                        fontSize = textUnitResource(R.dimen.emojiTextSize),
                        modifier = Modifier.clickable { onEmojiSelected(emoji) },
                    )
                }
            }
        }
    }
}
