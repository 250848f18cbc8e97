package json.adapter;

import http.Converter;

import java.io.IOException;

import jsoncore.JsonCodec;
import jsoncore.Utf8JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

public final class MoshiRequestBodyConverter<T> implements Converter {

    /**
     * Every request body is sent as JSON with an explicit UTF-8 charset.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final JsonCodec<T> adapter;

    public MoshiRequestBodyConverter(JsonCodec<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object o) throws IOException {
        // The whole value is serialized into memory first, so an encoding error throws before any
        // request body exists.
        Buffer buffer = new Buffer();
        Utf8JsonWriter jsonWriter = new Utf8JsonWriter(buffer);
        adapter.toJson(jsonWriter, (T) o);
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
