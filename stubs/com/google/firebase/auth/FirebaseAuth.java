// Stand-in for Firebase Auth (sign-in service, not served): a plain replacement that lets the
// project's code run. The anonymous sign-in always succeeds.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseAuth() { }

    public static FirebaseAuth getInstance() { return instance; }

    public Task<AuthResult> signInAnonymously() { return Tasks.forResult(new AuthResult()); }

    /** There is no session to end. */
    public void signOut() { }
}
