/*
 * Keeps recent camera images in a bounded deque, with the newest at the front and the oldest at
 * the back. When push evicts the back entry, it closes that entry outside the lock, and only when
 * a callback was supplied.
 */
package camera.util;

import androidx.camera.core.q0_2;

import java.util.ArrayDeque;

import app.callbacks.ImageCloseCallback;

public final class ImageQueue {
    public final ImageCloseCallback callback;
    public final Object lock = new Object();

    public final ArrayDeque<q0_2> pool = new ArrayDeque<>(3);

    public ImageQueue(ImageCloseCallback callback) {
        this.callback = callback;
    }

    /**
     * Removes the back entry, which is the oldest; on an empty pool removeLast throws
     * NoSuchElementException.
     */
    public final Object pollLast() {
        synchronized (lock) {
            return pool.removeLast();
        }
    }

    public final void push(q0_2 image) {
        q0_2 next = null;
        synchronized (lock) {
            // at most three images are kept; the oldest one is dropped
            if (pool.size() >= 3) {
                next = (q0_2) pollLast();
            }
            pool.addFirst(image);
        }
        if (callback != null && next != null) next.close();
    }
}
