/*
 * Builds the content of a lazy-list item that shows a centred, clickable clear label in the given
 * colour and runs onClear when tapped.
 */
package app.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.weldevo.bestmirror.R

/**
 * Returns the item content instead of drawing it, so callers pass it to item(content = ...);
 * remember keyed on onClear keeps one ActionLambda across recompositions until a different onClear
 * arrives.
 */
fun ClearTextItem(onClear: () -> Unit, color: Color): @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .clickable(onClick = remember(onClear) { ActionLambda(onClear) }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label comes from a string resource, so it follows the device locale.
        Text(
            text = stringResource(id = R.string.youtube_clear),
            color = color,
            style = MaterialTheme.typography.body2,
        )

    }
}
