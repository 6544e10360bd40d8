// Stand-in for the Firebase Realtime Database client (not served here): a path in the in-memory
// tree of FirebaseDatabase. Objects are stored as their fields, through Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Writes and reads act at once on the in-memory tree, unlike Firebase, where setValue returns a
 * Task and a single-value read reaches its listener later; child here also accepts any characters.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : name.split("/")) {
            if (!segment.isEmpty()) {
                joined.append('/').append(segment);
            }
        }
        return new DatabaseReference(database, joined.toString());
    }

    public void setValue(Object value) {
        synchronized (database) {
            String[] segments = path.substring(1).split("/");
            JsonObject node = database.root;
            for (int i = 0; i < segments.length - 1; i++) {
                JsonElement next = node.get(segments[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    node.add(segments[i], next);
                }
                node = next.getAsJsonObject();
            }
            String last = segments[segments.length - 1];
            if (value == null) {
                node.remove(last);
            } else {
                node.add(last, new Gson().toJsonTree(value));
            }
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node;
        synchronized (database) {
            node = database.root;
            for (String segment : path.substring(1).split("/")) {
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(segment) : null;
            }
            node = node == null ? null : node.deepCopy();
        }
        listener.onDataChange(new DataSnapshot(node));
    }
}
