// Stand-in for firebase-database (not served): why a read was cancelled.
package com.google.firebase.database;

public class DatabaseError {
    public final String b;

    DatabaseError(String message) { b = message; }
}
