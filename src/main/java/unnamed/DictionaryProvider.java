/*
 * Loads dictionary structures, using user-imported override files when present and bundled assets
 * otherwise. For the categories mapped in lookupEntry, a combined compact system asset is parsed
 * once and its parts are returned by the trie and table getters, unless the file source reports
 * that category. Other data goes through readDictionaryFile, which marks a failing override
 * INVALID and bumps the override revision before reading the asset. The connection matrix and POS
 * table are cached against overrideStore.revision(), so a revision change rebuilds them on the
 * next call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.collections.MapsKt;

import com.obvino.markdownhelperkeyboard.dictionary_override.DictionaryOverrideStore;

/**
 * High-level API for querying dictionary data.
 *
 * - source: file/asset provider
 * - overrideStore: user override metadata + preference storage
 *
 * Provides access to tries, matrices, and tables.
 */
public final class DictionaryProvider {

    /**
     * Supplies the Android context, the existence checks and the streams for override files and
     * bundled assets.
     */
    public final DictionaryFileManager source;
    /**
     * Holds the override metadata and the preferences whose revision value decides when the caches
     * here are rebuilt.
     */
    public final DictionaryOverrideStore overrideStore;
    /**
     * Its value is cast to a JsonObject in loadSurfaceMap and indexed by category id, and the
     * loader is given this provider.
     */
    public final LazyHolder lazyDictionaryTree;

    public DictionaryProvider(DictionaryFileManager source, DictionaryOverrideStore overrideStore) {
        this.source = source;
        this.overrideStore = overrideStore;
        this.lazyDictionaryTree = new LazyHolder(new SurfaceOverridesLoader(this));
    }

    /**
     * When true, a failing override file is rethrown from readDictionaryFile instead of being
     * marked invalid and replaced by the asset.
     */
    public boolean rethrowErrors = false;

    /**
     * Set at most once, under the lock on this, after a successful parse; volatile so the unlocked
     * fast path sees the fully published value.
     */
    public volatile LanguageModel systemDictionary;
    public volatile EnglishDictionary englishDictionary;
    /**
     * Becomes true before the first load starts, so a failed parse leaves the dictionary null and
     * is not retried for the life of this provider.
     */
    public volatile boolean systemLoadAttempted;
    public volatile boolean englishLoadAttempted;

    public static final byte[] ZIP_MAGIC = new byte[] { 0x50, 0x4B, 0x03, 0x04 };

    /**
     * Returns the part of the combined system dictionary that holds the key's category. It returns
     * null when the category is not in that file, when the source reports the category, or when
     * the asset could not be loaded. Example: a category ordinal of 3 selects SurfaceType.EMOJI,
     * while ordinal 0 or 8 returns null at once.
     */
    public CompactDictionaryTriple lookupEntry(DictionaryKey key) {
        DictionaryCategory cat = CategoryRegistry.specOf(key).category;
        SurfaceType surface;
        // categories held by the combined system file, by ordinal
        switch (cat.ordinal()) {
            case 1:  surface = SurfaceType.SYSTEM; break;
            case 2:  surface = SurfaceType.SINGLE_KANJI; break;
            case 3:  surface = SurfaceType.EMOJI; break;
            case 4:  surface = SurfaceType.EMOTICON; break;
            case 5:  surface = SurfaceType.SYMBOL; break;
            case 6:  surface = SurfaceType.READING_CORRECTION; break;
            case 7:  surface = SurfaceType.KOTOWAZA; break;
            default: return null;
        }

        // When the file source reports this category, callers read the per-key files instead of
        // the combined asset.
        if (source.hasCategory(cat)) return null;

        LanguageModel combined = systemDictionary;
        // Double-checked locking: the volatile reads skip the lock once loading has been tried,
        // and the second check inside the lock keeps two threads from parsing the asset twice.
        if (combined == null && !systemLoadAttempted) {
            synchronized (this) {
                combined = systemDictionary;
                if (combined == null && !systemLoadAttempted) {
                    systemLoadAttempted = true;
                    Object result = null;
                    try {
                        AssetFileDescriptor afd = source.context.getAssets().openFd("system/system.compact.kdict");
                        Object parsed;
                        try {
                            parsed = LanguageModel.parse(afd);
                        } catch (Throwable e) {
                            StreamUtils.closeFinally(afd, e);
                            throw e;
                        }
                        afd.close();
                        result = parsed;
                    } catch (Throwable e) {
                        Logger2.log(new Object[0]);
                    }
                    LanguageModel loaded = (LanguageModel) result;
                    if (loaded != null) systemDictionary = combined = loaded;
                }
            }
        }
        if (combined == null) return null;
        return (CompactDictionaryTriple) combined.byCategory.get(surface);
    }

