/*
 * Gathers helpers in a companion object, plus instance overrides for several interfaces the class
 * implements. The helpers await groups of pending values, navigate while catching errors, read
 * big-endian fixed-point and unsigned numbers from a ByteBuffer, convert and compare ASCII case,
 * narrow Long to Int, prune lists, build ad sizes and run an integrity model. Each ByteBuffer
 * reader advances the buffer's position, so successive calls read consecutive fields. The instance
 * overrides rank a decoder by name, serialize an HMAC key into Tink key data, and write a debug
 * log for a skipped Crashlytics event.
 */
package app.core

import analytics.EventLogger
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import ads.BannerSize
import async.AwaitGroup
import async.PendingValue
import com.bumptech.glide.manager.l_2
import com.facebook.appevents.k_2
import com.google.android.gms.ads.internal.client.zzq
import com.google.android.gms.internal.ads.ab1
import com.google.android.gms.internal.ads.bk1
import com.google.android.gms.internal.ads.bz
import com.google.android.gms.internal.ads.d22
import com.google.android.gms.internal.ads.e10
import com.google.android.gms.internal.ads.ev1
import com.google.android.gms.internal.ads.jk1
import com.google.android.gms.internal.ads.ke2
import com.google.android.gms.internal.ads.np1
import com.google.android.gms.internal.ads.og1
import com.google.android.gms.internal.ads.ov1
import com.google.android.gms.internal.ads.ow1
import com.google.android.gms.internal.ads.oz1
import com.google.android.gms.internal.ads.pw1
import com.google.android.gms.internal.ads.qw1
import com.google.android.gms.internal.ads.qy1
import com.google.android.gms.internal.ads.sy1
import com.google.android.gms.internal.ads.tp1
import com.google.android.gms.internal.ads.tu0
import com.google.android.gms.internal.ads.wy1
import com.google.android.gms.internal.ads.xy1
import com.google.android.gms.internal.ads.zd2
import com.google.android.gms.internal.measurement.z9_2
import com.google.android.gms.measurement.internal.e1_2
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList
import logging.Logger
import tagging.ModelRunner
import providers.SharedValue
import providers.SharedValues
import providers.ValueProvider
import results.EmptyResult

/**
 * One instance serves several interfaces; each override below answers one of them, and none of
 * them reads or writes instance state.
 */
