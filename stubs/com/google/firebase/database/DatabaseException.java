package com.google.firebase.database;

/**
 * Stand-in for the Realtime Database's DatabaseException: a value that cannot be mapped, or a seed
 * that cannot be read.
 */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
