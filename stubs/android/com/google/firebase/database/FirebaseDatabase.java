// Stand-in for the Firebase Realtime Database client (com.google.firebase.database, not served
// here): the members the app calls. A reference reads its node over HTTP as JSON from
// <database url>/<path>.json; the url is the default FirebaseApp's databaseUrl, or the JVM system
// property "arzepak.database.url" where that is set (tests and the run example point it at the
// backend stand-in).
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String url = System.getProperty("arzepak.database.url");
            instance = new FirebaseDatabase(url != null ? url : FirebaseApp.getInstance().getOptions().getDatabaseUrl());
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(url, "");
    }
}
