package app.userdata;

import androidx.room.RoomDatabase;

public final class ReportedCompareReasonDao_Impl implements ReportedCompareReasonDao {

    private final RoomDatabase __db;

    public ReportedCompareReasonDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
