/*
 * Registers an in-memory JCA provider under the name AndroidKeyStore, for code that makes AES keys
 * through KeyGenerator with a KeyGenParameterSpec and reads them back through KeyStore. The
 * generator stores each new key in the static keys map under the spec's alias. Every Store
 * instance reads and deletes from that same map, so a key made once is visible through any
 * KeyStore object until it is deleted or the process ends. install has to run before such code
 * asks for these services.
 */
package launcher;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's AndroidKeyStore, which Robolectric lacks: a JCA provider under that name whose KeyStore holds the secret
 * keys that its KeyGenerator made for a KeyGenParameterSpec alias, in memory for the life of the process.
 */
public final class AndroidKeyStore extends Provider {
    /**
     * A ConcurrentHashMap, so a null alias or key is rejected with an exception.
     */
    static final Map<String, SecretKey> keys = new ConcurrentHashMap<>();

    public AndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "the device's key store");
        // JCA creates the SPIs by reflection from these class names, so Generator and Store must
        // stay public with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        // Only AES is offered; asking this provider for any other KeyGenerator algorithm fails.
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Registers the provider, in place of one an earlier start left. */
    public static void install() {
        // Security.addProvider returns -1 and changes nothing when a provider of that name is
        // present, so the old one is removed first; the new one goes to the end of the provider
        // list.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStore());
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        /**
         * 256 bits until a spec says otherwise.
         */
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            // Only a KeyGenParameterSpec carries the alias, so both initialisations without one
            // are refused.
            throw new IllegalStateException("a KeyGenParameterSpec names the key");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
            }
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            // A size of zero or less falls back to 256 bits.
            bits = spec.getKeySize() > 0 ? spec.getKeySize() : 256;
            // A null random keeps the generator's own SecureRandom.
            if (random != null) {
                this.random = random;
            }
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec names the key");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // The key is bits / 8 random bytes: 256 bits gives 32 bytes, 128 gives 16.
            byte[] material = new byte[bits / 8];
            random.nextBytes(material);
            SecretKey key = new SecretKeySpec(material, "AES");
            // Generating again for the same alias replaces the earlier key in the map.
            keys.put(alias, key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored; an unknown alias gives null.
            return keys.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates a view of the map's keys, so entries added or removed during enumeration
            // may or may not show.
            return Collections.enumeration(keys.keySet());
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return keys.containsKey(alias);
        }

        /**
         * KeyStore requires load before any other call; this accepts any stream and password, null
         * included, and changes nothing.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // The device's store is always there.
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // Secret keys have no certificates, so chain, certificate and date lookups all give
            // null.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            // Keys enter the map only through Generator, so setKeyEntry in either form fails.
            throw new KeyStoreException("keys come from the key generator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("keys come from the key generator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("no certificates");
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            // Nothing to write: the keys stay in the device.
        }
    }
}
