// Stand-in for the shrunk colour constants `p1.s_2` (no public class can be told from the use):
// `c` colours the slider's value text and thumb, `f` its active track and ticks (brighter than the
// inactive `white_inactive` track).
package p1

import androidx.compose.ui.graphics.Color

object s_2 {
    val c: Color = Color.White
    val f: Color = Color.White
}
