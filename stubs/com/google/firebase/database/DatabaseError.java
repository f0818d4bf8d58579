package com.google.firebase.database;

/**
 * Stand-in for the Realtime Database's DatabaseError. The in-memory database never fails, so none
 * is ever passed to a listener; the type is here for the listeners' signatures.
 */
public final class DatabaseError {
    private DatabaseError() {
    }
}
