/*
 * Factory that, when the container invokes it, reads a version string from the container's Context
 * through the stored provider and pairs it with the fixed library name.
 */
package app.libraries;

import android.content.Context;

import ud.r_2;

public final class ContextLibraryVersionFactory implements ud.e_2 {
    public final String libraryName;
    public final LibraryVersionComponents.LibraryVersionProvider versionProvider;

    public ContextLibraryVersionFactory(String libraryName, LibraryVersionComponents.LibraryVersionProvider versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    @Override
    public final Object d(r_2 container) {
        Context context = container.a(Context.class);
        // If the provider returns null, the LibraryVersionValue constructor throws
        // NullPointerException.
        String version = this.versionProvider.getVersion(context);
        return new LibraryVersionValue(this.libraryName, version);
    }
}
