// Stand-in for BlurView (com.eightbitlab:blurview, not served here): a FrameLayout that blurs what
// lies behind it. Only what the app inflates is here; a3_2 gives it a translucent layer instead of a
// blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