    /**
     * Uses the same once-only, double-checked load as lookupEntry, for the bundled English compact
     * dictionary. It returns null when the source reports the ENGLISH category or after a failed
     * first load.
     */
    public EnglishDictionary getEnglishDictionary() {
        if (source.hasCategory(DictionaryCategory.ENGLISH)) return null;
        EnglishDictionary cached = englishDictionary;
        if (cached != null) return cached;
        if (englishLoadAttempted) return null;

        synchronized (this) {
            cached = englishDictionary;
            if (cached != null) return cached;
            if (englishLoadAttempted) return null;
            englishLoadAttempted = true;

            Object result = null;
            try {
                AssetFileDescriptor afd = source.context.getAssets().openFd("english/english.compact.kdict");
                Object parsed;
                try {
                    parsed = EnglishDictionary.parse(afd);
                } catch (Throwable e) {
                    StreamUtils.closeFinally(afd, e);
                    throw e;
                }
                afd.close();
                result = parsed;
            } catch (Throwable e) {
                Logger2.log(new Object[0]);
            }
            EnglishDictionary loaded = (EnglishDictionary) result;
            if (loaded != null) {
                englishDictionary = loaded;
                return loaded;
            }
            return null;
        }
    }

    /**
     * Without an override file for CONNECTION_ID, reads the bundled compact matrix with its index
     * stream; if that throws, the error is logged and control falls through to the file path
     * below. That path needs a square array of shorts. For example, 9 entries give n = 3 and size
     * 3, while 10 entries give n = 3, and since 3 * 3 != 10 an IllegalStateException follows. An
     * empty array also throws.
     */
    public IntCombiner getConnectionMatrix() {
        DictionaryKey key = DictionaryKey.CONNECTION_ID;
        Context context = source.context;
        if (!source.hasFile(key)) {
            try {
                InputStream stream = context.getAssets().open("connection/connection.compact");
                Object matrix;
                try {
                    // The index stream is opened inside the data stream's try, so a failure there
                    // still closes the data stream.
                    InputStream indexStream = context.getAssets().open("connection/connection.compact.index");
                    try {
                        matrix = ConnectionMatrixReader.readMatrix(stream, indexStream);
                    } catch (Throwable e) {
                        StreamUtils.closeFinally(indexStream, e);
                        throw e;
                    }
                    indexStream.close();
                } catch (Throwable e) {
                    StreamUtils.closeFinally(stream, e);
                    throw e;
                }
                stream.close();
                return (IntCombiner) matrix;
            } catch (Throwable e) {
                Logger2.log(new Object[0]);
            }
        }
        short[] data = (short[]) readDictionaryFile(key, new QueryDispatcher((byte) 29));
        int length = data.length;
        Integer size = null;
        if (length > 0) {
            int n = (int) Math.sqrt(length);
            // The long product keeps the check free of int overflow, and since the cast truncates
            // the square root, only exact squares pass.
            if ((long) n * n == length) {
                size = n;
            }
        }
        if (size == null) {
            throw new IllegalStateException("connectionId.dat size " + data.length + " is not a valid square matrix");
        }
        return new SortedShortLookup(data, size);
    }

    /**
     * Rebuilds the matrix whenever overrideStore.revision() differs from the revision stored with
     * the cached one, for example after a bump from 4 to 5. The check is repeated under the lock
     * so that only one thread builds the matrix for each revision.
     */
    public IntCombiner getConnectionMatrixCached() {
        long revision = overrideStore.revision();
        ConnectionMatrixCacheKey cached = cachedConnectionMatrix;
        if (cached == null || cached.revision != revision) {
            synchronized (this) {
                cached = cachedConnectionMatrix;
                if (cached == null || cached.revision != revision) {
                    ConnectionMatrixCacheKey created = new ConnectionMatrixCacheKey(revision, getConnectionMatrix());
                    cachedConnectionMatrix = created;
                    cached = created;
                }
            }
        }
        return cached.costTable;
    }

    public volatile ConnectionMatrixCacheKey cachedConnectionMatrix;
    public volatile CachedPosTable cachedPosTable;

