/*
 * Renders EditorSlider alone in a bare ComponentActivity at 0.4 over the range -1 to 1 and checks
 * that the label reads 0.40. It then taps the track's last pixel column and checks that the value
 * becomes the range's top, 1, and that the label follows with 1.00.
 */
package slider

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorSliderTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theValueShowsToTwoDecimalsAndATapAtTheEndSetsTheTopOfTheRange() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Compose state, so the write in onValueChange recomposes the slider with the new value;
        // without it neither the value nor the 1.00 label would update.
        var value by mutableFloatStateOf(0.4f)
        activity.setContent {
            Box(Modifier.testTag("slider")) {
                EditorSlider(value = value, onValueChange = { value = it }, valueRange = -1f..1f, onValueChangeFinished = null)
            }
        }
        compose.onNodeWithText("0.40").assertExists()
        // The track sits above the slider's 17dp bottom padding; a tap past its end is held at the end.
        compose.onNodeWithTag("slider").performTouchInput { click(Offset(width - 1f, height - 41.dp.toPx())) }
        // Compared within 0.001 because the value comes from a float position on the track.
        assertEquals(1f, value, 0.001f)
        compose.onNodeWithText("1.00").assertExists()
    }
}
