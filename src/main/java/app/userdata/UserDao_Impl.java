package app.userdata;

import androidx.room.RoomDatabase;

public final class UserDao_Impl implements UserDao {

    private final RoomDatabase __db;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