    /**
     * Returns the writing-to-reading map stored for the category in the lazily loaded JSON tree.
     * It does so only if the "assets" object lists as many entries as the category has file specs
     * and each listed SHA-256 matches the current content of that file. A missing key, a cast
     * failure or a read error also yields the empty map.
     */
    public Map loadSurfaceMap(DictionaryCategory category) {
        ClassifiedCategory meta = CategoryRegistry.findCategory(category);
        Map empty = MapsKt.emptyMap();
        if (meta == null) {
            return empty;
        }

        String treeId = meta.key;
        Object tree = this.lazyDictionaryTree.getValue(); // lazy-initialized on first access
        JsonObject categoryJson = (JsonObject) ((JsonObject) tree).get(treeId);
        if (categoryJson == null) {
            return empty; // no override data for this category
        }
        try {
            JsonObject entries = categoryJson;
            List<DictionaryFileSpec> specs = CategoryRegistry.specsFor(category);
            JsonObject assets = (JsonObject) entries.get("assets");
            if (assets.size() != specs.size()) {
                return empty; // stale cache: bundled assets changed
            }
            for (DictionaryFileSpec spec : specs) {
                JsonElement partHashJson = assets.get(spec.bundledAssetPath);
                String partHash = partHashJson != null ? partHashJson.getAsString() : null;
                String actualHash;
                {
                    // The override file is hashed when present and the bundled asset otherwise, so
                    // importing an override also makes the stored entry stale.
                    InputStream stream = source.hasFile(spec.key)
                            ? source.openFile(spec.key)
                            : source.openAsset(spec.key);
                    try {
                        MessageDigest md = MessageDigest.getInstance("SHA-256");
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = stream.read(buf)) >= 0) md.update(buf, 0, n);
                        StringBuilder builder = new StringBuilder();
                        // Each digest byte becomes two lowercase hex digits, giving a 64-character
                        // string to compare with the stored one.
                        for (byte value : md.digest()) {
                            builder.append(String.format("%02x", value));
                        }
                        actualHash = builder.toString();
                    } catch (Throwable e) {
                        StreamUtils.closeFinally(stream, e);
                        throw e;
                    }
                    stream.close();
                }
                if (!ObjectEquality.equal(partHash, actualHash)) {
                    return empty; // stale cache: bundled assets changed
                }
            }

            JsonObject surfacesJson = (JsonObject) entries.get("surfaces");
            Set root = surfacesJson.entrySet();
            // Sizes the map from the entry count, with a floor of 16.
            int capacity = MapCapacity.capacityFor(CollectionUtils2.sizeOrDefault(root, 10));
            if (capacity < 16) capacity = 16;
            LinkedHashMap<Object, String> result = new LinkedHashMap<>(capacity);

            // Entries are added in the JSON object's iteration order, which the LinkedHashMap
            // keeps.
            for (Object rawEntry : root) {
                Map.Entry entry = (Map.Entry) rawEntry;
                Object writing = entry.getKey();
                String reading = ((JsonElement) entry.getValue()).getAsString();
                result.put(writing, reading);
            }

