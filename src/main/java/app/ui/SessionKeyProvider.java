/*
 * For any mode other than 0, returns the AES secret key from the Android keystore, reusing the
 * stored key or generating it when absent. In mode 0 it returns Unit, so callers receive Object
 * and must know which mode they asked for.
 */
package app.ui;

import android.security.keystore.KeyGenParameterSpec;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Returns the AES key under alias "zalrinex_session", creating it on first use. Mode 0 skips the
 * keystore entirely.
 */
public final class SessionKeyProvider implements kotlin.jvm.functions.Function0
{
    public final int mode;

    public SessionKeyProvider(final int mode)
    {
        this.mode = mode;
    }
    @Override
    public final Object invoke() {
        try {
            Key key;
            if (mode == 0) {
                return kotlin.Unit.INSTANCE;
            }
            else {
                final KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                // The keystore must be loaded, here with no parameter, before its entries can be
                // read.
                instance.load(null);
                key = instance.getKey("zalrinex_session", (char[])null);
                // An entry under the alias that is not a SecretKey is treated as absent, which
                // leads to generating a new key.
                if (!(key instanceof SecretKey)) {
                    key = null;
                }
                final SecretKey secretKey = (SecretKey)key;
                if (secretKey != null) {
                    return secretKey;
                }
                final KeyGenerator instance2 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                // Purpose 3 combines encrypt (1) and decrypt (2), and the key is restricted to GCM
                // with no padding.
                instance2.init(new KeyGenParameterSpec.Builder("zalrinex_session", 3).setBlockModes(new String[] { "GCM" }).setEncryptionPaddings(new String[] { "NoPadding" }).build());
                key = instance2.generateKey();
            }
            return key;
        }
        catch (Throwable thrown) {
            // Keystore and generator exceptions propagate unchanged, even the checked ones.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked keystore exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
