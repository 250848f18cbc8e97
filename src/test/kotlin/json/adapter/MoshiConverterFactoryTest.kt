/*
 * Checks that the package's Moshi converter factory, asked for a List<String> response-body
 * converter, skips a UTF-8 byte order mark at the start of the body and decodes the JSON array
 * that follows.
 */
package json.adapter

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Converter
import retrofit2.Retrofit

class MoshiConverterFactoryTest {

    private val type = Types.newParameterizedType(List::class.java, String::class.java)
    /**
     * Retrofit.Builder requires a base URL to build; the converter never makes a request.
     */
    private val retrofit = Retrofit.Builder().baseUrl("https://diary-api.example/").build()

    @Suppress("UNCHECKED_CAST")
    private val converter = MoshiConverterFactory.create(Moshi.Builder().build())
        .responseBodyConverter(type, emptyArray(), retrofit) as Converter<ResponseBody, Any?>

    @Test
    fun skipsALeadingByteOrderMark() {
        val withBom = Buffer().write(MoshiResponseBodyConverter.UTF8_BOM).writeUtf8("[\"gold\",\"silver\"]")
        assertEquals(listOf("gold", "silver"), converter.convert(withBom.readByteArray().toResponseBody("application/json".toMediaType())))
    }
}