            return result;
        } catch (Throwable e) {
            return empty;
        }
    }

    /**
     * Each structure getter returns the matching part of the combined system dictionary when
     * lookupEntry finds one, and otherwise builds the structure from the key's own file or from
     * the structure passed in.
     */
    public DoubleArrayTrie getDoubleArrayTrie(DictionaryKey key) {
        CompactDictionaryTriple fallback = lookupEntry(key);
        if (fallback != null) return fallback.tangoTrie;
        return (DoubleArrayTrie) readDictionaryFile(key, new DictionaryFileLoader(this, key, (byte) 0));
    }

    public PrefixTrie getPrefixTrie(DictionaryKey key) {
        CompactDictionaryTriple fallback = lookupEntry(key);
        if (fallback != null) return fallback.yomiTrie;
        return (PrefixTrie) readDictionaryFile(key, new DictionaryFileLoader(this, key, (byte) 1));
    }

    public SuccinctBitVector getCostTable(DictionaryKey key, DoubleArrayTrie dat) {
        CompactDictionaryTriple fallback = lookupEntry(key);
        if (fallback != null) return fallback.tangoLbsIndex;
        return new SuccinctBitVector(dat.branchBits);
    }

    public TokenArray getLeftTable(DictionaryKey key) {
        CompactDictionaryTriple fallback = lookupEntry(key);
        if (fallback != null) return fallback.tokenArray;

        // The token array is filled from the key's file first. It then gets the left and right id
        // arrays of the POS table, which is shared by all keys and reread only when the override
        // revision changes.
        TokenArray table = new TokenArray();
        readDictionaryFile(key, new TableFiller(this, key, table));

        long revision = overrideStore.revision();
        CachedPosTable cached = cachedPosTable;
        if (cached == null || cached.revision != revision) {
            synchronized (this) {
                cached = cachedPosTable;
                if (cached == null || cached.revision != revision) {
                    cached = cachedPosTable = (CachedPosTable) readDictionaryFile(DictionaryKey.POS_TABLE, new DatabaseQueryFunction(this, revision));
                }
            }
        }

        table.leftIds = cached.leftIds;
        table.rightIds = cached.rightIds;
        return table;
    }

    public SuccinctBitVector getRightTable(DictionaryKey key, TokenArray table) {
        CompactDictionaryTriple fallback = lookupEntry(key);
        if (fallback != null) return fallback.tokenIndex;
        return new SuccinctBitVector(table.bits, null);
    }

    /**
     * Runs reader on the key's override file if one exists, otherwise on the bundled asset, and
     * closes each stream on success and on failure. If the override read fails and rethrowErrors
     * is false, the error is logged and the override is marked INVALID with the exception message,
     * or with the class simple name when there is no message. The asset is then read instead. Any
     * failure on the asset path is rethrown unchanged.
     */
    public Object readDictionaryFile(DictionaryKey key, SingleArgFunction reader) {
        try {
            if (source.hasFile(key)) {
                try {
                    FileInputStream stream = source.openFile(key);
                    Object result;
                    try {
                        result = reader.invoke(stream);
                    } catch (Throwable e) {
                        StreamUtils.closeFinally(stream, e);
                        throw e;
                    }
                    stream.close();
                    return result;
                } catch (Throwable e) {
                    Logger2.log(new Object[] {key});

                    if (rethrowErrors) throw e;

                    String reason = e.getMessage();
                    if (reason == null) reason = e.getClass().getSimpleName();
                    // mark the override file as invalid and bump the override revision
                    DictionaryOverrideMetadata entry = overrideStore.readMetadata(key);
                    if (entry != null) {
                        ValidationStatus invalid = ValidationStatus.INVALID;
                        // Writing only when the status or message changes keeps a file that keeps
                        // failing in the same way from bumping the revision, and so rebuilding the
                        // caches, on every read.
                        if (entry.validationStatus != invalid || !entry.validationMessage.equals(reason)) {
                            // Holding the overrideStore lock keeps the read of the current
                            // revision and the write of revision plus one together for threads
                            // that also lock that object.
                            synchronized (overrideStore) {
                                SharedPreferences.Editor editor = overrideStore.overridePreferences.edit();
                                DictionaryOverrideMetadata updated = new DictionaryOverrideMetadata(entry.key, entry.category, entry.originalFileName,
                                        entry.importedAt, entry.size, entry.contentType, invalid, reason);
                                editor.putString(ColorAndUiUtils.Companion.metadataPrefKey(entry.key), overrideStore.gson.toJson(updated));
                                editor.putLong("dictionary_override_revision", overrideStore.revision() + 1L);
                                // apply() updates the in-memory preferences at once and writes
                                // them to disk in the background.
                                editor.apply();
                            }
                        }
                    }
                }
            }
            Closeable stream = source.openAsset(key);
            Object result;
            try {
                result = reader.invoke(stream);
            } catch (Throwable e) {
                StreamUtils.closeFinally(stream, e);
                throw e;
            }
            stream.close();
            return result;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public SuccinctBitVector getLeftOverrideTable(DictionaryKey key, PrefixTrie trie) {
        CompactDictionaryTriple fallback = lookupEntry(key);
        if (fallback != null) return fallback.yomiLbsIndex;
        return new SuccinctBitVector(trie.childBits);
    }

    public SuccinctBitVector getRightOverrideTable(DictionaryKey key, PrefixTrie trie) {
        CompactDictionaryTriple fallback = lookupEntry(key);
        if (fallback != null) return fallback.yomiLeafIndex;
        return new SuccinctBitVector(trie.terminalBits);
    }

    // throws any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so checked exceptions pass through
        // undeclared, and the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
