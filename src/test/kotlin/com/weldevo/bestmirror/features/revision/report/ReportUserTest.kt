package com.weldevo.bestmirror.features.revision.report

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.features.gallery.analytics
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.revision.core.data.local.model.ReportedUserReasonCached
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.menu.revisionRetrofit
import com.weldevo.bestmirror.features.revision.report.reportuser.presentation.ReportUserViewModel
import java.io.File
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.ReportUserEffect
import model.ReportUserEvent
import model.ReportUserState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.RevisionServer
import usecase.ReportDataSource
import usecase.ReportUseCase

@RunWith(RobolectricTestRunner::class)
class ReportUserTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = RevisionServer(0, File("stubs/server/data")).apply { start() }
    private val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java).build()

    @After
    fun stop() {
        db.close()
        server.close()
    }

    @Test
    fun reportingAUserWithAReasonReachesTheServer() {
        runBlocking { db.reportedUserReasonDao.insertAll(listOf(ReportedUserReasonCached(1, "Fake profile", "en"), ReportedUserReasonCached(1, "Fałszywy profil", "pl"))) }
        val api = revisionRetrofit(server.url(), "refresh-tom").create(RevisionApi::class.java)
        val viewModel = ReportUserViewModel(ReportDataSource(db), ReportUseCase(api), { 1L }, analytics())
        waitFor { (viewModel.currentState() as ReportUserState).options.isNotEmpty() }
        assertEquals(listOf("Fake profile"), (viewModel.currentState() as ReportUserState).options.map { it.label })

        viewModel.updateState { (this as ReportUserState).copy(options = options.map { it.copy(selected = true) }) }
        val effects = mutableListOf<Any>()
        viewModel.viewModelScope.launch { viewModel.effect.collect { effects += it } }
        viewModel.onEvent(ReportUserEvent.Send("fake photos"))

        waitFor { effects.size == 2 }
        assertEquals(listOf(ReportUserEffect.ShowLoading, ReportUserEffect.ShowSuccess), effects)
        val report = server.userReports().single()
        assertEquals(1L, report.get("user").asLong)
        assertEquals(1L, report.get("reason").asLong)
    }
}
