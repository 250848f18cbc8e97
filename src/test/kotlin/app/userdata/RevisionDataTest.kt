/*
 * Checks repositories backed by RevisionTestDatabase. Interests and report reasons are stored per
 * language but read back only in the app language, and a blocked-comparison sync replaces the
 * stored ids with the server's list. count() runs a raw COUNT(*) so the assertions see every row,
 * whatever its language. The database allows main-thread queries and is closed after each test.
 */
package app.userdata

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.revision.usecase2.IsAnyNewBlockedToCompareUseCase
import app.user.BlockedToCompareRepositoryImpl
import app.user.InterestAndCategoryRepositoryImpl
import app.user.ReportedToCompareReasonRepositoryImpl
import app.user.ReportedUserReasonRepositoryImpl
import app.user.ResourceProvider
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompare
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompareStatus
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import com.weldevo.bestmirror.features.revision.core.domain.model.ReportedToCompareReason
import com.weldevo.bestmirror.features.revision.core.domain.model.ReportedUserReason
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RevisionDataTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, RevisionTestDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Reads the single row of a COUNT(*) query; use closes the cursor. The table name is placed
     * inside backticks and only fixed names are passed.
     */
    private fun count(table: String) = db.query("SELECT COUNT(*) FROM `$table`", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun initDataIsStoredPerLanguageAndReadInTheAppLanguage() = runBlocking {
        val resources = ResourceProvider(context)
        val interests = InterestAndCategoryRepositoryImpl(resources, db.interestCategoryDao)
        // Three rows: ids 1 and 2 in English, plus id 1 again in Polish; Music is inserted before
        // Sport.
        interests.insertAll(
            listOf(InterestAndCategory(2, "Music", "en"), InterestAndCategory(1, "Sport", "en"), InterestAndCategory(1, "Sport PL", "pl"))
        )
        // the same id and language again replaces the row
        interests.insertAll(listOf(InterestAndCategory(1, "Sports", "en")))
        // Reason 1 is stored in both languages.
        ReportedToCompareReasonRepositoryImpl(resources, db.reportedCompareReasonDao)
            .insertAll(listOf(ReportedToCompareReason(1, "Spam", "en"), ReportedToCompareReason(1, "Spam PL", "pl")))
        ReportedUserReasonRepositoryImpl(resources, db.reportedUserReasonDao)
            .insertAll(listOf(ReportedUserReason(4, "Fake", "en")))

        // Reads return only the English rows, ordered by id (Sport 1 before Music 2, though Music
        // was inserted first), with id 1 now named "Sports".
        assertEquals(
            listOf(InterestAndCategory(1, "Sports", "en"), InterestAndCategory(2, "Music", "en")),
            interests.getInterestAndCategories().first()
        )
        // Worked count: (1,en), (2,en) and (1,pl) give 3. The replacement for (1,en) added no row,
        // and the Polish row is kept even though reads skip it.
        assertEquals(3, count("interest_and_categories"))
        // Both languages of reason 1 are stored, since the key includes the language code.
        assertEquals(2, count("reported_to_compare_reason"))
        assertEquals(1, count("reported_user_reason"))
    }

    @Test
    fun syncKeepsOnlyTheServersBlockedIds() = runBlocking {
        val repository = BlockedToCompareRepositoryImpl(db.blockedToCompareDao)
        // Built before the syncs and read again afterwards, so it must follow later changes to the
        // table.
        val anyNew = IsAnyNewBlockedToCompareUseCase(repository.getAllForStatus(BlockedToCompareStatus.NEW))
        assertEquals(false, anyNew.first())

        repository.syncRevisions(listOf(BlockedToCompare(1, BlockedToCompareStatus.NEW), BlockedToCompare(2, BlockedToCompareStatus.NEW)))
        // Worked case: the first sync stores {1,2}. The second sends {2,3}, which drops 1, keeps 2
        // and adds 3.
        repository.syncRevisions(listOf(BlockedToCompare(2, BlockedToCompareStatus.NEW), BlockedToCompare(3, BlockedToCompareStatus.NEW)))

        // Sorted because the order of the stored rows is not part of the check.
        assertEquals(listOf(2L, 3L), repository.getAllForStatus(BlockedToCompareStatus.NEW).first().map { it.remoteId }.sorted())
        assertEquals(true, anyNew.first())
    }
}
