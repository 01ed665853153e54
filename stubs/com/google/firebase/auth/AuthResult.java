// Stand-in for Firebase Auth (sign-in service, not served): a plain replacement that lets the
// project's code run.
package com.google.firebase.auth;

public final class AuthResult {
    private final String uid;

    AuthResult(String uid) { this.uid = uid; }

    public String getUid() { return uid; }
}
