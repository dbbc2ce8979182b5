package app.wrapper;

/**
 * A mutable holder of one value; kind says what it holds (5: DanmakuController's last accepted
 * send time, a Long of elapsedRealtime).
 */
public final class ObjectWrapper {
    public final int kind;
    public Object target;

    public ObjectWrapper(int kind) {
        this.kind = kind;
    }

    /**
     * The encrypted session store of NativeAuthSessionController (kind 1): the session record is
     * kept AES-GCM encrypted in private preferences, under a key from the Android keystore.
     */
    public ObjectWrapper(android.content.Context context) {
        this.kind = 1;
        this.target = context.getApplicationContext().getSharedPreferences("elneto_native_auth_session", 0);
    }

    public final synchronized app.bridge2.NativeAuthSessionRecord loadSession() {
        String sealed = ((android.content.SharedPreferences) target).getString("session", null);
        if (sealed == null) {
            return null;
        }
        try {
            byte[] bytes = android.util.Base64.decode(sealed, android.util.Base64.NO_WRAP);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, sessionKey(), new javax.crypto.spec.GCMParameterSpec(128, bytes, 0, 12));
            return com.bumptech.glide.d_2.f(cipher.doFinal(bytes, 12, bytes.length - 12));
        } catch (Throwable unreadable) {
            clearEncryptedSession();
            return null;
        }
    }

    public final synchronized boolean saveSession(app.bridge2.NativeAuthSessionRecord record) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, sessionKey());
            byte[] iv = cipher.getIV();
            byte[] body = cipher.doFinal(record.toJsonBytes());
            byte[] sealed = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, sealed, 0, iv.length);
            System.arraycopy(body, 0, sealed, iv.length, body.length);
            return ((android.content.SharedPreferences) target).edit()
                    .putString("session", android.util.Base64.encodeToString(sealed, android.util.Base64.NO_WRAP)).commit();
        } catch (Throwable failed) {
            return false;
        }
    }

    public final synchronized void clearEncryptedSession() {
        ((android.content.SharedPreferences) target).edit().remove("session").commit();
    }

    /** Ends an update of the held value (TaskRunnable kind 22, posted by nobody): the value is let go. */
    public final synchronized void finishUpdate() {
        if (kind != 1) {
            target = null;
        }
    }

    public final synchronized void clear() {
        ((android.content.SharedPreferences) target).edit().clear().commit();
    }

    private javax.crypto.SecretKey sessionKey() throws Exception {
        java.security.KeyStore keyStore = java.security.KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (!keyStore.containsAlias("elneto_native_auth_session")) {
            javax.crypto.KeyGenerator generator = javax.crypto.KeyGenerator.getInstance("AES", "AndroidKeyStore");
            generator.init(new android.security.keystore.KeyGenParameterSpec.Builder("elneto_native_auth_session", 3)
                    .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build());
            return generator.generateKey();
        }
        return (javax.crypto.SecretKey) keyStore.getKey("elneto_native_auth_session", null);
    }
}
