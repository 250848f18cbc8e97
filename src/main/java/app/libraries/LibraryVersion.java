/*
 * Abstract name and version pair; LibraryVersionValue is its concrete immutable form.
 */
package app.libraries;

public abstract class LibraryVersion {

    public abstract String getLibraryName();

    public abstract String getVersion();

}
