/*
 * Gathers coroutine, string and crypto-parsing helpers with three interface overrides in one
 * class. The companion starts coroutine blocks through f_2.b on a scope derived from the receiver.
 * It also builds strings: cyclic repeats, cause-chain messages and comma-separated ? markers. Its
 * continuation code claims, reuses or yields continuations through compare-and-set on the h_2.j
 * slot. The instance overrides return a value from z9_2.d.zza() and turn a ChaCha20Poly1305 key
 * serialization into a gt1, throwing on a wrong type URL or unparsable bytes.
 */
package app.viewmodel

import androidx.compose.animation.core.l_2
import androidx.compose.animation.core.y_2
import androidx.lifecycle.b1_2

import `as`.h_2

import com.google.android.gms.internal.ads.bv1
import com.google.android.gms.internal.ads.ft1
import com.google.android.gms.internal.ads.gt1
import com.google.android.gms.internal.ads.it1
import com.google.android.gms.internal.ads.j80
import com.google.android.gms.internal.ads.l80
import com.google.android.gms.internal.ads.my1
import com.google.android.gms.internal.ads.ov1
import com.google.android.gms.internal.ads.s12
import com.google.android.gms.internal.ads.s21
import com.google.android.gms.internal.ads.td_2
import com.google.android.gms.internal.ads.tu0
import com.google.android.gms.internal.ads.zzgpy
import com.google.android.gms.internal.measurement.z9_2
import com.google.android.gms.measurement.internal.e1_2
import com.google.android.gms.measurement.internal.h1_2

import java.security.GeneralSecurityException

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import app.base.g_2

import vr.d2_2
import vr.e0_2
import vr.f_2
import vr.l2_2
import vr.t0_2
import vr.t_2

open class AppHelpers : bv1, s21, e1_2 {

