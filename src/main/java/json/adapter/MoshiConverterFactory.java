/*
 * A Retrofit converter factory that writes request bodies and parses response bodies with Moshi.
 * Both converter methods first collect the JSON qualifier annotations on the parameter or return
 * type. They then ask the shared Moshi instance for an adapter of the declared type with those
 * qualifiers, wrap it according to the three flags, and hand it to the matching converter class.
 * The constructor sets every flag to false.
 */
package json.adapter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import okhttp3.ResponseBody;

public final class MoshiConverterFactory extends Converter.Factory {

    public final Moshi moshi;
    public final boolean nullable;
    public final boolean lenient;
    public final boolean flattened;

    public MoshiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
        this.nullable = false;
        this.lenient = false;
        this.flattened = false;
    }

    public static MoshiConverterFactory create(Moshi moshi) {
        if (moshi == null) throw new NullPointerException("moshi == null");
        return new MoshiConverterFactory(moshi);
    }

    public static Set<? extends Annotation> jsonQualifiers(Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation
                    .annotationType()
                    .isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) result = new LinkedHashSet<>();
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.<Annotation>emptySet();
    }

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Set<? extends Annotation> annotationSet = jsonQualifiers(annotations);
        // The null third argument leaves the lookup keyed only by type and qualifier set.
        JsonAdapter adapter = moshi.adapter(type, annotationSet, null);
        // nullSafe lets null pass as JSON null, lenient relaxes parsing rules, and indent("")
        // keeps output on one line without pretty-printing.
        if (nullable) adapter = adapter.nullSafe();
        if (lenient) adapter = adapter.lenient();
        if (flattened) adapter = adapter.indent("");
        return new MoshiRequestBodyConverter<>(adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Set<? extends Annotation> annotationSet = jsonQualifiers(annotations);
        JsonAdapter adapter = moshi.adapter(type, annotationSet, null);
        if (nullable) adapter = adapter.nullSafe();
        if (lenient) adapter = adapter.lenient();
        if (flattened) adapter = adapter.indent("");
        return new MoshiResponseBodyConverter<>(adapter);
    }
}
