package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

/**
 * Stand-in for Firebase Realtime Database (not served here): the whole database lives in this
 * process as a tree of key-sorted maps and plain values, starting from the seed file
 * firebase/seed.json on the class path. Writes apply at once; listeners hear every change on the
 * main looper, as with the real client.
 */
public class FirebaseDatabase {
    private static final String SEED = "/firebase/seed.json";
    /** Push key characters in ascending character order, so later keys sort after earlier ones. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static FirebaseDatabase instance;

    /** The root node: null or a map; no map in the tree is empty. */
    private Object data;
    private final List<Registration> registrations = new ArrayList<>();
    private final Random random = new Random();
    private long lastPushTime;
    private final int[] lastPushSuffix = new int[12];

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    private FirebaseDatabase() {
        InputStream seed = FirebaseDatabase.class.getResourceAsStream(SEED);
        if (seed == null) {
            throw new DatabaseException("Seed " + SEED + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(seed, StandardCharsets.UTF_8)) {
            data = ValueMapper.toTree(new Gson().fromJson(reader, Map.class), 0L);
        } catch (IOException e) {
            throw new DatabaseException("Cannot read seed " + SEED + ": " + e);
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    static List<String> segments(String path) {
        List<String> keys = new ArrayList<>(Arrays.asList(path.split("/")));
        keys.removeAll(Collections.singleton(""));
        return keys;
    }

    synchronized Object read(String path) {
        Object node = data;
        for (String key : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /**
     * Sets each path (relative to the root) to its value, as one change, then tells the listeners.
     */
    synchronized void write(Map<String, Object> valuesByPath) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Object> entry : valuesByPath.entrySet()) {
            data = set(data, segments(entry.getKey()), 0, ValueMapper.toTree(entry.getValue(), now));
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            deliver(registration);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object set(Object node, List<String> keys, int index, Object value) {
        if (index == keys.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
        String key = keys.get(index);
        Object child = set(map.get(key), keys, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * A key of 8 characters of the time in milliseconds and 12 random ones; within one millisecond
     * the random part counts up, so every key sorts after the ones made before it.
     */
    synchronized String nextPushKey() {
        long time = Math.max(System.currentTimeMillis(), lastPushTime);
        if (time == lastPushTime) {
            int i = lastPushSuffix.length - 1;
            while (lastPushSuffix[i] == 63) {
                lastPushSuffix[i--] = 0;
            }
            lastPushSuffix[i]++;
        } else {
            for (int i = 0; i < lastPushSuffix.length; i++) {
                lastPushSuffix[i] = random.nextInt(64);
            }
        }
        lastPushTime = time;
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 8; i++, time /= 64) {
            key.insert(0, PUSH_CHARS.charAt((int) (time % 64)));
        }
        for (int digit : lastPushSuffix) {
            key.append(PUSH_CHARS.charAt(digit));
        }
        return key.toString();
    }

    synchronized void addRegistration(Registration registration) {
        registrations.add(registration);
        deliver(registration);
    }

    synchronized void removeRegistrations(String path, Object listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.listener == listener && registration.query.path.equals(path)) {
                registration.active = false;
                registrations.remove(registration);
            }
        }
    }

    /**
     * Tells one listener what changed since it last heard: the whole value for a value listener,
     * removed, added and changed children (in key order) for a child listener.
     */
    private void deliver(Registration registration) {
        Object now = registration.query.view();
        Object before = registration.delivered;
        boolean first = registration.first;
        registration.delivered = now;
        registration.first = false;
        DatabaseReference ref = registration.query.getRef();
        if (registration.listener instanceof ValueEventListener) {
            if (first || !Objects.equals(before, now)) {
                ValueEventListener listener = (ValueEventListener) registration.listener;
                post(registration, () -> listener.onDataChange(new DataSnapshot(ref, now)));
            }
            return;
        }
        ChildEventListener listener = (ChildEventListener) registration.listener;
        Map<?, ?> oldChildren = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
        Map<?, ?> newChildren = now instanceof Map ? (Map<?, ?>) now : Collections.emptyMap();
        for (Map.Entry<?, ?> child : oldChildren.entrySet()) {
            if (!newChildren.containsKey(child.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(ref.child((String) child.getKey()), child.getValue());
                post(registration, () -> listener.onChildRemoved(snapshot));
            }
        }
        String previous = null;
        for (Map.Entry<?, ?> child : newChildren.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(ref.child((String) child.getKey()), child.getValue());
            String previousKey = previous;
            if (!oldChildren.containsKey(child.getKey())) {
                post(registration, () -> listener.onChildAdded(snapshot, previousKey));
            } else if (!Objects.equals(oldChildren.get(child.getKey()), child.getValue())) {
                post(registration, () -> listener.onChildChanged(snapshot, previousKey));
            }
            previous = (String) child.getKey();
        }
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static void post(Registration registration, Runnable callback) {
        post(() -> {
            if (registration.active) {
                callback.run();
            }
        });
    }

    /**
     * A listener attached to a query, with the data it last heard.
     */
    static final class Registration {
        final Query query;
        final Object listener;
        volatile boolean active = true;
        boolean first = true;
        Object delivered;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
