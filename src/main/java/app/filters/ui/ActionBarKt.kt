/*
 * Lays out a full-width bar with a close chip at the start, caller-supplied content in the middle
 * and an accept chip at the end, each chip forwarding its click to the matching callback.
 */
package app.filters.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weldevo.bestmirror.R

@Composable
fun ActionBar(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    onAccept: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SelectableChip(
            onClick = onClose,
            iconResEnabled = R.drawable.ic_close_white,
        )

        // Weight 1f makes this inner row take all width left between the two chips, and End
        // arrangement pushes the content against the accept chip.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
        ) {
            content()
        }
        SelectableChip(
            onClick = onAccept,
            iconResEnabled = R.drawable.ic_accept,
        )
    }
}
