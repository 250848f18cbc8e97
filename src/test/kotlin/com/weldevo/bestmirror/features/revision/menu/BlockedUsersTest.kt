/*
 * Checks the blocked-users view model against a live server. Tom hides user 1 through the revision
 * API, and the view model's list then holds that user. An Unblock event empties the list. A last
 * feed call shows that the unblock reached the server. The server starts when the test instance is
 * built and closes after the test.
 */
package com.weldevo.bestmirror.features.revision.menu

import blockedusersdomain.BlockedUsersApi
import blockedusersdomain.GetBlockedUsersUseCase
import blockedusersdomain.UnblockUserUseCase
import blockedusersstate.BlockedUsersEvent
import blockedusersstate.BlockedUsersState
import com.weldevo.bestmirror.features.gallery.analytics
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.request.UserHideRequest
import com.weldevo.bestmirror.features.revision.menu.blockedusers.presentation.BlockedUsersViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.RevisionServer

@RunWith(RobolectricTestRunner::class)
class BlockedUsersTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server started
     * from the files under stubs/server/data.
     */
    private val server = RevisionServer(0, File("stubs/server/data")).apply { start() }

    @After
    fun stop() = server.close()

    @Test
    fun aBlockedUserIsListedAndUnblockedFromTheMenu() {
        val retrofit = revisionRetrofit(server.url(), "refresh-tom")
        val revisionApi = retrofit.create(RevisionApi::class.java)
        val api = retrofit.create(BlockedUsersApi::class.java)
        // This runs before the view model exists, so the list it loads without any event already
        // holds the hidden user.
        runBlocking { revisionApi.hideUser(UserHideRequest(1)) }

        val viewModel = BlockedUsersViewModel(GetBlockedUsersUseCase(api), UnblockUserUseCase(api), analytics())
        // Reads the usernames from the current state on each call. The cast throws if the state is
        // of another type.
        val users = { (viewModel.viewState.value as BlockedUsersState).users.map { it.username } }
        waitFor { users() == listOf("ola") }

        viewModel.onEvent(BlockedUsersEvent.Unblock(1))
        // The feed is checked only once the state shows both an empty list and no load in
        // progress.
        waitFor { users().isEmpty() && !(viewModel.viewState.value as BlockedUsersState).isLoading }
        // ola's comparison is back in tom's feed
        assertEquals(listOf(10L), runBlocking { revisionApi.getToComparesForMe().data.map { it.id } })
    }
}
