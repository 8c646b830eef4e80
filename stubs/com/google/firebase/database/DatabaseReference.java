// Stand-in for com.google.firebase.database.DatabaseReference: a path in the in-memory tree of
// FirebaseDatabase; writes change the tree and reach the value listeners of the paths they touch.
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * There is no check for the characters . # $ [ ], which Firebase rejects with a
     * DatabaseException.
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.normalize(path + "/" + pathString));
    }

    public DatabaseReference push() {
        return child(database.pushKey());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Returns nothing, unlike Firebase, which returns a Task for the write.
     */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public void updateChildren(Map<String, Object> update) {
        database.update(path, update);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(path, listener, true);
    }
}
