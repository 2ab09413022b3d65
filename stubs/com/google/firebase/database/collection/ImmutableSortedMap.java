// Stand-in for firebase-database (not served): only the builder's key translator type.
package com.google.firebase.database.collection;

public class ImmutableSortedMap {
    public static class Builder {
        public static int a;

        public interface KeyTranslator { Object translate(Object key); }
    }
}
