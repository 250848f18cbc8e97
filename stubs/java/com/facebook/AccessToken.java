// Stand-in for the Facebook SDK's access token (facebook-login, not used as a served jar here).
// This device counts as signed in to one Facebook account, made up once per run; a test may set
// another account or none.
package com.facebook;

import java.util.UUID;

public final class AccessToken {

    private static AccessToken current = new AccessToken(
            "fb-token-" + UUID.randomUUID(), "fb-user-" + UUID.randomUUID());

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
