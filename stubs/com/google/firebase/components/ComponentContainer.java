// Stand-in for firebase-common (its jar lacks these members): what factories build from.
package com.google.firebase.components;

public interface ComponentContainer {}