class MiscUtils : l_2, ValueProvider, ev1, ke2, EventLogger, e1_2
{
  companion object
  {
    var debugEnabled = false
    var loggingEnabled = false

    // Created eagerly when the companion loads; the three instances are separate objects, and the
    // class has no fields of its own.
    val defaultInstance = MiscUtils()

    val secondaryInstance = MiscUtils()

    val tertiaryInstance = MiscUtils()

    // Returns EmptyResult.VALUE for an empty collection without building an AwaitGroup; otherwise
    // it copies the jobs into an array and suspends until the group's awaitResults returns,
    // passing that result through.
    suspend fun <T> awaitAll(jobs : Collection<PendingValue<T>>) : Any?
    {
      return if (jobs.isEmpty())
      {
        EmptyResult.VALUE
      }
      else
      {
        val groupJob = AwaitGroup(jobs.toTypedArray())
        groupJob.awaitResults()
      }
    }

    // Same as awaitAll, but the caller's array itself is handed to AwaitGroup.
    suspend fun <T> awaitAllArray(jobs : Array<PendingValue<T>>) : Any?
    {
      return if (jobs.isEmpty())
      {
        EmptyResult.VALUE
      }
      else
      {
        val groupJob = AwaitGroup(jobs)
        groupJob.awaitResults()
      }
    }

    // Navigates with no navigation options. Any Exception from navigate is caught and only logged
    // with the destination id, so a repeated or invalid navigation does not reach the caller.
    fun safeNavigate(controller : NavController, destinationId: Int, args : Bundle? = null)
    {
      try
      {
        controller.navigate(destinationId, args, null)
      }
      catch (e : Exception)
      {
        Logger.Default.log("safeNavigate: Double navigation on id:$destinationId")
      }
    }

    // Runs the integrity task with a dense input of 30 zeros and the property list as text input.
    // The result is true only when the model's first label is something other than "none". A null
    // result or a null first label falls back to "none" and gives false.
    fun hasIntegrityIssue (propertyList : String) : Boolean {
      val myData = FloatArray(30) {_ -> 0f}
      val resultArray = ModelRunner.predict(ModelRunner.Task.MTML_INTEGRITY_DETECT, arrayOf<FloatArray>(myData), arrayOf(propertyList))
      val label = resultArray?.get(0) ?: "none"
      return "none" != label
    }

    // Reads four bytes as a big-endian signed 2.30 fixed-point number. It advances the buffer by
    // four and throws BufferUnderflowException if fewer than four remain.
    fun readFixed2Dot30(buffer : ByteBuffer): Double {
      val result = ByteArray(4)
      buffer.get(result, 0, 4)
      // toInt sign-extends each byte, so the masks keep only that byte's own eight bits. Bytes 40
      // 00 00 00 (hex) give 1073741824, which becomes 1.0, and a set top bit makes the value
      // negative.
      val fixed = ((result[0].toInt() shl 24) and 0xff000000.toInt()) or
          ((result[1].toInt() shl 16) and 0x00ff0000) or
          ((result[2].toInt() shl 8) and 0x0000ff00) or
          (result[3].toInt() and 0x000000ff)
      // Dividing by 2^30 leaves 30 fractional bits, so the result lies in [-2, 2).
      return fixed / 1073741824.0
    }

    // Narrows a Long, rejecting values outside Int range instead of wrapping them.
    fun toIntExact(value : Long) : Int
    {
      val result = value.toInt()

      // A round trip detects truncation: 2147483648L becomes -2147483648 and converts back to a
      // different Long, so IllegalArgumentException is thrown.
      if (result.toLong() != value)
      {
        throw IllegalArgumentException(jk1.a("Out of range: %s", value))
      }

      return result
    }

    // Maps each provider size, in order, to a BannerSize. It uses FLUID when the size's c is true
    // and otherwise builds a size from a and b, then passes the array with the context to zzq. An
    // empty list yields an empty array.
    fun createAdSizes(context : Context, providerSizes : List<ab1>) : zzq
    {
      val adSizes : ArrayList<BannerSize> = ArrayList<BannerSize>()

      for (adSize in providerSizes)
      {
        if (adSize.c)
        {
          adSizes.add(BannerSize.FLUID)
        }
        else
        {
          adSizes.add(BannerSize(adSize.a, adSize.b))
        }
      }

      return zzq(context, adSizes.toTypedArray())
    }

    // Scans for the first ASCII uppercase letter. If there is none, the same String is returned
    // and nothing is allocated; otherwise only that position onward is rewritten in a copy.
    // Letters outside A to Z, accented ones included, stay as they are.
    fun toLowerAscii(str : String) : String
    {
      val length = str.length

      for (i in 0 until length)
      {
        if ('A' <= str[i] && str[i] <= 'Z')
        {
          val chArray = str.toCharArray()

          for (j in i until length)
          {
            val c = chArray[j]

            if ('A' <= c && c <= 'Z')
            {
              // ASCII upper and lower case differ only in bit 0x20, so flipping it maps 'C' (67)
              // to 'c' (99). For example, "abC" is copied at index 2 and returns "abc".
              chArray[j] = (c.code xor 32).toChar()
            }
          }

          return String(chArray)
        }
      }

      return str
    }

    fun publishMessage(publisher : tp1, message : String)
    {
      np1.B(publisher, bz(message), e10.f)
    }

    // Uses the same byte assembly as readFixed2Dot30 but scales by 2^16. Bytes 00 01 80 00 give
    // 98304, which is 1.5, and FF FF 00 00 give -65536, which is -1.0.
    fun readFixed16Dot16(buffer : ByteBuffer): Double {
      val result = ByteArray(4)
      buffer.get(result, 0, 4)
      val fixed = ((result[0].toInt() shl 24) and 0xff000000.toInt()) or
          ((result[1].toInt() shl 16) and 0x00ff0000) or
          ((result[2].toInt() shl 8) and 0x0000ff00) or
          (result[3].toInt() and 0x000000ff)
      return fixed / 65536.0
    }

    // Mirrors toLowerAscii: it returns the input itself when it has no a to z letter, and
    // otherwise a copy in which each such letter, from the first one onward, has bit 0x20 cleared.
    fun toUpperAscii(str : String) : String
    {
      val length = str.length

      for (i in 0 until length)
      {
        if ('a' <= str[i] && str[i] <= 'z')
        {
          val chArray = str.toCharArray()

          for (j in i until length)
          {
            val c = chArray[j]

            if ('a' <= c && c <= 'z')
            {
              chArray[j] = (c.code xor 32).toChar()
            }
          }

          return String(chArray)
        }
      }

      return str
    }

    // From the end of the list down to index to + 1, removes each item for which predicate.a
    // returns true, then removes every item from to - 1 down to from without testing. The item at
    // index to is neither tested nor removed. Walking backwards keeps the lower indices valid
    // after each removeAt. Example with six items, from 1 and to 3: indices 5 and 4 are tested,
    // then 2 and 1 are removed, leaving old items 0 and 3 followed by whichever of 4 and 5 passed.
    fun removeIfInRange(list : MutableList<Any>, predicate : bk1, from : Int, to : Int)
    {
      var j = list.size

      // The pre-decrement starts at the last index, size - 1; if to is at or past it, no item is
      // tested.
      while (--j > to)
      {
        if (predicate.a(list[j]))
        {
          list.removeAt(j)
        }
      }

      for (i in to - 1 downTo from)
      {
        list.removeAt(i)
      }
    }

    // Saturates instead of wrapping: 3000000000 gives Int.MAX_VALUE and -3000000000 gives
    // Int.MIN_VALUE.
    fun clampToInt(value : Long) : Int
    {
      return when {
        value > 2147483647L ->
        {
          Int.MAX_VALUE
        }
        value < -2147483648L ->
        {
          Int.MIN_VALUE
        }
        else ->
        {
          value.toInt()
        }
      }
    }

    // Ignores case for ASCII letters only. Identical references match at once, and differing
    // lengths fail at once.
    fun equalsIgnoreCaseAscii(a: String, b: CharSequence): Boolean {
      val length: Int = a.length
      if (a === b) {
        return true
      }
      if (length != b.length) {
        return false
      }
      for (i in 0 until length) {
        val charA = a[i]
        val charB = b[i]
        if (charA != charB) {
          // position of the lowercased char within 'a'..'z', 26 or more for any other char
          val aInLowerCase = ((charA.code or 0x20) - 97).toChar()
          if (
            aInLowerCase >= '\u001a' || (
                aInLowerCase != ((charB.code or 0x20) - 97).toChar())) {
            return false
          }
        }
      }
      return true
    }

    // buffer.int reads four bytes in the buffer's byte order as a signed Int. A negative value
    // gets 2^32 added, so -1 becomes 4294967295.
    fun readUnsignedInt(buffer : ByteBuffer): Long {
      val a = buffer.int.toLong()
      return if (a < 0) a + 0x100000000L else a
    }

    // Reads the high four bytes and then the low four, so a successful call consumes eight bytes.
    // If the high word is 2^31 or more, the shift gives a negative Long and the RuntimeException
    // is thrown after only four bytes have been read.
    fun readUnsignedLong(buffer : ByteBuffer): Long {
      val ls = readUnsignedInt(buffer) shl 32
      if (ls < 0) {
        throw RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt")
      }
      // The shifted high word has its low 32 bits clear and the low word is at most 2^32 - 1, so
      // the addition cannot carry into the high half.
      return ls + readUnsignedInt(buffer)
    }
  }

