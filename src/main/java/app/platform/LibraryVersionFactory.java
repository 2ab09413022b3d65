/*
 * Produces a library version record for the component container. The stored library name is paired
 * with a version string that the extractor computes from the Android Context taken from the
 * container. Each factory holds one name and one extractor, so it yields records for a single
 * library name.
 */
package app.platform;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.firebase.platforminfo.AutoValue_LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class LibraryVersionFactory implements ComponentFactory {
    public final String libraryName;
    public final com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor versionExtractor;
    @Override
    public final Object create(ComponentContainer container) {
        String libraryName = this.libraryName;
        String versionName = versionExtractor.a((Context)((RestrictedComponentContainer)container).a(Context.class));
        return new AutoValue_LibraryVersion(libraryName, versionName);
    }

    public LibraryVersionFactory(String libraryName, LibraryVersionComponent.VersionExtractor versionExtractor) {
        this.libraryName = libraryName;
        this.versionExtractor = versionExtractor;
    }
}
