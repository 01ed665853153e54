// Replacement for Cloud Firestore (a server that can't be had here): a small working document store
// on this machine. Each document is a file <dir>/<collection>/<id>.ser, where <dir> is the system
// property firestore.standin.dir (default: <java.io.tmpdir>/firestore-standin). Tasks complete on a
// background thread; their listeners run on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private FirebaseFirestore() { }

    public static FirebaseFirestore getInstance() { return instance; }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    File root() {
        String dir = System.getProperty("firestore.standin.dir");
        return dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "firestore-standin");
    }

    <T> Task<T> run(Callable<T> work) { return Tasks.call(worker, work); }
}
