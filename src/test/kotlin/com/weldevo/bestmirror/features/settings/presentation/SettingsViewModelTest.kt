package com.weldevo.bestmirror.features.settings.presentation

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.preferences.GetPreferencesUseCase
import app.preferences.UpdatePreferencesUseCase
import app.settings.data.SettingsLocalDataSource
import app.settings3.SettingsAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.features.settings.data.local.model.SettingsCached
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.DisplaySettings

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    @Test
    fun flippedSwitchIsSavedAndShownWhileOtherSettingsStay() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java).allowMainThreadQueries().build()
        db.settingsDao.insert(SettingsCached(DisplaySettings(isAddFrameToPhoto = true)))
        val repository = SettingsLocalDataSource(db.settingsDao)
        val viewModel = SettingsViewModel(
            GetPreferencesUseCase(repository), UpdatePreferencesUseCase(repository), FirebaseAnalytics.getInstance(context)
        )
        awaitMain { viewModel.currentState().settings.isAddFrameToPhoto }

        viewModel.sendEvent(SettingsAction.UpdateIsKeepScreenOn(true))
        awaitMain { viewModel.currentState().settings.isKeepScreenOn }

        assertEquals(DisplaySettings(isAddFrameToPhoto = true, isKeepScreenOn = true), repository.getSettings().first())
        assertTrue(viewModel.currentState().settings.isAddFrameToPhoto)
        db.close()
    }

    private fun awaitMain(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }
}
