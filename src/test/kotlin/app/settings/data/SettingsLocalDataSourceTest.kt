/*
 * Checks SettingsLocalDataSource over an in-memory Room database. The first read must return
 * default DisplaySettings and also write them into the settings table. After saveSettings, later
 * reads return the saved values. allowMainThreadQueries lets the DAO run from runBlocking on the
 * test thread.
 */
package app.settings.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.DisplaySettings

@RunWith(RobolectricTestRunner::class)
class SettingsLocalDataSourceTest {

    @Test
    fun firstReadStoresDefaultsThenSavedSettingsWin() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MirrorRoomDatabase::class.java)
            .allowMainThreadQueries().build()
        val source = SettingsLocalDataSource(db.settingsDao)

        // The first read, on an empty table, returns the defaults.
        assertEquals(DisplaySettings(), source.getSettings().first())
        // Reading the DAO directly shows that the defaults were stored by the first read and not
        // only returned by it.
        assertEquals(DisplaySettings(), db.settingsDao.getSettings().first()?.toSettings())

        source.saveSettings(DisplaySettings(isMirrorReflection = true, isNotificationsOn = false))
        // A fresh first() after saving returns the saved values, so stored rows win over the
        // defaults.
        assertEquals(DisplaySettings(isMirrorReflection = true, isNotificationsOn = false), source.getSettings().first())
        db.close()
    }
}
