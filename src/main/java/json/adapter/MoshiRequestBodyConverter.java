/*
 * Turns a value into a JSON request body. The adapter writes the value through a JsonWriter into
 * an in-memory okio Buffer, and those bytes become a RequestBody labeled with JSON_MEDIA_TYPE.
 */
package json.adapter;

import retrofit2.Converter;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

public final class MoshiRequestBodyConverter<T> implements Converter {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final JsonAdapter<T> adapter;

    public MoshiRequestBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object o) throws IOException {
        Buffer buffer = new Buffer();
        JsonWriter jsonWriter = JsonWriter.of(buffer);
        adapter.toJson(jsonWriter, (T) o);
        // readByteString drains the buffer into an immutable ByteString that the request body
        // holds.
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
