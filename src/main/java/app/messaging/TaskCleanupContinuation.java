/*
 * Once a task finishes, removes that task's key from the registry's pending map. It then returns
 * the same task unchanged to the next step in the chain.
 */
package app.messaging;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskCleanupContinuation implements Continuation {
    public final PendingTaskRegistry registry;
    public final String taskKey;

    public TaskCleanupContinuation(PendingTaskRegistry registry, String taskKey) {
        this.registry = registry;
        this.taskKey = taskKey;
    }

    @Override
    public final Object then(Task task) {
        PendingTaskRegistry pendingTaskRegistry = this.registry;
        String key = this.taskKey;
        // Locks on the registry because ArrayMap is not thread-safe. Removing a key that is absent
        // leaves the map as it was.
        synchronized (pendingTaskRegistry) {
            pendingTaskRegistry.pendingTasks.remove(key);
        }
        return task;
    }
}
