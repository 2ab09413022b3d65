// Stand-in for firebase-common (its jar lacks these members): holds instances and sets by type.
package com.google.firebase.components;

import java.util.*;

public class RestrictedComponentContainer implements ComponentContainer {
    private final Map<Class<?>, Object> instances;
    private final Map<Class<?>, Set<?>> sets;

    public RestrictedComponentContainer(Map<Class<?>, Object> instances, Map<Class<?>, Set<?>> sets) {
        this.instances = instances;
        this.sets = sets;
    }

    /**
     * A type with no instance gives null; the real container throws for undeclared dependencies.
     */
    public <T> T a(Class<T> type) { return type.cast(instances.get(type)); }

    @SuppressWarnings("unchecked")
    public <T> Set<T> b(Class<T> type) { return (Set<T>) sets.getOrDefault(type, Set.of()); }
}
