/*
 * Immutable name and version pair whose constructor rejects null for either field; equality and
 * hashing use both fields, and equality accepts any LibraryVersion whose getters match.
 */
package app.libraries;

public final class LibraryVersionValue extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersionValue(String libraryName, String version) {
        // The name is checked first, so when both are null the message is "Null libraryName".
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Compares through the other object's getters, so any LibraryVersion subtype with the same
        // name and version is equal.
        if (other instanceof LibraryVersion) {
            LibraryVersion otherVersion = (LibraryVersion) other;
            String otherName = otherVersion.getLibraryName();
            return this.libraryName.equals(otherName) && this.version.equals(otherVersion.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int nameHash = this.libraryName.hashCode();
        int versionHash = this.version.hashCode();
        // Mixes the two hashes with the odd constant 1000003, with int overflow wrapping; e.g. two
        // zero hashes give 1000003 * 1000003 = 1000006000009, which wraps to -721379959.
        return (nameHash ^ 1000003) * 1000003 ^ versionHash;
    }

    @Override
    public final String toString() {
        // E.g. name "a" and version "1" give LibraryVersion{libraryName=a, version=1}.
        return new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version=")
                .append(this.version).append("}").toString();
    }
}
