/*
 * Builds the user agent publisher from all LibraryVersion components found in the container plus
 * the process-wide version registrar, which is created lazily here.
 */
package app.platform;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;

import java.util.Set;

public final class UserAgentPublisherFactory implements ComponentFactory {
    public static final UserAgentPublisherFactory instance = new UserAgentPublisherFactory();
    @Override
    public final Object create(ComponentContainer container) {
        Set libraryVersions = ((RestrictedComponentContainer) container).b(LibraryVersion.class);
        GlobalLibraryVersionRegistrar registrar = GlobalLibraryVersionRegistrar.a;
        // The unlocked read skips locking once the registrar exists. The second read under the
        // class lock makes two threads that race here share one registrar instead of each creating
        // its own.
        if (registrar == null) {
            synchronized (GlobalLibraryVersionRegistrar.class) {
                GlobalLibraryVersionRegistrar current = GlobalLibraryVersionRegistrar.a;
                if (current == null) {
                    registrar = new GlobalLibraryVersionRegistrar();
                    GlobalLibraryVersionRegistrar.a = registrar;
                } else {
                    registrar = current;
                }
            }
        }

        return new DefaultUserAgentPublisher(libraryVersions, registrar);
    }
}
