package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Realtime Database's Query: the children of a path in key order, optionally up
 * to a key (endAt) and only the last few (limitToLast). Each call returns a new query.
 */
public class Query {
    final FirebaseDatabase database;
    final String path;
    private final String endKey;
    private final int lastCount;

    Query(FirebaseDatabase database, String path, String endKey, int lastCount) {
        this.database = database;
        this.path = String.join("/", FirebaseDatabase.segments(path));
        this.endKey = endKey;
        this.lastCount = lastCount;
    }

    /**
     * Children are always in key order here, so this only makes a copy.
     */
    public Query orderByKey() {
        return new Query(database, path, endKey, lastCount);
    }

    public Query endAt(String key) {
        return new Query(database, path, key, lastCount);
    }

    public Query limitToLast(int limit) {
        return new Query(database, path, endKey, limit);
    }

    /**
     * Everything is in memory, so there is nothing to keep synced.
     */
    public void keepSynced(boolean keepSynced) {
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addRegistration(new FirebaseDatabase.Registration(this, listener));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(getRef(), view());
        FirebaseDatabase.post(() -> listener.onDataChange(snapshot));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addRegistration(new FirebaseDatabase.Registration(this, listener));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeRegistrations(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeRegistrations(path, listener);
    }

    /**
     * A copy of the data this query sees now: the node itself without endAt or limitToLast, else
     * the matching children; null when there is none.
     */
    @SuppressWarnings("unchecked")
    Object view() {
        synchronized (database) {
            Object node = ValueMapper.copy(database.read(path));
            if (endKey == null && lastCount == 0) {
                return node;
            }
            if (!(node instanceof TreeMap)) {
                return null;
            }
            TreeMap<String, Object> children = (TreeMap<String, Object>) node;
            if (endKey != null) {
                children = new TreeMap<>(children.headMap(endKey, true));
            }
            while (lastCount > 0 && children.size() > lastCount) {
                children.remove(children.firstKey());
            }
            return children.isEmpty() ? null : children;
        }
    }
}
