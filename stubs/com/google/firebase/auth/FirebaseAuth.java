// Stand-in for Firebase Auth (sign-in service, not served): a plain replacement that lets the
// project's code run. The anonymous sign-in always succeeds.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;
import java.util.concurrent.Executors;

public final class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private volatile String currentUid;

    private FirebaseAuth() { }

    public static FirebaseAuth getInstance() { return instance; }

    public Task<AuthResult> signInAnonymously() {
        return Tasks.call(Executors.newSingleThreadExecutor(), () -> {
            currentUid = UUID.randomUUID().toString();
            return new AuthResult(currentUid);
        });
    }

    public void signOut() { currentUid = null; }

    public String getCurrentUid() { return currentUid; }
}
