package com.google.firebase.database;

/**
 * Stand-in for the Realtime Database's ChildEventListener: hears the children of a query one by one;
 * previousChildName is the key of the child before it, or null for the first.
 */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
