// Stand-in for Firebase Installations (needs Google's servers at run time): a plain replacement
// that lets the project's code run. The id is made once per process.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseInstallations {
    private static final FirebaseInstallations instance = new FirebaseInstallations();
    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);

    private FirebaseInstallations() { }

    public static FirebaseInstallations getInstance() { return instance; }

    public Task<String> getId() { return Tasks.forResult(id); }
}
