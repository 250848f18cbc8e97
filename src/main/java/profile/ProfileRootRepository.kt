package profile

import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import usecase.UseCase

/** A page (from 1) of my comparisons, newest first, [PAGE_SIZE] a page; empty past the last. */
class ProfileRootRepository(private val revisionApi: RevisionApi) : UseCase<Int, List<ProfileComparison>>() {

    override suspend fun doWork(params: Int): List<ProfileComparison> =
        revisionApi.getToComparesMy(limit = params * PAGE_SIZE, descending = true).data
            .drop((params - 1) * PAGE_SIZE)
            .map(::ProfileComparison)

    companion object {
        const val PAGE_SIZE = 20
    }
}
