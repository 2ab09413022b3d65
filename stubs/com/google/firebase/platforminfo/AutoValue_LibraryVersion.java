// Stand-in for firebase-common (its jar lacks these members): the LibraryVersion value.
package com.google.firebase.platforminfo;

/**
 * Has none of the equals or hashCode AutoValue generates, so equal pairs stay distinct in sets.
 */
public final class AutoValue_LibraryVersion extends LibraryVersion {
    private final String name;
    private final String version;

    public AutoValue_LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String getLibraryName() { return name; }

    @Override
    public String getVersion() { return version; }
}
