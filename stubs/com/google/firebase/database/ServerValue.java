package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the Realtime Database's ServerValue: TIMESTAMP is a placeholder that a write replaces
 * with the current time in milliseconds.
 */
public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
