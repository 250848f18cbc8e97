// Stand-in for androidx.recyclerview.selection.ItemDetailsLookup (recyclerview-selection is not served).
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {

    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /**
     * Lacks the library's inSelectionHotspot and inDragRegion hooks, which default to false there.
     */
    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();
    }
}
