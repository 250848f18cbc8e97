/*
 * Holds a map of string-keyed entries and the timestamp it was created with; the one-argument
 * constructor starts with an empty ArrayMap.
 */
package app.state;

import java.util.Map;

public final class CacheState {
    public final Map<String, CacheState.Entry> entries;
    public final long timestamp;

    public CacheState(long timestamp) {
        // Uses a new ArrayMap as the entry map.
        this(new androidx.collection.ArrayMap(), timestamp);
    }

    /**
     * The map is stored as given, not copied, so later changes made by the caller show through
     * entries.
     */
    public CacheState(Map entries, long timestamp) {
        this.timestamp = timestamp;
        this.entries = entries;
    }

    /**
     * Marker interface with no methods; map values only need to implement it.
     */
    public interface Entry {
    }
}
