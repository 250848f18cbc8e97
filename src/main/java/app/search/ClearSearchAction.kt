/*
 * Clears the search query by setting the field state to an empty TextFieldValue and then reporting
 * the empty string through onQueryChanged.
 */
package app.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ClearSearchAction(
  val onQueryChanged: (String) -> Unit,
  val queryState: MutableState<TextFieldValue>
) : () -> Unit {
  override fun invoke() {
    val emptyValue = TextFieldValue("")
    sampleVideos

    queryState.value = emptyValue
    onQueryChanged("")
  }
}
