// Stand-in for firebase-database (not served): reads the JSON file named by firebase.database.file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.nio.file.*;
import org.json.JSONObject;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) { this.path = path; }

    /** Reads the file once and answers on the main looper. */
    public void a(ValueEventListener listener) {
        // Nothing comes from a server; the file is parsed afresh on every call, so edits show on
        // the next read.
        String file = System.getProperty("firebase.database.file", "stubs/firebase-database.json");
        Runnable answer;
        try {
            DataSnapshot node = new DataSnapshot(new JSONObject(Files.readString(Paths.get(file))));
            for (String key : path.split("/")) if (!key.isEmpty()) node = node.child(key);
            DataSnapshot snapshot = node;
            answer = () -> listener.onDataChange(snapshot);
        } catch (Exception e) {
            DatabaseError error = new DatabaseError("Cannot read " + file + ": " + e);
            answer = () -> listener.onCancelled(error);
        }
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
