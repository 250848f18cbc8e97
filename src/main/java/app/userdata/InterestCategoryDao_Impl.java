package app.userdata;

import androidx.room.RoomDatabase;

public final class InterestCategoryDao_Impl implements InterestCategoryDao {

    private final RoomDatabase __db;

    public InterestCategoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
