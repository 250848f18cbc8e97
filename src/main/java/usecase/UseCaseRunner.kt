package usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs a use case in a scope and hands its result to [onResult]. */
object UseCaseRunner {

    fun <P, R> execute(useCase: UseCase<P, R>, params: P, scope: CoroutineScope, onResult: (R) -> Unit = {}): Job =
        scope.launch { onResult(useCase(params)) }
}
