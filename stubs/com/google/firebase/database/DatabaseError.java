// Stand-in for com.google.firebase.database.DatabaseError: why a read was cancelled. The in-memory
// database of this stand-in never cancels a read.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
