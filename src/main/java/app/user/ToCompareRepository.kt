/*
 * Declares the compare operations: fetching compares for me and my blocked ids, creating a
 * compare, and answering one with an image number.
 */
package app.user

import com.weldevo.bestmirror.features.revision.core.domain.model.ToComparesRequest
import revision.ToCompareForMe

interface ToCompareRepository {
    suspend fun getToComparesForMe(): List<ToCompareForMe>
    suspend fun getToComparesMyBlockedIds(): List<Long>
    suspend fun createToCompare(toCompare: ToComparesRequest)
    suspend fun sendComparison(toCompareId: Long, answerImageNumber: Int)
}
