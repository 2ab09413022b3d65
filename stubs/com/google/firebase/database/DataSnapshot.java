// Stand-in for firebase-database (not served): one node of the JSON database.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) { this.value = value == JSONObject.NULL ? null : value; }

    /** The child node; an empty snapshot (value null) where there is none. */
    public DataSnapshot child(String name) {
        // A name with slashes is one key here; the real child() walks the path.
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    public Object b() { return value; }
}
