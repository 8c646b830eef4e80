// Stand-in for com.google.firebase.database.DataSnapshot: a copy of the value at a path of the
// in-memory tree; getValue(Class) maps it to a class by field names (Gson).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String path;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    // Objects come back as HashMaps of their children, leaves as String, Long, Double or Boolean.
    public Object getValue() {
        // Never a List here; Firebase returns one for integer keys that mostly fill 0 to the
        // largest.
        return plain(value);
    }

    private static Object plain(Object value) {
        if (!(value instanceof Map))
            return value;
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet())
            map.put(entry.getKey(), plain(entry.getValue()));
        return map;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null)
            return null;
        return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), valueType);
    }

    public boolean exists() {
        return value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet())
                children.add(new DataSnapshot(FirebaseDatabase.normalize(path + "/" + entry.getKey()), entry.getValue()));
        }
        return children;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
