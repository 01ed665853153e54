// Replacement for Cloud Firestore (a server that can't be had here): a small working document store
// on this machine. Each document is a file <dir>/<collection>/<id>.ser, where <dir> is the system
// property firestore.standin.dir (default: <java.io.tmpdir>/firestore-standin). Tasks complete on a
// background thread; their listeners run on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.Map;
import java.util.UUID;

public final class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        if (path == null || path.isEmpty() || path.contains("/") || path.contains(".."))
            throw new IllegalArgumentException("Invalid collection path: " + path);
        this.firestore = firestore;
        this.path = path;
    }

    File directory() { return new File(firestore.root(), path); }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, this, documentPath);
    }

    /** Adds a document under a generated id. */
    public Task<DocumentReference> add(Map<String, Object> data) {
        DocumentReference document = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        return document.set(data).continueWith(task -> {
            task.getResult();
            return document;
        });
    }
}
