package app.revision.state

import app.registry.EntryRegistry
import core.UseCase
import javax.inject.Inject

/**
 * Asks every observer of the revision state to fetch the feed again.
 */
class RefreshRevisionStateUseCase @Inject constructor(
    private val registry: EntryRegistry,
) : UseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit) {
        registry.revisionState().value += 1
    }
}
