/*
 * Holds an executor and a map of pending tasks by key. TaskCleanupContinuation removes entries
 * while holding this registry's own lock.
 */
package app.messaging;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import androidx.collection.ArrayMap;

public final class PendingTaskRegistry {
    public final Executor executor;
    public final ArrayMap pendingTasks = new ArrayMap<>();

    public PendingTaskRegistry(ExecutorService executorService) {
        this.executor = executorService;
    }
}