    override fun zza(): Any? {
        val values = h1_2.a
        return z9_2.d.zza().b()
    }
    companion object {

        @JvmField
        val primaryInstance = AppHelpers()
        @JvmField
        val tertiaryInstance = AppHelpers()
        @JvmField
        var workerThread: Thread? = null
        @JvmField
        val secondaryInstance = AppHelpers()

        @JvmField
        val primaryFactory = td_2(3)
        @JvmField
        val secondaryFactory = j80(3)
        @JvmField
        val lockHolder = za.a_2()
        /**
         * Launches [block] in a new coroutine of the receiver's scope on the t0_2.b dispatcher.
         */
        @JvmStatic
        fun b1_2.launchIO(block: suspend e0_2.() -> Unit) {
            val scope = androidx.compose.ui.input.pointer.t_2.z(this)
            f_2.b(scope, t0_2.b, null, { block() }, 2)
        }

        /**
         * Same as launchIO but for a g_2 receiver, launching on `as`.p_2.a instead of t0_2.b.
         */
        @JvmStatic
        fun g_2.launchMain(block: suspend e0_2.() -> Unit) {
            val scope = androidx.compose.ui.input.pointer.t_2.z(this)
            val defaultDispatcher = t0_2.a
            f_2.b(scope, `as`.p_2.a, null, { block() }, 2)
        }

        // Repeats [source] cyclically until [length] characters are built.
        @JvmStatic
        fun randomString(length: Int, source: String): String {
            // Character i is source[i % source.length], so length 5 with "abc" gives "abcab". An
            // empty source or a length of zero or less returns "", which also keeps the modulo off
            // a zero divisor.
            return if (source.isNotEmpty() && length > 0) {
                buildString(length) {
                    for (index in 0 until length) {
                        append(source[index % (source.length)])
                    }
                }
            } else {
                ""
            }
        }

        // Joins the messages of the throwable and all its causes, one per line.
        @JvmStatic
        fun causeChainMessage(throwable: Throwable): String {
            // A null message is appended as the text null, so "read failed" caused by a
            // message-less exception yields "read failed\nnull".
            return buildString {
                append(throwable.message)
                var cause = throwable.cause
                while (cause != null) {
                    append('\n')
                    append(cause.message)
                    cause = cause.cause
                }
            }
        }

        /**
         * A comma goes only between markers, so count 3 appends "?,?,?" and a count of 0 or less
         * appends nothing.
         */
        @JvmStatic
        fun appendPlaceholders(builder: StringBuilder, count: Int) {
            for (n in 0 until count) {
                builder.append("?")
                if (n < count - 1) {
                    builder.append(",")
                }
            }
        }

        /**
         * A continuation that is not an h_2 gets a new vr.k_2 built with 1. Otherwise an object is
         * taken from the h_2.j slot when possible, falling back to a new one built with 2.
         */
        @JvmStatic
        fun <T> tryClaimContinuation(continuation: Continuation<T>): vr.k_2<T> {
            if (continuation !is h_2<*>) return vr.k_2<T>(1, continuation)
            // Spins until the reusable continuation slot is claimed
            var claimed: vr.k_2<T>? = null
            claimLoop@ while (true) {
                val updater = h_2.j
                val state = updater.get(continuation)
                val claimedMarker = y_2.d
                // An empty slot takes the y_2.d marker with nothing claimed, so a new object is
                // built at the end.
                if (state == null) {
                    updater.set(continuation, claimedMarker)
                    break
                }
                // A stored vr.k_2 is swapped for the marker by compare-and-set. If the slot has
                // changed, the outer read restarts; if it still holds the same object, the swap is
                // retried.
                if (state is vr.k_2<*>) {
                    while (true) {
                        if (updater.compareAndSet(continuation, state, claimedMarker)) {
                            @Suppress("UNCHECKED_CAST")
                            claimed = state as vr.k_2<T>
                            break@claimLoop
                        }
                        if (updater.get(continuation) !== state) {
                            continue@claimLoop
                        }
                    }
                }
                // The marker or a Throwable keeps the loop spinning until the slot changes, and
                // any other value throws.
                if (state !== claimedMarker && state !is Throwable) {
                    throw IllegalStateException("Inconsistent state $state")
                }
            }

            val claimedContinuation = claimed
            if (claimedContinuation != null) {
                // Reuse the claimed continuation unless it was already completed with a pending resume
                val stateUpdater = vr.k_2.i
                val state = stateUpdater.get(claimedContinuation)
                var reusable = true
                // A t_2 state with non-null d gets m() and the object is dropped. Otherwise its h
                // and i fields are reset before it is returned.
                if (state is t_2 && state.d != null) {
                    claimedContinuation.m()
                    reusable = false
                } else {
                    vr.k_2.h.set(claimedContinuation, 536870911) // 0b0001 1111 1111 1111 1111 1111 1111 1111
                    stateUpdater.set(claimedContinuation, vr.b_2.c)
                }
                if (reusable) {
                    return claimedContinuation
                }
            }
            return vr.k_2<T>(2, continuation)
        }

        /**
         * Returns Unit at once when the intercepted continuation is not an h_2. Otherwise the
         * continuation goes to its dispatcher or the d2_2 event loop, and COROUTINE_SUSPENDED
         * means it resumes later.
         */
        @JvmStatic
        suspend fun yieldNow(): Unit =
            suspendCoroutineUninterceptedOrReturn { continuation ->
                val context = continuation.context
                l_2.n(context)
                val dispatched = androidx.compose.ui.input.pointer.t_2.C(continuation) as? h_2<*>
                if (dispatched == null) Unit else {
                    val dispatcher = dispatched.f
                    if (dispatcher.q0(context)) {
                        // h and e are set before p0 receives the object, so they are in place
                        // whenever it runs, and this branch always suspends.
                        dispatched.h = Unit
                        dispatched.e = 1
                        dispatcher.p0(context, dispatched)
                        COROUTINE_SUSPENDED
                    } else {
                        // A fresh l2_2 rides in the context given to p0, and its d flag, read
                        // afterwards, decides the outcome: false suspends, true hands the choice
                        // to the event loop.
                        val yieldContext = l2_2()
                        val yieldingContext = context + yieldContext
                        dispatched.h = Unit
                        dispatched.e = 1
                        dispatcher.p0(yieldingContext, dispatched)
                        if (!yieldContext.d) {
                            COROUTINE_SUSPENDED
                        } else {
                            val eventLoop = d2_2.a()
                            val queue = eventLoop.g
                            var suspended = true
                            // With queued work, v0() picks between enqueuing through t0 and
                            // suspending, or running inline; a null or empty queue returns Unit.
                            if (queue != null && !queue.isEmpty()) {
                                if (eventLoop.v0()) {
                                    dispatched.h = Unit
                                    dispatched.e = 1
                                    eventLoop.t0(dispatched)
                                } else {
                                    // u0(true) and the finally's s0(true) bracket the inline run,
                                    // so s0 still happens if run() or x0() throws. Errors go to
                                    // dispatched.h instead of propagating, and the call returns
                                    // Unit.
                                    eventLoop.u0(true)
                                    try {
                                        dispatched.run()
                                        while (eventLoop.x0()) {
                                        }
                                    } catch (error: Throwable) {
                                        dispatched.h(error, null)
                                    } finally {
                                        eventLoop.s0(true)
                                    }
                                    suspended = false
                                }
                            } else {
                                suspended = false
                            }
                            if (suspended) COROUTINE_SUSPENDED else Unit
                        }
                    }
                }
            }


    }

    @Throws(GeneralSecurityException::class)
    override fun h(serialization: ov1): tu0 {
        val serializer = it1.a

        val keyData = serialization.b
        // Any other type URL throws IllegalArgumentException, not the declared
        // GeneralSecurityException.
        if (keyData.D() != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
            throw IllegalArgumentException(
                "Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters: "
                        + keyData.D()
            )
        }

        try {
            // Parsing keyData.C() acts as a format check, and a zzgpy failure becomes a
            // GeneralSecurityException with the original as its cause.
            my1.y(keyData.C(), s12.c)
        } catch (e: zzgpy) {
            throw GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e)
        }
        // The returned gt1 holds only the variant that it1.a derives from keyData.B().
        val variant: ft1 = it1.a(keyData.B())
        return gt1(variant)
    }

    override fun a(item: Any?) {
        val target = item as l80?
    }
}
