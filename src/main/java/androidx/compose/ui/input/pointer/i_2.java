/*
 * Wraps two platform calls: g() disables overlapping rendering on a RenderNode, and d() creates a
 * WindowInsets.Builder; both need API level 29 or later.
 */
package androidx.compose.ui.input.pointer;

import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class i_2 {
    public static void g(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static WindowInsets.Builder d() {
        return new WindowInsets.Builder();
    }
}
