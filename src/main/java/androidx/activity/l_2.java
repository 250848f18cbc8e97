/*
 * Runnable that switches on the int kind given at construction and casts the stored object to the
 * type that case expects. Kind 0 runs and clears a pending runnable, kind 1 reduces queued text
 * input commands to their net effect and applies it, kind 2 starts background work on a one-thread
 * executor, kind 3 resets and closes a tracker under its lock, and kind 5 syncs an end icon with
 * its popup state. Any other kind, 4 included, runs the fragment's pending update. Every throwable
 * is rethrown unchanged through sneakyThrow, checked or not.
 */
package androidx.activity;

import android.content.Context;

import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment;

import java.io.Closeable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import q2.j0_2;

public final class l_2 implements Runnable {
    /**
     * Selects the case in run; d must hold that case's type or the cast throws ClassCastException.
     */
    public final int c;
    public final Object d;

    public l_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override
    public final void run() {
        try {
            switch (this.c) {
                case 0: {
                    ComponentActivity.f_2 holder = (ComponentActivity.f_2) this.d;
                    Runnable runnable = holder.d;
                    if (runnable != null) {
                        runnable.run();
                        // Cleared only after the runnable returns normally, so it cannot run
                        // twice; if it throws, it stays set.
                        holder.d = null;
                    }
                    return;
                }
                case 1: {
                    // Applies the queued text input commands to the input service
                    j0_2 service = (j0_2) this.d;
                    service.n = null;
                    boolean focused = service.a.isFocused();
                    a1.d_2 commands = service.m;
                    // Without focus the whole queue is discarded and no input call is made.
                    if (!focused) {
                        commands.g();
                    } else {
                        // Both holders start null, meaning no change was requested; the loop keeps
                        // only the net effect of all queued commands.
                        kr.y_2 startInput = new kr.y_2<>();
                        kr.y_2 showKeyboard = new kr.y_2<>();
                        int size = commands.e;
                        if (size > 0) {
                            Object[] items = commands.c;
                            int index = 0;
                            do {
                                j0_2.a_2 command = (j0_2.a_2) items[index];
                                boolean show = true;
                                switch (command) {
                                    case StartInput:
                                        // Starting input also means showing the keyboard and
                                        // stopping it means hiding it; later commands in the queue
                                        // can override this.
                                        showKeyboard.c = startInput.c = Boolean.TRUE;
                                        break;
                                    case StopInput:
                                        showKeyboard.c = startInput.c = Boolean.FALSE;
                                        break;
                                    case ShowKeyboard:
                                    case HideKeyboard:
                                        // Show and hide count only when the batch has not stopped
                                        // input; e.g. [StartInput, HideKeyboard] leaves start TRUE
                                        // and keyboard false, while [StopInput, ShowKeyboard]
                                        // keeps both FALSE.
                                        if (!kr.k_2.a(startInput.c, Boolean.FALSE)) {
                                            if (command != j0_2.a_2.ShowKeyboard) {
                                                show = false;
                                            }
                                            showKeyboard.c = show;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } while (++index < size);
                        }
                        commands.g();
                        // service.b.e() runs before the keyboard change when the net result is a
                        // start and after it when the net result is a stop; when neither command
                        // occurred it is not called.
                        if (kr.k_2.a(startInput.c, Boolean.TRUE)) {
                            service.b.e();
                        }
                        Boolean keyboardVisible = (Boolean) showKeyboard.c;
                        // Null means no command touched the keyboard, so neither h nor f is
                        // called.
                        if (keyboardVisible != null) {
                            boolean visible = keyboardVisible;
                            q2.x_2 input = service.b;
                            if (visible) {
                                input.h();
                            } else {
                                input.f();
                            }
                        }
                        if (kr.k_2.a(startInput.c, Boolean.FALSE)) {
                            service.b.e();
                        }
                    }
                    return;
                }
                case 2: {
                    Context context = (Context) this.d;
                    // Core size 0 and maximum 1 with an unbounded queue gives at most one worker
                    // thread, which ends as soon as it is idle because keep-alive is zero; each
                    // run builds a new executor.
                    new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                            .execute(new r.s_2(context, 3));
                    return;
                }
                case 3: {
                    x4.l_2 tracker = (x4.l_2) this.d;
                    // Holding tracker.m makes the flag reset, the d() call and the close one step
                    // with respect to other code that locks m.
                    synchronized (tracker.m) {
                        tracker.g = false;
                        tracker.i.d();
                        Closeable closeable = tracker.h;
                        // No close happens when h is null; close may throw IOException, which the
                        // outer catch rethrows.
                        if (closeable != null) {
                            closeable.close();
                            yq.u_2 unit = yq.u_2.a;
                        }
                    }
                    return;
                }
                case 5: {
                    com.google.android.material.textfield.q_2 endIconDelegate = (com.google.android.material.textfield.q_2) this.d;
                    boolean popupShowing = endIconDelegate.h.isPopupShowing();
                    endIconDelegate.t(popupShowing);
                    // m is updated with the popup state only after t has been called with it.
                    endIconDelegate.m = popupShowing;
                    return;
                }
                default: {
                    MirrorFragment fragment = (MirrorFragment) this.d;
                    int stable = MirrorFragment.stable;
                    kr.k_2.f(fragment, "this$0");
                    fragment.runPendingUpdate();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only meets Java's rule
            // that this branch must end in a throw or return.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable passes through unwrapped.
        throw (T) thrown;
    }
}
