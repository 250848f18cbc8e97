package app.messaging;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import maps.KeyedMap;

public final class PendingTaskRegistry {
    public final Executor executor;
    /**
     * Guarded by this registry's monitor, as the cleanup continuation locks it before removing
     * entries.
     */
    public final KeyedMap pendingTasks = new KeyedMap<>();

    public PendingTaskRegistry(ExecutorService executorService) {
        this.executor = executorService;
    }
}
