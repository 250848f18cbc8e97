package app.userdata;

import androidx.room.RoomDatabase;

public final class ReportedUserReasonDao_Impl implements ReportedUserReasonDao {

    private final RoomDatabase __db;

    public ReportedUserReasonDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
