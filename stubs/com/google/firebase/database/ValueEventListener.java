// Stand-in for com.google.firebase.database.ValueEventListener: gets the value at a path, on the
// main thread.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
