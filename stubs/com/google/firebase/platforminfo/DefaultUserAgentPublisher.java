// Stand-in for firebase-common (its jar lacks these members): the user agent of all versions.
package com.google.firebase.platforminfo;

import java.util.*;

public class DefaultUserAgentPublisher {
    public final Set<LibraryVersion> versions;
    public final GlobalLibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set<LibraryVersion> versions, GlobalLibraryVersionRegistrar registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }

    /** "name/version" of the given versions, then the registrar's, space-separated. */
    public String getUserAgent() {
        StringJoiner agent = new StringJoiner(" ");
        for (Set<LibraryVersion> set : List.of(versions, registrar.versions))
            for (LibraryVersion v : set) agent.add(v.getLibraryName() + "/" + v.getVersion());
        return agent.toString();
    }
}
