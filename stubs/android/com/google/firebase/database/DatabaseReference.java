// Stand-in for the Realtime Database reference (see FirebaseDatabase.java): child paths, and a
// value listener fed by one HTTP read of the node on a background thread, answered on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final String baseUrl;
    private final String path;

    DatabaseReference(String baseUrl, String path) {
        this.baseUrl = baseUrl;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(baseUrl, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * Reads the node only once, so the listener gets one onDataChange or one onCancelled and
     * nothing after it. The Firebase SDK instead keeps calling onDataChange on each later change
     * until the listener is removed.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final Object value = read();
                main.post(() -> listener.onDataChange(new DataSnapshot(value)));
            } catch (final Exception e) {
                main.post(() -> listener.onCancelled(new DatabaseError(String.valueOf(e.getMessage()))));
            }
        }, "database-read").start();
        return listener;
    }

    private Object read() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/" + path + ".json").openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != 200) {
                throw new Exception("HTTP " + connection.getResponseCode() + " reading " + path);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return toValue(new JSONTokener(out.toString("UTF-8")).nextValue());
        } finally {
            connection.disconnect();
        }
    }

    /** JSON to the value types the SDK hands out: Map, List, String, Boolean, Long, Double, null. */
    private static Object toValue(Object json) throws Exception {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toValue(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        if (json instanceof Integer || json instanceof Long) {
            return ((Number) json).longValue();
        }
        return json;
    }
}
