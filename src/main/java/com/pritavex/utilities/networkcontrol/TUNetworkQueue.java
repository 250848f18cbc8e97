/*
 * Keeps one process-wide list of named Runnables, each wrapped in a c, that callers add to and
 * take from under a lock on the list, gated by a volatile enabled flag. push puts an item at the
 * head and enqueue puts it at the tail, and both call a.hk() only while enabled. takeNext hands
 * out the head only while enabled. Disabling leaves queued items in place, and
 * startQueueExecutions re-enables the queue and calls a.hk() unconditionally.
 */
package com.pritavex.utilities.networkcontrol;

import com.pritavex.utilities.logger.TUBaseLogCode;
import com.pritavex.utilities.logger.TULog;

import java.util.LinkedList;

public class TUNetworkQueue {
    private static final String TAG = "TUNetworkQueue";
    private static final LinkedList<c> queue = new LinkedList<>();
    private static volatile boolean enabled = true;

    static boolean isEnabled() {
        return enabled;
    }

    static void setEnabled(boolean enabled) {
        TUNetworkQueue.enabled = enabled;
    }

    static LinkedList<c> getQueue() {
        return queue;
    }

    /**
     * Returns null both when the list is empty and when the queue is disabled, so callers cannot
     * tell these apart; any exception is logged and also yields null.
     */
    static c takeNext() {
        try {
            synchronized (queue) {
                if (queue.isEmpty()) {
                    return null;
                } else if (enabled) {
                    return queue.pop();
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            TULog.utilitiesLog(TUBaseLogCode.WARNING.low, TAG, "Error retrieve first element from queue:", e);
            return null;
        }
    }

    /**
     * Inserting at the head makes this item the next one taken, ahead of everything already
     * waiting, unlike enqueue which appends at the tail.
     */
    static void push(Runnable r, String name) {
        synchronized (queue) {
            queue.push(new c(r, name));
            if (enabled) {
                a.hk();
            }
        }
    }

    static int size() {
        return queue.size();
    }

    static void enqueue(Runnable r, String name) {
        synchronized (queue) {
            queue.add(new c(r, name));
            if (enabled) {
                a.hk();
            }
        }
    }

    public static void flushOperationsQueue() {
        synchronized (queue) {
            queue.clear();
        }
    }

    static void disable() {
        enabled = false;
    }

    public static void startQueueExecutions() {
        enabled = true;
        a.hk();
    }
}
