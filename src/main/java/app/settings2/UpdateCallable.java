/*
 * Applies one settings update inside a database transaction and returns Kotlin's Unit to the
 * suspending caller.
 */
package app.settings2;

import com.weldevo.bestmirror.features.settings.data.local.model.SettingsCached;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;

public final class UpdateCallable implements Callable
{
    public final SettingsDaoImpl dao;
    public final SettingsCached cached;

    public UpdateCallable(SettingsDaoImpl dao,
                          SettingsCached cached) {
        this.dao = dao;
        this.cached = cached;
    }

    @Override
    public final Object call() throws Exception
    {
        RoomDatabase mdb = dao.database;
        mdb.beginTransaction();

        try
        {
            // The updated-row count from handle is discarded, so updating a row that does not
            // exist completes without error and changes nothing.
            dao.updateAdapter.handle(cached);
            mdb.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally
        {
            mdb.endTransaction();
        }
    }
}
