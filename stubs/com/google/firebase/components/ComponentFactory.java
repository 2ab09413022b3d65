// Stand-in for firebase-common (its jar lacks these members): builds one component.
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
