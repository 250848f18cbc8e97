// Stand-in for androidx.recyclerview.selection.StorageStrategy (recyclerview-selection is not served):
// the selection is kept in memory only.
package androidx.recyclerview.selection;

public class StorageStrategy<K> {

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }
}
