// Stand-in for androidx.media3.datasource.cache.SimpleCache (media3-datasource): one file per cache key in the folder,
// an index file of keys and content lengths, LRU eviction above the evictor's size.
package androidx.media3.datasource.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class SimpleCache implements Cache {
    public final File cacheDir;
    public final LeastRecentlyUsedCacheEvictor evictor;
    public final androidx.media3.database.DatabaseProvider databaseProvider;
    private final File indexFile;
    private final Properties index = new Properties();
    private final Set<String> locked = new HashSet<>();

    /**
     * The folder is opened without a folder lock; media3 throws IllegalStateException when another
     * SimpleCache instance already uses it.
     */
    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor, androidx.media3.database.DatabaseProvider databaseProvider) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        this.databaseProvider = databaseProvider;
        cacheDir.mkdirs();
        this.indexFile = new File(cacheDir, "cached_content_index.properties");
        if (indexFile.exists()) {
            try (InputStream in = new FileInputStream(indexFile)) {
                index.load(in);
            } catch (IOException ignored) {
                // An unreadable index starts empty.
            }
        }
    }

    private static String hash(String key) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, d));
        } catch (Exception e) {
            return Integer.toHexString(key.hashCode());
        }
    }

    private void save() {
        try (OutputStream out = new FileOutputStream(indexFile)) {
            index.store(out, null);
        } catch (IOException ignored) {
            // Kept in memory.
        }
    }

    @Override
    public synchronized File fileFor(String key) {
        if (!index.containsKey(key)) {
            index.setProperty(key, "-1");
            save();
        }
        return new File(cacheDir, hash(key) + ".v3.exo");
    }

    @Override
    public synchronized long getCachedBytes(String key) {
        return index.containsKey(key) ? new File(cacheDir, hash(key) + ".v3.exo").length() : 0L;
    }

    @Override
    public synchronized long getContentLength(String key) {
        String v = index.getProperty(key);
        return v == null ? -1L : Long.parseLong(v);
    }

    @Override
    public synchronized void setContentLength(String key, long length) {
        index.setProperty(key, Long.toString(length));
        save();
        evict(key);
    }

    @Override
    public synchronized boolean isFullyCached(String key) {
        long length = getContentLength(key);
        return length >= 0L && getCachedBytes(key) >= length;
    }

    @Override
    public synchronized void touch(String key) {
        if (index.containsKey(key)) {
            new File(cacheDir, hash(key) + ".v3.exo").setLastModified(System.currentTimeMillis());
        }
    }

    /** Keeps a key from eviction while it is written. */
    public synchronized void lock(String key, boolean lock) {
        if (lock) {
            locked.add(key);
        } else {
            locked.remove(key);
        }
    }

    @Override
    public synchronized void removeResource(String key) {
        new File(cacheDir, hash(key) + ".v3.exo").delete();
        index.remove(key);
        save();
    }

    @Override
    public synchronized Set<String> getKeys() {
        return new HashSet<>(index.stringPropertyNames());
    }

    @Override
    public synchronized long getCacheSpace() {
        long total = 0L;
        for (String key : index.stringPropertyNames()) {
            total += getCachedBytes(key);
        }
        return total;
    }

    /**
     * Whole keys are evicted, oldest file modification time first, and only from setContentLength;
     * media3's evictor drops single spans by their last touch as spans are added.
     */
    private void evict(String keep) {
        if (evictor == null || evictor.maxBytes == Long.MAX_VALUE) {
            return;
        }
        long total = getCacheSpace();
        if (total <= evictor.maxBytes) {
            return;
        }
        List<String> keys = new ArrayList<>(index.stringPropertyNames());
        Collections.sort(keys, (a, b) -> Long.compare(new File(cacheDir, hash(a) + ".v3.exo").lastModified(),
                new File(cacheDir, hash(b) + ".v3.exo").lastModified()));
        for (String key : keys) {
            if (total <= evictor.maxBytes) {
                break;
            }
            if (key.equals(keep) || locked.contains(key)) {
                continue;
            }
            total -= getCachedBytes(key);
            removeResource(key);
        }
    }

    @Override
    public synchronized void release() {
        save();
    }
}
