// Stand-in for androidx.recyclerview:recyclerview-selection's ItemKeyProvider (not served):
// maps adapter positions to selection keys and back, within the scope it declares.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {

    /** Keys are known for every item in the adapter. */
    public static final int SCOPE_MAPPED = 0;
    /** Keys are known only for items that are laid out. */
    public static final int SCOPE_CACHED = 1;

    private final int mScope;

    protected ItemKeyProvider(int scope) {
        if (scope != SCOPE_MAPPED && scope != SCOPE_CACHED) {
            throw new IllegalArgumentException("Invalid scope: " + scope);
        }
        mScope = scope;
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);

    final boolean hasAccess(int scope) {
        return scope == mScope;
    }
}
