/*
 * Draws the tag picker with Compose: a bar of cancel, clear and OK, then one lazy item per tag
 * group holding its title and a checkbox row per tag. Each tap goes to TagViewModel with the tag
 * or group as last drawn, and the checkmarks come only from the state it emits, so nothing is held
 * here. OK only leaves, because each choice is written when it is made; cancel asks the view model
 * to restore the starting choice, then leaves.
 */
package com.weldevo.bestmirror.features.youtube.presentation.taglist

import com.weldevo.bestmirror.features.youtube.presentation.Hilt_YoutubeScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.search.rubikFontFamily
import com.weldevo.bestmirror.R

/**
 * The tag picker: each group with its tags, checked when chosen. A group title checks or unchecks
 * the whole group; clear unchecks all; cancel gives back the choice the picker opened with.
 */
class TagFragment : Hilt_YoutubeScreen() {

    /**
     * Scoped to this fragment, so it is cleared when the picker leaves the back stack for good.
     */
    val viewModel by viewModels<TagViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsState()
                Column {
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                        // The restore is launched before popping, while the view model is still
                        // alive; its NonCancellable launch lets it finish after the view model is
                        // cleared.
                        TextButton(onClick = {
                            viewModel.clickCancel()
                            findNavController().popBackStack()
                        }) { Text(stringResource(android.R.string.cancel)) }
                        // Takes the free width, pushing clear and OK to the end.
                        Spacer(modifier = Modifier.weight(1f))
                        TextButton(onClick = viewModel::clickClearAll) { Text(stringResource(R.string.youtube_clear)) }
                        TextButton(onClick = { findNavController().popBackStack() }) { Text(stringResource(android.R.string.ok)) }
                    }
                    LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
                        // One item per group, keyed by position; tapping the title checks or
                        // unchecks the whole group.
                        items(state.tagList) { group ->
                            Text(
                                text = group.title,
                                fontSize = 16.sp,
                                fontFamily = rubikFontFamily,
                                fontWeight = FontWeight.SemiBold,
                                color = colorResource(R.color.youtube_text_click),
                                modifier = Modifier.fillMaxWidth().clickable { viewModel.clickGroup(group) }.padding(vertical = 12.dp),
                            )
                            // Tags are laid out eagerly inside their group's item, not as lazy
                            // items of their own.
                            group.listTag.forEach { tag ->
                                Row(
                                    modifier = Modifier.fillMaxWidth().clickable { viewModel.clickTag(tag) },
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // Row and checkbox both call clickTag with the tag as drawn;
                                    // its isSelected then picks check or uncheck, so a tap toggles
                                    // from what is on screen.
                                    Checkbox(checked = tag.isSelected, onCheckedChange = { viewModel.clickTag(tag) })
                                    Text(text = tag.name, fontFamily = rubikFontFamily, color = colorResource(R.color.youtube_text_list_color))
                                }
                            }
                        }
                    }
                }
            }
        }
}
