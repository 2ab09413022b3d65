// Stand-in for firebase-database (not served): the database is a local JSON file, see DatabaseReference.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() { return INSTANCE; }

    public DatabaseReference b(String path) { return new DatabaseReference(path); }
}
