package json.adapter;

import com.squareup.moshi.JsonDataException;

import http.Converter;

import java.io.IOException;

import jsoncore.JsonCodec;
import jsoncore.JsonStreamReader;
import jsoncore.Utf8JsonReader;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

public final class MoshiResponseBodyConverter<T> implements Converter {

    /**
     * The UTF-8 byte order mark.
     */
    public static final ByteString UTF8_BOM = ByteString.decodeHex("EFBBBF");

    public final JsonCodec<T> adapter;

    public MoshiResponseBodyConverter(JsonCodec<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object o) throws IOException {
        ResponseBody value = (ResponseBody) o;
        BufferedSource source = value.source();
        try {
            // A leading byte order mark is skipped, so the reader starts at the first JSON token.
            if (source.rangeEquals(0, UTF8_BOM)) {
                source.skip(UTF8_BOM.size());
            }
            Utf8JsonReader reader = new Utf8JsonReader(source);
            T result = adapter.fromJson(reader);
            // Anything after the first value is rejected, so trailing content in the body is not
            // silently ignored.
            if (reader.peek() != JsonStreamReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed whether parsing succeeds or throws.
            value.close();
        }
    }
}
