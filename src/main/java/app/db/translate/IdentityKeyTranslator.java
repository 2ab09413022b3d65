package app.db.translate;

import com.google.firebase.database.collection.ImmutableSortedMap;

/**
 * Stateless translator that returns every key unchanged; share the single instance.
 */
public final class IdentityKeyTranslator implements ImmutableSortedMap.Builder.KeyTranslator {
    public static final IdentityKeyTranslator instance = new IdentityKeyTranslator();
    @Override
    public final Object translate(Object key) {
        // Reads a static field so the builder class gets initialized.
        int builderState = ImmutableSortedMap.Builder.a;
        return key;
    }
}
