// Stand-in for firebase-common (its jar lacks these members): the version extractor type.
package com.google.firebase.platforminfo;

import android.content.Context;

public class LibraryVersionComponent {
    public interface VersionExtractor { String a(Context context); }
}
