/*
 * Parses an HTTP response body into a value with the adapter. It drops leading UTF8_BOM bytes,
 * reads one JSON document and insists that only end-of-document follows. The body is closed
 * whether parsing succeeds or throws.
 */
package json.adapter;

import com.squareup.moshi.JsonDataException;

import retrofit2.Converter;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

public final class MoshiResponseBodyConverter<T> implements Converter {

    public static final ByteString UTF8_BOM = ByteString.decodeHex("EFBBBF");

    public final JsonAdapter<T> adapter;

    public MoshiResponseBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object o) throws IOException {
        ResponseBody value = (ResponseBody) o;
        BufferedSource source = value.source();
        try {
            // A body shorter than the three marker bytes fails this check and is parsed as it is.
            if (source.rangeEquals(0, UTF8_BOM)) {
                source.skip(UTF8_BOM.size());
            }
            JsonReader reader = JsonReader.of(source);
            T result = adapter.fromJson(reader);
            // Trailing content after the first value, such as a second object, becomes a
            // JsonDataException instead of being ignored.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
