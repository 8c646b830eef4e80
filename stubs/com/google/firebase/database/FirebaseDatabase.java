// Stand-in for the Firebase Realtime Database client (com.google.firebase.database.FirebaseDatabase):
// an in-memory JSON tree that starts from a seed file. The seed's path is the system property
// "firebase.database.seed" (default stubs/firebase-seed.json, relative to the project directory).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Object PENDING = new Object();
    private static FirebaseDatabase instance;

    static final Gson GSON = new Gson();

    // Objects are TreeMaps of children; leaves are String, Long, Double or Boolean.
    private Map<String, Object> root = new TreeMap<>(FirebaseDatabase::compareKeys);
    private final List<Registration> registrations = new ArrayList<>();
    private final Random random = new Random();
    private long lastPushTime;

    private static class Registration {
        String path;
        ValueEventListener listener;
        Object last = PENDING;
        boolean removed;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            instance.loadSeed(new File(System.getProperty("firebase.database.seed", "stubs/firebase-seed.json")));
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    private void loadSeed(File file) {
        if (!file.exists()) {
            Log.e("FirebaseDatabase", "no seed at " + file.getAbsolutePath());
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            Object value = fromJson(new JsonParser().parse(reader));
            if (value instanceof Map)
                root = (Map<String, Object>) value;
        } catch (Exception e) {
            Log.e("FirebaseDatabase", "seed " + file + ": " + e);
        }
    }

    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty())
                continue;
            if (out.length() > 0)
                out.append('/');
            out.append(part);
        }
        return out.toString();
    }

    // A JSON tree as stored: objects become sorted maps, arrays maps keyed "0", "1"...,
    // whole numbers Long; null and empty objects mean no value.
    static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull())
            return null;
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean())
                return primitive.getAsBoolean();
            if (primitive.isString())
                return primitive.getAsString();
            double d = primitive.getAsDouble();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0E18)
                return primitive.getAsLong();
            return d;
        }
        Map<String, Object> map = new TreeMap<>(FirebaseDatabase::compareKeys);
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++)
                putChild(map, String.valueOf(i), fromJson(array.get(i)));
        } else {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet())
                putChild(map, entry.getKey(), fromJson(entry.getValue()));
        }
        return map.isEmpty() ? null : map;
    }

    // Keys that are whole numbers come first in numeric order, then the others as text.
    private static int compareKeys(String a, String b) {
        // Any key of up to 18 digits sorts as a number here, while Firebase puts only keys that
        // parse as 32-bit integers first.
        boolean na = a.matches("-?\\d{1,18}"), nb = b.matches("-?\\d{1,18}");
        if (na && nb) {
            int order = Long.compare(Long.parseLong(a), Long.parseLong(b));
            return order != 0 ? order : a.compareTo(b);
        }
        if (na != nb)
            return na ? -1 : 1;
        return a.compareTo(b);
    }

    private static void putChild(Map<String, Object> map, String key, Object value) {
        if (value == null)
            map.remove(key);
        else
            map.put(key, value);
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map))
            return value;
        Map<String, Object> map = new TreeMap<>(FirebaseDatabase::compareKeys);
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet())
            map.put(entry.getKey(), copy(entry.getValue()));
        return map;
    }

    synchronized Object read(String path) {
        Object node = root;
        if (!path.isEmpty()) {
            for (String part : path.split("/")) {
                if (!(node instanceof Map))
                    return null;
                node = ((Map<String, Object>) node).get(part);
            }
        }
        return copy(node);
    }

    synchronized void write(String path, Object value) {
        // Gson turns objects into JSON from their fields here, while Firebase maps public getters
        // and fields, so @Exclude and @PropertyName have no effect.
        put(path, fromJson(GSON.toJsonTree(value)));
        changed();
    }

    synchronized void update(String path, Map<String, Object> children) {
        for (Map.Entry<String, Object> entry : children.entrySet())
            put(normalize(path + "/" + entry.getKey()), fromJson(GSON.toJsonTree(entry.getValue())));
        changed();
    }

    private void put(String path, Object value) {
        if (path.isEmpty()) {
            root = value instanceof Map ? (Map<String, Object>) value : new TreeMap<String, Object>(FirebaseDatabase::compareKeys);
            return;
        }
        String[] parts = path.split("/");
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (int i = 0; i < parts.length - 1; i++) {
            parents.add(node);
            Object child = node.get(parts[i]);
            if (!(child instanceof Map)) {
                if (value == null)
                    return;
                child = new TreeMap<String, Object>(FirebaseDatabase::compareKeys);
                node.put(parts[i], child);
            }
            node = (Map<String, Object>) child;
        }
        putChild(node, parts[parts.length - 1], value);
        // Objects left without children are removed, as a value of null
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(parts[i]);
            node = parents.get(i);
        }
    }

    // Each value listener whose data changed gets the new value, in the order of the changes.
    private void changed() {
        for (final Registration registration : registrations) {
            if (registration.last == PENDING)
                continue;
            final Object value = read(registration.path);
            if (value == null ? registration.last == null : value.equals(registration.last))
                continue;
            registration.last = value;
            post(new Runnable() {
                @Override
                public void run() {
                    if (!registration.removed)
                        registration.listener.onDataChange(new DataSnapshot(registration.path, copy(value)));
                }
            });
        }
    }

    synchronized void addListener(String path, ValueEventListener listener, boolean once) {
        final Registration registration = new Registration();
        registration.path = path;
        registration.listener = listener;
        if (!once)
            registrations.add(registration);
        post(new Runnable() {
            @Override
            public void run() {
                Object value;
                synchronized (FirebaseDatabase.this) {
                    value = read(registration.path);
                    registration.last = value;
                }
                if (!registration.removed)
                    registration.listener.onDataChange(new DataSnapshot(registration.path, copy(value)));
            }
        });
    }

    // A removed listener gets no more values, not even those already on their way.
    synchronized void removeListener(String path, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.path.equals(path) && registration.listener == listener) {
                registration.removed = true;
                it.remove();
            }
        }
    }

    // A push key: 8 characters of time in milliseconds then 12 random ones, so keys sort by time.
    synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        // The 12 random characters are drawn anew for each key, unlike Firebase, which increments
        // the previous key's random part within the same millisecond, so keys made in one
        // millisecond may not sort in the order they were made.
        for (int i = 8; i < 20; i++)
            key[i] = PUSH_CHARS.charAt(random.nextInt(64));
        return new String(key);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