  override fun E(): Any
  {
    val sharedValue: SharedValue = SharedValues.DEFAULT
    k_2.u(sharedValue)
    return sharedValue
  }

  // Ranks a decoder by its name. Names starting with "OMX.google" or "c2.android" give 1. Other
  // names give 0 when og1.a is 26 or more; below that, only the exact name
  // "OMX.MTK.AUDIO.DECODER.RAW" gives -1 and the rest give 0. A decoder that is not a zd2 throws
  // ClassCastException.
  override fun a_7(decoder: Any): Int {
    val name: String = (decoder as zd2).a
    val defaultAndroidDecoder =
        name.startsWith("OMX.google") ||
            name.startsWith("c2.android")
    if (defaultAndroidDecoder) {
      return 1
    }
    return if (og1.a >= 26) {
      0
    }
    else
    {
      if ("OMX.MTK.AUDIO.DECODER.RAW" == name) -1 else 0
    }
  }

  override fun logSkippedCrashlyticsEvent(bundle : Bundle)
  {
    // Android's Log level 3 is DEBUG, so the message is written only when debug logging is enabled
    // for the FirebaseCrashlytics tag.
    if (Log.isLoggable("FirebaseCrashlytics", 3))
    {
      Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
    }
  }

  // Serializes an HMAC key into Tink key data under the HmacKey type URL. The parameters take
  // key.j and a hash type number; the key takes those parameters and key.i; the key data takes the
  // serialized key and an output prefix. The result is wrapped in ov1.
  @Throws(GeneralSecurityException::class)
  override fun g(primitives: tu0): ov1
  {
    val key: qw1 = primitives as qw1

    val keyDataBuilder: wy1 = xy1.w()
    keyDataBuilder.k("type.googleapis.com/google.crypto.tink.HmacKey")
    val hmacKeyBuilder: d22 = qy1.y()
    val paramsBuilder: d22 = sy1.x()
    paramsBuilder.i()
    sy1.B(paramsBuilder.d as sy1, key.j)

    // hash type as stored in the serialized parameters
    val hashType: ow1 = key.l
    // Any hash type other than the five listed stops serialization with GeneralSecurityException
    // before the key is built.
    val hashTypeValue: Int = when {
      ow1.b == hashType -> 3
      ow1.c == hashType -> 7
      ow1.d == hashType -> 5
      ow1.e == hashType -> 4
      ow1.f == hashType -> 6
      else -> throw GeneralSecurityException("Unable to serialize HashType $hashType")
    }
    paramsBuilder.i()
    sy1.D(paramsBuilder.d as sy1, hashTypeValue)
    val params: sy1 = paramsBuilder.f() as sy1
    hmacKeyBuilder.i()
    qy1.E(hmacKeyBuilder.d as qy1, params)
    hmacKeyBuilder.i()
    qy1.F(hmacKeyBuilder.d as qy1, key.i)
    keyDataBuilder.l((hmacKeyBuilder.f() as qy1).a())

    val variant: pw1 = key.k
    // The variant picks the output prefix recorded in the key data. An unknown variant throws
    // after the key bytes are built but before anything is returned.
    val outputPrefix: oz1 = when {
      pw1.b == variant -> oz1.TINK
      pw1.c == variant -> oz1.CRUNCHY
      pw1.e == variant -> oz1.RAW
      pw1.d == variant -> oz1.LEGACY
      else -> throw GeneralSecurityException("Unable to serialize variant: $variant")
    }
    keyDataBuilder.j(outputPrefix)
    val keyData: xy1 = keyDataBuilder.f() as xy1

    return ov1(keyData)
  }

  override fun zza(): Any
  {
    return z9_2.d.zza().g0()
  }
}
