package app.userdata;

import androidx.room.RoomDatabase;

public final class BlockedToCompareDao_Impl implements BlockedToCompareDao {

    private final RoomDatabase __db;

    public BlockedToCompareDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
