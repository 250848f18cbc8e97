// Stand-in for androidx.recyclerview.selection.SelectionTracker (recyclerview-selection is not served):
// keeps the selected keys (one at a time when the predicate says so), tells observers, and on the RecyclerView a long press selects an item and,
// while anything is selected, a tap toggles one.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> predicate;

    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider, SelectionPredicate<K> predicate) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.predicate = predicate;
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public boolean select(K key) {
        if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) {
            return false;
        }
        if (!predicate.canSelectMultiple()) {
            List<K> previous = new ArrayList<>(selection.keys);
            selection.keys.clear();
            for (K old : previous) {
                notifyItem(old);
                for (SelectionObserver<K> observer : observers) {
                    observer.onItemStateChanged(old, false);
                }
            }
        }
        selection.keys.add(key);
        changed(key);
        return true;
    }

    public boolean deselect(K key) {
        if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) {
            return false;
        }
        selection.keys.remove(key);
        changed(key);
        return true;
    }

    /**
     * Unlike the library, which also reports each cleared key to observers through
     * onItemStateChanged(key, false), this stub only rebinds the rows and calls onSelectionChanged
     * once.
     */
    public boolean clearSelection() {
        if (selection.isEmpty()) {
            return false;
        }
        List<K> removed = new ArrayList<>(selection.keys);
        selection.keys.clear();
        for (K key : removed) {
            notifyItem(key);
        }
        for (SelectionObserver<K> observer : observers) {
            observer.onSelectionChanged();
        }
        return true;
    }

    private void changed(K key) {
        notifyItem(key);
        for (SelectionObserver<K> observer : observers) {
            observer.onItemStateChanged(key, selection.contains(key));
            observer.onSelectionChanged();
        }
    }

    private void notifyItem(K key) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int position = keyProvider.getPosition(key);
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            // The library passes SELECTION_CHANGED_MARKER as payload here; this stub notifies with
            // no payload, so the row is fully rebound.
            adapter.notifyItemChanged(position);
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        /**
         * selectionId and storage are ignored, and there is no onSaveInstanceState or
         * onRestoreInstanceState, so unlike the library a selection is not kept when the screen is
         * recreated.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            final SelectionTracker<K> tracker = new SelectionTracker<>(recyclerView, keyProvider, predicate);
            final boolean[] longPressed = {false};
            final GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                    if (details != null && details.getSelectionKey() != null) {
                        longPressed[0] = tracker.select(details.getSelectionKey());
                    }
                }
            });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    detector.onTouchEvent(e);
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && longPressed[0]) {
                        longPressed[0] = false;
                        return true;
                    }
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && tracker.hasSelection()) {
                        ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                        if (details != null && details.getSelectionKey() != null) {
                            K key = details.getSelectionKey();
                            if (!tracker.deselect(key)) {
                                tracker.select(key);
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
            return tracker;
        }
    }
}
