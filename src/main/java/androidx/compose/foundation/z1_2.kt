/*
 * Collects unrelated callbacks and helpers behind one class that implements several interfaces,
 * with most of the stateless helpers in the companion object. Reading, writing and deleting files
 * all go through k(), which resolves and creates an instrument subdirectory of the app cache, so
 * they share one location and quietly do nothing when it can't be made. Other helpers upload a
 * JSON array with merged config keys as a request, and build codec strings from numeric fields.
 * The instance methods shorten stack traces by capping repeated frame cycles, copy a buffer into a
 * byte array, and run one step of a text encoder that reads and advances a shared context.
 */
package androidx.compose.foundation

import android.content.res.Resources

import androidx.compose.ui.platform.i2_2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.facebook.GraphRequest
import com.google.android.gms.internal.ads.cc1
import com.google.android.gms.internal.ads.er_2
import com.google.android.gms.internal.ads.fk1
import com.google.android.gms.internal.ads.fr_2
import com.google.android.gms.internal.ads.hk1
import com.google.android.gms.internal.ads.j10
import com.google.android.gms.internal.ads.k40
import com.google.android.gms.internal.ads.mp1
import com.google.android.gms.internal.ads.p60
import com.google.android.gms.internal.ads.so_2
import com.google.android.play.core.assetpacks.j2_2

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.Buffer
import java.util.AbstractMap
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executors

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class z1_2 : j10, hk1, mp1, yc.w_2, he.a_2, MaxAdRevenueListener, k7.c_2, if_.c_2 {

    constructor()

    constructor(type: Int)

    constructor(value: Any?)

    constructor(cameraId: String, characteristics: s.u_2) {
        // A non-integer camera id is only logged, so construction still goes on to the quirk
        // lookup.
        try {
            Integer.parseInt(cameraId)
        } catch (e: NumberFormatException) {
            androidx.camera.core.t0_2.h(
                "Camera2CamcorderProfileProvider",
                "Camera id is not an integer: " + cameraId + ", unable to create CamcorderProfileProvider"
            )
        }
        val quirk = x1.c_2.i(characteristics).d(u.e_2::class.java) as u.e_2?
        if (quirk != null) {
            HashSet(ArrayList(quirk.a))
        } else {
            Collections.emptySet<Any>()
        }
    }

    companion object {
        @JvmField
        val c = p60(1)

        @JvmField
        val d = byteArrayOf(0, 0, 0, 1)

        /**
         * Indexed by profileSpace in u, so only profile spaces 0 to 3 are accepted and any other
         * value throws.
         */
        @JvmField
        val e = arrayOf("", "A", "B", "C")

        @JvmField
        val f = cc1(1)

        /**
         * Shared instance made with the no-argument constructor.
         */
        @JvmField
        val g = z1_2()

        @JvmField
        val h = ib.n_2("RESUME_TOKEN", 2)

        // True if the two sets share at least one element
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> h(col: a1.c_2<T>, elements: Set<T>): Boolean {
            val size = col.c
            // The loop runs over the smaller side: with 2 entries in col and 5 in elements, only 2
            // lookups are made in elements.
            if (size < elements.size) {
                val values = col.d
                for (index in 0 until size) {
                    if (elements.contains(values[index] as T)) {
                        return true
                    }
                }
                return false
            }
            // When elements is the same kind of collection, its backing array d is read directly
            // over its first c slots instead of through an iterator.
            if (elements is a1.c_2<*>) {
                val otherValues = elements.d
                for (index in 0 until elements.c) {
                    if (col.contains(otherValues[index] as T)) {
                        return true
                    }
                }
                return false
            }
            // General fallback that iterates elements and stops at the first one col contains.
            return elements.any { col.contains(it) }
        }

        @JvmStatic
        fun i(suggestion: String?) {
            // The directory is resolved, and created if missing, before the null check, so even a
            // null name can create it.
            val instrumentDir = k() ?: return
            if (suggestion != null) {
                val inputFile = File(instrumentDir, suggestion)
                inputFile.delete()
            }
        }

        @JvmStatic
        fun j(
            multiParagraph: k2.g_2, canvas: p1.p_2, brush: p1.n_2, opacity: Float, shadow: p1.m0_2,
            decoration: v2.i_2, style: f4.a_2, keyMode: Int
        ) {
            multiParagraph.h.forEach {
                (it as k2.j_2).a.r(canvas, brush, opacity, shadow, decoration, style, keyMode)

                canvas.o(0.0f, it.a.height)
            }
        }

        @JvmStatic
        fun k(): File? {
            val instrumentDir = File(t7.i_2.a().cacheDir, "instrument")
            // The exists() check comes first because mkdirs() returns false for a directory that
            // already exists, which would wrongly yield null. Null is returned only when the
            // directory can't be created.
            return if (instrumentDir.exists() || instrumentDir.mkdirs()) {
                instrumentDir
            } else null
        }

        @JvmStatic
        fun l(modifier: androidx.compose.ui.g_2, state: a2_2): androidx.compose.ui.g_2 {
            return androidx.compose.ui.e_2.a(modifier, i2_2.a_6, y1_2(state, null, false, true))
        }

        @JvmStatic
        fun m(element: StackTraceElement): Boolean {
            return tr.j_2.s0(element.className, "com.facebook", false) ||
                tr.j_2.s0(element.className, "com.meta", false)
        }

        @JvmStatic
        fun n(suggestion: String): JSONObject? {
            val instrumentDir = k() ?: return null
            val inputFile = File(instrumentDir, suggestion)
            // Any failure, such as a missing file or malformed JSON, deletes the file and yields
            // null, so a bad entry is not parsed again on the next read.
            return try {
                val input = FileInputStream(inputFile)
                JSONObject(com.facebook.internal.g0_2.E(input))
            } catch (e: Exception) {
                i(suggestion)
                null
            }
        }

        @JvmStatic
        fun o(composer: androidx.compose.runtime.h_2): a2_2 {
            composer.e(-1464256199)
            val inputs = arrayOfNulls<Any>(0)
            val saver = a2_2.i
            val initial = 0
            composer.e(1157296644)
            val changed = composer.G(initial)
            var factory = composer.f()
            if (changed || factory == androidx.compose.runtime.h_2.a_2.a) {
                factory = s1_2(0)
                composer.z(factory)
            }
            composer.D()
            val state = p8.b_2.h(inputs, saver, factory as jr.a_2, composer, 4) as a2_2
            composer.D()
            return state
        }

        @JvmStatic
        fun p(urlSuffix: String, data: JSONArray, callback: GraphRequest.b_2) {
            // An empty array sends no request, and the callback is never invoked.
            if (data.length() == 0) {
                return
            }
            val instrumentAttributes = JSONObject()
            try {
                // The array is stored as its JSON text under urlSuffix, not as a nested array.
                instrumentAttributes.put(urlSuffix, data.toString())
                val mobileConfig = com.facebook.internal.g0_2.m()
                if (mobileConfig != null) {
                    val it = mobileConfig.keys()
                    // Config keys are copied after the data, so a key equal to urlSuffix would
                    // replace it.
                    while (it.hasNext()) {
                        val key = it.next()
                        instrumentAttributes.put(key, mobileConfig[key])
                    }
                }
            } catch (e: JSONException) {
                // A JSON failure drops the whole upload without calling the callback.
                return
            }
            val request = GraphRequest.c_2.h(
                null,
                String.format("%s/instruments", t7.i_2.b()),
                instrumentAttributes,
                callback
            )
            request.d()
        }

        @JvmStatic
        fun q(fragment: androidx.fragment.app.i_2, width: Int, height: Int) {

            val dialog = fragment.n
            val window = dialog?.window
            // Sizes are scaled by the system display density and truncated, e.g. 300 at density
            // 2.0 gives 600 pixels. Without a dialog or window nothing happens.
            window?.setLayout((width * Resources.getSystem().displayMetrics.density).toInt(), (height * Resources.getSystem().displayMetrics.density).toInt())
        }

        @JvmStatic
        fun r(minLines: Int, maxLines: Int) {
            // For example, r(0, 5) fails this check and r(3, 2) fails the next one.
            require(minLines > 0 && maxLines > 0) { "both minLines $minLines and maxLines $maxLines must be greater than zero" }
            require(minLines <= maxLines) {
                "minLines $minLines must be less than or equal to maxLines $maxLines"
            }
        }

        @JvmStatic
        fun s(fileName: String?, data: String?) {
            // Missing directory, name or data each skip the write. An existing file is
            // overwritten, and write errors are swallowed.
            val instrumentDir = k() ?: return
            if (fileName == null || data == null) {
                return
            }
            val outputFile = File(instrumentDir, fileName)
            try {
                val outputStream = FileOutputStream(outputFile)
                outputStream.use {
                    val buffer = data.toByteArray(tr.a_2.b)
                    it.write(buffer)
                }
            } catch (ex: Exception) {
            }
        }

        @JvmStatic
        fun t(profileIdc: Int, constraints: Int, levelIdc: Int): String {
            // Each field becomes at least two uppercase hex digits, e.g. t(100, 0, 40) gives
            // avc1.640028. Values above 255 produce more than two digits.
            return String.format("avc1.%02X%02X%02X", profileIdc, constraints, levelIdc)
        }

        @JvmStatic
        fun u(
            profileSpace: Int, tierFlag: Boolean, profileIdc: Int,
            profileCompatibility: Int, constraintBytes: IntArray, levelIdc: Int
        ): String {
            // For example, u(1, false, 1, 6, [0x90, 0, 0, 0, 0, 0], 93) gives hvc1.A1.6.L93.90.
            val builder = StringBuilder(
                String.format(
                    Locale.US,
                    "hvc1.%s%d.%X.%c%d",
                    e[profileSpace],
                    profileIdc,
                    profileCompatibility,
                    if (tierFlag) 'H' else 'L',
                    levelIdc
                )
            )
            // constraintBytes must hold at least six entries because index 5 is read first, and
            // any entries past six are ignored.
            var nonzeroBytes = 6

            // Trailing zero constraint bytes are left out
            while (nonzeroBytes > 0 && constraintBytes[nonzeroBytes - 1] == 0) {
                nonzeroBytes--
            }
            // Only the leading nonzeroBytes entries are appended, each as a dot and two uppercase
            // hex digits.
            for (i in 0 until nonzeroBytes) {
                builder.append(String.format(".%02X", constraintBytes[i]))
            }

            return builder.toString()
        }
    }

    override fun a(o: Any?) {
        val session = o as er_2
        t9.w0_2.k("Ending javascript session.")
        val javascriptSession = session as fr_2
        val hashSet = javascriptSession.d
        @Suppress("UNCHECKED_CAST")
        for (simpleEntry in hashSet as HashSet<AbstractMap.SimpleEntry<*, *>>) {
            t9.w0_2.k("Unregistering eventhandler: ${(simpleEntry.value as so_2).toString()}")

            javascriptSession.c.M(simpleEntry.key as String, simpleEntry.value as so_2)
        }
        // The set is cleared after the loop rather than inside it; removing entries while
        // iterating would throw ConcurrentModificationException.
        hashSet.clear()
    }

    override fun b(o: Any?) {
        (o as k40).destroy()
    }

    override fun c(
        resource: com.bumptech.glide.load.engine.u_2,
        options: y6.g_2
    ): com.bumptech.glide.load.engine.u_2 {
        val buffer = (resource.get() as j7.c_2).c.a.a.r().asReadOnlyBuffer()
        val safeArray: r7.a_2.b_2? = if (!buffer.isReadOnly && buffer.hasArray()) {
            r7.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val byteArray: ByteArray
        // The backing array is used as is only when it holds exactly the buffer's bytes
        if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.size) {
            byteArray = buffer.array()
        } else {
            // The copy is a separate view, so resetting its position to 0 doesn't move the
            // original buffer, and bytes from 0 to the limit are taken whatever the original
            // position was.
            val copy = buffer.asReadOnlyBuffer()
            byteArray = ByteArray(copy.limit())
            (copy as Buffer).position(0)
            copy.get(byteArray)
        }
        return g7.b_2(byteArray)
    }

    override fun d(d_: m7.d_2, charSequence: CharSequence): Iterator<*> {
        return fk1(d_, charSequence)
    }

    override fun e(context: if_.d_2) {
        var position = context.f
        val message = context.a
        val length = message.length
        // Only the length of the digit run matters: at f = 0, input 12A gives 2 and takes the pair
        // branch, while 1A gives 1 and falls through to mode selection.
        var digitCount = 0
        if (position < length) {
            var ch = message[position]
            while (ch in '0'..'9' && position < length) {
                digitCount++
                position++
                if (position < length) {
                    ch = message[position]
                }
            }
        }
        // Two consecutive digits are packed into one codeword
        if (digitCount >= 2) {
            val first = message[context.f]
            val second = message[context.f + 1]
            if (first !in '0'..'9' || second !in '0'..'9') {
                throw IllegalArgumentException("not digits: " + first + second)
            }
            val firstValue = first.code - 48
            context.e(androidx.appcompat.widget.c_2.f(second.code, -48, firstValue * 10, 130).toChar())
            // Both digits are consumed by the one codeword.
            context.f += 2
            return
        }
        var current = context.b().code
        val mode = androidx.compose.animation.core.l_2.B(message, context.f, 0)
        when (mode) {
            0 -> {
                if (androidx.compose.animation.core.l_2.x(current.toChar())) {
                    context.e('\u00eb')
                    current -= 128
                    context.e((current + 1).toChar())
                    context.f++
                    return
                }
                // Otherwise the character's code plus one is written and one input character is
                // consumed.
                context.e((current + 1).toChar())
                context.f++
            }
            1 -> {
                // Modes 1 to 5 each write one switch codeword and store the mode in g without
                // advancing f. Any other mode throws.
                context.e('\u00e6')
                context.g = 1
            }
            2 -> {
                context.e('\u00ef')
                context.g = 2
            }
            3 -> {
                context.e('\u00ee')
                context.g = 3
            }
            4 -> {
                context.e('\u00f0')
                context.g = 4
            }
            5 -> {
                context.e('\u00e7')
                context.g = 5
            }
            else -> throw IllegalStateException("Illegal mode: $mode")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun f(s: Array<StackTraceElement>): Array<StackTraceElement> {
        /* See if there are any repeats and compact them. */
        val map = HashMap<StackTraceElement, Int>()
        // map keeps the latest index of each frame, so a repeat is measured from its most recent
        // occurrence. For example, a two-frame cycle repeated 12 times keeps its first instance
        // plus 9 repeats, 20 of 24 frames.
        val limit = s.size
        val result = arrayOfNulls<StackTraceElement>(limit)
        var j = 0
        var dups = 1
        var i = 0
        while (i < limit) {
            val element = s[i]
            val prev = map[element]
            var next = i
            var repeated = false
            if (prev != null) {
                val start = prev.toInt()
                val length = i - start
                // A repeat needs a full segment of the same length after i. Near the end of the
                // array the frame is kept as an ordinary one.
                if (i + length <= limit) {
                    var match = true
                    for (k in 0 until length) {
                        if (s[start + k] != s[i + k]) {
                            match = false; break
                        }
                    }
                    if (match) { // we found a repetition
                        // dups starts at 1 and resets on every non-repeated frame, so at most nine
                        // consecutive repeats are copied and later ones are dropped.
                        if (dups < 10) { // stifle duplicate loops
                            System.arraycopy(s, i, result, j, length)
                            j += length
                            dups++
                        } // else skip
                        // One less than the end of the segment, because the loop adds 1 when it
                        // moves on.
                        next = i + length - 1
                        repeated = true
                    }
                }
            }
            if (!repeated) {
                result[j++] = s[i]
                dups = 1
            }
            map[element] = i
            i = next + 1
        }
        val trimmed = arrayOfNulls<StackTraceElement>(j)
        System.arraycopy(result, 0, trimmed, 0, j)
        // When nothing was dropped the input array itself is returned, not the copy.
        return if (j < s.size) {
            trimmed as Array<StackTraceElement>
        } else s
    }

    override fun g(th: Throwable) {
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val helper = np.j_2.a_2.a()
        val bundle = c8.h_2.c(ad)
        helper.h.j(bundle)
    }

    override fun zza(): Any {
        // Each call creates a new executor, so every caller gets its own single worker thread.
        val service = Executors.newSingleThreadExecutor(j2_2.a)
        com.google.android.play.core.assetpacks.y0_2.H(service)
        return service
    }
}
