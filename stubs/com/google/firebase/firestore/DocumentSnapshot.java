// Replacement for Cloud Firestore (a server that can't be had here): a small working document store
// on this machine. Each document is a file <dir>/<collection>/<id>.ser, where <dir> is the system
// property firestore.standin.dir (default: <java.io.tmpdir>/firestore-standin). Tasks complete on a
// background thread; their listeners run on the main thread.
package com.google.firebase.firestore;

import java.util.Map;

public final class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /** The field's value, or null when the document or the field is missing. */
    public Object get(String field) { return data == null ? null : data.get(field); }
}
