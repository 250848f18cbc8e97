/*
 * Builds ud.b_2 registrations for LibraryVersion, either around a fixed value or around a factory
 * that computes the version from Context when the container resolves it.
 */
package app.libraries;

import android.content.Context;

import ud.l_2;

public final class LibraryVersionComponents {
    public interface LibraryVersionProvider<T> {
        String getVersion(Context context);
    }

    public static ud.b_2<?> createLibraryVersion(String libraryName, String version) {
        // The value is built here, so a null name or version throws while registering, not during
        // lookup.
        LibraryVersionValue value = new LibraryVersionValue(libraryName, version);
        ud.b_2.a_2 builder = ud.b_2.a(LibraryVersion.class);
        builder.e = 1;
        builder.f = new ud.a_2(value);
        return builder.b();
    }

    public static ud.b_2<?> createLibraryVersionWithContext(String libraryName, LibraryVersionProvider<Context> provider) {
        ud.b_2.a_2 builder = ud.b_2.a(LibraryVersion.class);
        builder.e = 1;
        // Declares the Context dependency that ContextLibraryVersionFactory later reads with
        // container.a(Context.class).
        builder.a(new l_2(1, 0, Context.class));
        ContextLibraryVersionFactory factory = new ContextLibraryVersionFactory(libraryName, provider);
        builder.f = factory;
        return builder.b();
    }
}
