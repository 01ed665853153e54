// Replacement for Cloud Firestore (a server that can't be had here): a small working document store
// on this machine. Each document is a file <dir>/<collection>/<id>.ser, where <dir> is the system
// property firestore.standin.dir (default: <java.io.tmpdir>/firestore-standin). Tasks complete on a
// background thread; their listeners run on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class DocumentReference {
    private final FirebaseFirestore firestore;
    private final CollectionReference parent;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, CollectionReference parent, String id) {
        if (id == null || id.isEmpty() || id.contains("/") || id.contains(".."))
            throw new IllegalArgumentException("Invalid document id: " + id);
        this.firestore = firestore;
        this.parent = parent;
        this.id = id;
    }

    public String getId() { return id; }

    private File file() { return new File(parent.directory(), id + ".ser"); }

    /** Writes the whole document; integers are kept as Long and floats as Double, as Firestore does. */
    public Task<Void> set(Map<String, Object> data) {
        HashMap<String, Object> stored = new HashMap<>();
        for (Map.Entry<String, Object> field : data.entrySet())
            stored.put(field.getKey(), normalise(field.getKey(), field.getValue()));
        return firestore.run(() -> {
            File file = file();
            file.getParentFile().mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(stored);
            }
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    public Task<DocumentSnapshot> get() {
        return firestore.run(() -> {
            File file = file();
            if (!file.exists())
                return new DocumentSnapshot(null);
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return new DocumentSnapshot((Map<String, Object>) in.readObject());
            }
        });
    }

    private static Object normalise(String field, Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte)
            return ((Number) value).longValue();
        if (value instanceof Float)
            return ((Float) value).doubleValue();
        if (value == null || value instanceof Serializable)
            return value;
        throw new IllegalArgumentException("Unsupported type in field " + field + ": " + value.getClass());
    }
}
