/*
 * Inserts one settings row inside a database transaction and returns Kotlin's Unit so a suspending
 * caller gets a value.
 */
package app.settings2;

import com.weldevo.bestmirror.features.settings.data.local.model.SettingsCached;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;

public final class InsertCallable implements Callable
{
    public final SettingsDaoImpl dao;
    public final SettingsCached cached;

    public InsertCallable(SettingsDaoImpl dao,
                          SettingsCached cached) {
        this.dao = dao;
        this.cached = cached;
    }

    @Override
    public final Object call() throws Exception
    {
        RoomDatabase database = dao.database;
        database.beginTransaction();

        try
        {
            // The insert uses OR IGNORE, so a conflicting row is skipped without an error.
            dao.insertAdapter.insert(this.cached);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally
        {
            // If insert throws before setTransactionSuccessful, ending the transaction rolls the
            // insert back.
            database.endTransaction();
        }
    }
}
