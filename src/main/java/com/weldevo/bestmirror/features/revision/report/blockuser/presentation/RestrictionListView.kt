/*
 * Lists in a padded column what blocking someone does, one bulleted line each.
 */
package com.weldevo.bestmirror.features.revision.report.blockuser.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** What blocking does, one line each. */
@Composable
fun RestrictionListView() {
    Column(modifier = Modifier.padding(16.dp)) {
        // The lines are fixed English text, shown in this order.
        listOf(
            "They won't see your comparisons",
            "You won't see their comparisons",
            "You can unblock them in the menu",
        ).forEach { Text(text = "• $it", modifier = Modifier.padding(vertical = 4.dp)) }
    }
}
