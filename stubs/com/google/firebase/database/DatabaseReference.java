package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Realtime Database's DatabaseReference: a path in the in-memory database, to
 * read (as a Query) and write.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null, 0);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /**
     * A new child whose key sorts after every key pushed before it.
     */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /**
     * The last part of the path; null at the root.
     */
    public String getKey() {
        List<String> keys = FirebaseDatabase.segments(path);
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    /**
     * Replaces the value here (null removes it); maps, lists, plain values and objects by their
     * bean properties and public fields. The task is complete when it returns.
     */
    public Task<Void> setValue(Object value) {
        database.write(Collections.singletonMap(path, value));
        return Tasks.forResult(null);
    }

    /**
     * Sets each key, a path relative to this one such as "a/b/c", to its value, all as one change.
     */
    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        Map<String, Object> valuesByPath = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            valuesByPath.put(path + "/" + entry.getKey(), entry.getValue());
        }
        database.write(valuesByPath);
        if (listener != null) {
            FirebaseDatabase.post(() -> listener.onComplete(null, this));
        }
    }

    @Override
    public String toString() {
        return "/" + path;
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
