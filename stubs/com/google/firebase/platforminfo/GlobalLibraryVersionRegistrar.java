// Stand-in for firebase-common (its jar lacks these members): the shared version registry.
package com.google.firebase.platforminfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class GlobalLibraryVersionRegistrar {
    public static volatile GlobalLibraryVersionRegistrar a;
    public final Set<LibraryVersion> versions = new CopyOnWriteArraySet<>();
}
