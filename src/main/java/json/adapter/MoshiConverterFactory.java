package json.adapter;

import http.Converter;
import http.RestClient;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import jsoncore.AdapterRegistry;
import jsoncore.FlattenedCodec;
import jsoncore.JsonCodec;
import jsoncore.JsonQualifierMarker;
import jsoncore.LenientCodec;
import jsoncore.NullSafeCodec;

import okhttp3.ResponseBody;

/**
 * Builds JSON converters from the adapter registry, optionally wrapping each adapter according to
 * the three flags.
 */
public final class MoshiConverterFactory extends Converter.Factory {

    public final AdapterRegistry moshi;
    public final boolean nullable;
    public final boolean lenient;
    public final boolean flattened;

    public MoshiConverterFactory(AdapterRegistry moshi) {
        this.moshi = moshi;
        this.nullable = false;
        this.lenient = false;
        this.flattened = false;
    }

    public static MoshiConverterFactory create(AdapterRegistry moshi) {
        // A null registry is rejected here, so the failure shows up when the factory is created
        // and not on the first request.
        if (moshi == null) throw new NullPointerException("moshi == null");
        return new MoshiConverterFactory(moshi);
    }

    /**
     * Keeps only the annotations whose type is itself marked with JsonQualifierMarker, in
     * declaration order. Returns an unmodifiable set, or the shared empty set when nothing
     * matches.
     */
    public static Set<? extends Annotation> jsonQualifiers(Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation
                    .annotationType()
                    .isAnnotationPresent(JsonQualifierMarker.class)) {
                if (result == null) result = new LinkedHashSet<>();
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.<Annotation>emptySet();
    }

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] annotations) {
        Set<? extends Annotation> annotationSet = jsonQualifiers(annotations);
        JsonCodec adapter = moshi.adapter(type, annotationSet, null);
        // Wrapping order: null-safe innermost, then lenient, then flattened outermost. The
        // response path uses the same order, so both directions see the same adapter.
        if (nullable) adapter = new NullSafeCodec(adapter);
        if (lenient) adapter = new LenientCodec(adapter);
        if (flattened) adapter = new FlattenedCodec(adapter);
        return new MoshiRequestBodyConverter<>(adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, RestClient retrofit) {
        Set<? extends Annotation> annotationSet = jsonQualifiers(annotations);
        JsonCodec adapter = moshi.adapter(type, annotationSet, null);
        if (nullable) adapter = new NullSafeCodec(adapter);
        if (lenient) adapter = new LenientCodec(adapter);
        if (flattened) adapter = new FlattenedCodec(adapter);
        return new MoshiResponseBodyConverter<>(adapter);
    }
}
