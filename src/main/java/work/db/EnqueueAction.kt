/*
 * Acts as a no-argument function that wraps one work request in a chain under the given name with
 * the KEEP policy. It then runs an enqueue task on that chain, passing the callback along.
 */
package work.db

import tasks.EnqueueTask
import work.ExistingPolicy
import work.Request

class EnqueueAction(
    val workRequest: Request,
    val controller: WorkController,
    val name: String,
    val callback: OperationState
) : () -> Unit {
    override operator fun invoke() {
        val requests = listOf(workRequest)
        val enqueue =
            WorkChain(controller, name, ExistingPolicy.KEEP, requests)
        EnqueueTask(enqueue, callback).run()
    }
}
