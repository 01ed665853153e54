// Stand-in for Firebase Auth (sign-in service, not served): a plain replacement that lets the
// project's code run.
package com.google.firebase.auth;

/** The outcome of a sign-in; the project reads nothing from it. */
public final class AuthResult {
    AuthResult() { }
}
