package app.revision.state

import app.registry.EntryRegistry
import core.UseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The revision state shared by the screens of one activity: a number raised each time the feed
 * must be fetched again. It is kept in the activity-retained registry under [KEY].
 */
internal fun EntryRegistry.revisionState(): MutableStateFlow<Int> =
    synchronized(entries) {
        @Suppress("UNCHECKED_CAST")
        entries.getOrPut(KEY) { MutableStateFlow(0) } as MutableStateFlow<Int>
    }

private const val KEY = "revision_state"

class ObserveRevisionStateUseCase @Inject constructor(
    private val registry: EntryRegistry,
) : UseCase<Unit, Flow<Int>>() {
    override suspend fun execute(params: Unit): Flow<Int> = registry.revisionState()
}
