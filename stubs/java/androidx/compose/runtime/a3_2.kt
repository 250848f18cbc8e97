// Stand-in for an R8-merged helper the shrunk app keeps in this package (no public class of Compose
// does this): it sets up the blurred strip behind a revision screen's toolbar. The blur library it
// drives is not served; here the strip is a translucent dark layer over the content behind it.
package androidx.compose.runtime

import android.graphics.Color
import android.view.View
import androidx.viewbinding.ViewBinding

object a3_2 {
    @JvmStatic
    fun l(blurView: View, binding: ViewBinding) {
        blurView.setBackgroundColor(Color.argb(0x66, 0, 0, 0))
    }
}
