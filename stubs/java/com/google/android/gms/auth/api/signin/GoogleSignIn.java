// Stand-in for Google Sign-In's entry class (play-services-auth, not served). This device counts as
// signed in to one Google account, made up once per run (a test may set another or none); the sign-in
// page (SignInHubActivity) hands it over, and its result carries the account under "googleSignInAccount".
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.UUID;

public final class GoogleSignIn {

    private static GoogleSignInAccount deviceAccount = account("google-user-" + UUID.randomUUID());

    private GoogleSignIn() {
    }

    /** An account named by id with an id token of its own, as the sign-in service issues it. */
    private static GoogleSignInAccount account(String id) {
        return GoogleSignInAccount.zaa(id, "google-token-" + id, id + "@gmail.example", id, null, null, null,
                Long.MAX_VALUE / 1000, id, Collections.emptySet());
    }

    public static synchronized void setDeviceAccount(GoogleSignInAccount account) {
        deviceAccount = account;
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return deviceAccount;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra("googleSignInAccount");
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        return Tasks.forResult(account);
    }
}
