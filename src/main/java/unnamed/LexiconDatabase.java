/*
 * Looks up dictionary entries (word, reading, region) for typed input in the English, pinyin or
 * zhuyin schemes, using a small built-in table and SQLite alias tables shipped as app assets.
 * copyAssetToCache copies each asset once into a cache subdirectory, and both lookups call it
 * before opening the copies read-only (open flag 1). findCandidates normalizes the input, may
 * build a zhuyin tone mask, then fills an insertion-ordered set in a fixed order: tone-filtered
 * database rows, built-in entries, then unfiltered rows, capped at eight. searchWords does a
 * prefix search on word or reading plus an exact code match, capped at twenty.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

public final class LexiconDatabase {
    /**
     * Filled in the static block: five tone mark characters mapped to the digits '1' to '5'. Both
     * normalization and the zhuyin tone mask read it.
     */
    public static final Map<Character, Character> TONE_MARK_DIGITS;
    /**
     * Built in the static block from READINGS_BY_METHOD: four pinyin keys and every English key,
     * each mapped to the first entry of its list.
     */
    public static final EntryMapBuilder DEFAULT_ENTRIES;
    /**
     * Searched in this order. Results stop at the cap, so when there are more matches than slots,
     * rows from earlier files win.
     */
    public static final List<String> DATABASE_FILES = ArrayUtils.asList(new String[] { "edou-jmdict.sqlite", "edou-japanpost.sqlite", "edou-supplement.sqlite" });
    public final Context context;
    /**
     * Keys must already be in normalized form (lowercase, no skippable characters, no tone marks),
     * because findCandidates looks up the normalized string here. This initializer must stay above
     * the static block, which reads this map while static initialization runs in textual order.
     */
    public static final Map<InputScheme, Map<String, List<LexiconEntry>>> READINGS_BY_METHOD = MapUtils.mapOf(new Pair[] { new Pair(InputScheme.ENGLISH, MapUtils.mapOf(new Pair[] { new Pair("today", HiltUtils.listOf(new LexiconEntry("今日", "きょう", ""))), new Pair("coffee", HiltUtils.listOf(new LexiconEntry("コーヒー", "こーひー", ""))), new Pair("hotel", HiltUtils.listOf(new LexiconEntry("ホテル", "ほてる", ""))), new Pair("camera", HiltUtils.listOf(new LexiconEntry("カメラ", "かめら", ""))), new Pair("schedule", HiltUtils.listOf(new LexiconEntry("スケジュール", "すけじゅーる", ""))), new Pair("chocolate", HiltUtils.listOf(new LexiconEntry("チョコレート", "ちょこれーと", ""))) })), new Pair(InputScheme.PINYIN, MapUtils.mapOf(new Pair[] { new Pair("jintian", HiltUtils.listOf(new LexiconEntry("今日", "きょう", ""))), new Pair("mingtian", HiltUtils.listOf(new LexiconEntry("明日", "あした", ""))), new Pair("yuanqi", HiltUtils.listOf(new LexiconEntry("元気", "げんき", ""))), new Pair("shouji", ArrayUtils.asList(new LexiconEntry[] { new LexiconEntry("スマホ", "すまほ", ""), new LexiconEntry("携帯電話", "けいたいでんわ", "") })), new Pair("jieyun", HiltUtils.listOf(new LexiconEntry("地下鉄", "ちかてつ", ""))), new Pair("biandang", HiltUtils.listOf(new LexiconEntry("弁当", "べんとう", ""))) })), new Pair(InputScheme.ZHUYIN, MapUtils.mapOf(new Pair[] { new Pair("ㄩㄢㄑㄧ", HiltUtils.listOf(new LexiconEntry("元気", "げんき", ""))), new Pair("ㄕㄡㄐㄧ", ArrayUtils.asList(new LexiconEntry[] { new LexiconEntry("スマホ", "すまほ", ""), new LexiconEntry("携帯電話", "けいたいでんわ", "") })), new Pair("ㄐㄧㄝㄩㄣ", HiltUtils.listOf(new LexiconEntry("地下鉄", "ちかてつ", ""))), new Pair("ㄅㄧㄢㄉㄤ", HiltUtils.listOf(new LexiconEntry("弁当", "べんとう", ""))) })) });

    /**
     * Only stores the context. No asset is copied until the first lookup.
     */
    public LexiconDatabase(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached copy of an asset, copying it on first use. The method is synchronized, so
     * two lookups on one instance cannot copy the same asset at the same time.
     */
    public final synchronized File copyAssetToCache(String assetName) throws IOException {
        File cacheDir = new File(this.context.getCacheDir(), "edou-lexicon-ios22-v13");
        cacheDir.mkdirs();
        File target = new File(cacheDir, assetName);
        // An existing regular file is reused as it is; its size and contents are not checked.
        if (target.isFile()) {
            return target;
        }
        // Copy through a temp file so a partial copy is never taken for the cached database.
        File tempFile = File.createTempFile(assetName, ".tmp", cacheDir);
        try {
            InputStream input = this.context.getAssets().open(assetName);
            try {
                FileOutputStream output = new FileOutputStream(tempFile);
                try {
                    // If copying fails, the stream is closed with the original error attached and
                    // the error is rethrown. On success, both streams are closed before the
                    // rename.
                    StreamUtils.copy(input, output);
                } catch (Throwable th) {
                    StreamUtils.closeFinally(output, th);
                    throw th;
                }
                output.close();
            } catch (Throwable th) {
                StreamUtils.closeFinally(input, th);
                throw th;
            }
            input.close();
            // renameTo reports failure by returning false rather than throwing, so the false case
            // is turned into an IOException here.
            if (!tempFile.renameTo(target)) {
                throw new IOException("Unable to store e dou dictionary");
            }
        } finally {
            // After a successful rename the temp path no longer exists. This delete therefore only
            // removes what is left after a failed copy or rename.
            tempFile.delete();
        }
        return target;
    }

    /**
     * Returns at most eight distinct entries for the input, or an empty list when the normalized
     * input has fewer than two characters. For example, "JinTian" lowercases to "jintian", which
     * matches the built-in pinyin entry.
     */
    public final List<LexiconEntry> findCandidates(InputScheme inputScheme, String input) throws IOException {
        // Passed as text to the "kind = ?" condition, so rows of other schemes are never returned.
        int inputKind = inputScheme.kind;
        Locale locale = Locale.ROOT;
        String lowerCase = input.toLowerCase(locale);
        StringBuilder normalizedBuilder = new StringBuilder();
        for (int index = 0; index < lowerCase.length(); index++) {
            char it = lowerCase.charAt(index);
            if (!CheckUtils.isSkippable(it) && !TONE_MARK_DIGITS.containsKey(it)) {
                normalizedBuilder.append(it);
            }
        }
        String normalized = normalizedBuilder.toString();
        List emptyList = EmptyLists.INSTANCE;
        // Short input returns here, before any asset is copied or opened.
        if (normalized.length() < 2) {
            return emptyList;
        }
        String toneMask = null;
        if (inputScheme == InputScheme.ZHUYIN) {
            // One '?' per syllable letter; a tone mark turns the preceding placeholder into its digit.
            StringBuilder tones = new StringBuilder();
            for (int index = 0; index < input.length(); index++) {
                char value = input.charAt(index);
                if (!CheckUtils.isSkippable(value)) {
                    Character digit = TONE_MARK_DIGITS.get(value);
                    if (digit == null) {
                        tones.append('?');
                    } else if (tones.length() > 0) {
                        tones.setCharAt(tones.length() - 1, digit);
                    }
                }
            }
            // The mask is only used when at least one tone was typed.
            for (int index = 0; index < tones.length(); index++) {
                if (tones.charAt(index) != '?') {
                    // The mask is used with SQLite GLOB, where '?' matches any single character.
                    // The trailing '*' lets a stored tone_key run past the typed syllables.
                    toneMask = tones + "*";
                    break;
                }
            }
        }
        ArrayList<File> databaseFiles = new ArrayList<>(CollectionUtils2.sizeOrDefault(DATABASE_FILES, 10));
        // Every asset is copied, if not cached yet, before any query runs, so the first call may
        // do I/O for all three files.
        for (String databaseName : DATABASE_FILES) {
            databaseFiles.add(copyAssetToCache(databaseName));
        }
        LinkedHashSet<LexiconEntry> results = new LinkedHashSet<>();
        // Tone-filtered rows go in first, so they rank above built-in entries. The LinkedHashSet
        // keeps insertion order and skips entries already present by LexiconEntry.equals.
        if (toneMask != null) {
            collectAliases(databaseFiles, inputKind, normalized, toneMask, results);
        }
        // A scheme with no table, or an input with no key in it, adds nothing.
        Map<String, List<LexiconEntry>> readings = READINGS_BY_METHOD.get(inputScheme);
        List<LexiconEntry> builtInEntries;
        if (readings != null) {
            builtInEntries = readings.get(normalized);
        } else {
            builtInEntries = null;
        }
        // Added without a size check. Example: if the tone pass already filled eight and two
        // built-ins are added, the set holds ten, and the final take trims it back to eight.
        results.addAll(builtInEntries != null ? builtInEntries : emptyList);
        // The unfiltered pass returns at once if the set already holds eight.
        collectAliases(databaseFiles, inputKind, normalized, null, results);
        return CollectionUtils.take(results, 8);
    }

    /**
     * Appends rows to results until it holds eight. The outer loop is over passes and the inner
     * loop over files, so exact-code rows from all files come before any prefix rows. Each query
     * opens and closes its database.
     */
    public static void collectAliases(ArrayList<File> databaseFiles, int inputKind, String codeOrWord, String toneMask, LinkedHashSet<LexiconEntry> results) throws IOException {
        if (results.size() < 8) {
            // Exact code matches first, then codes that start with the input.
            for (Boolean checkPrefix : (List<Boolean>) ArrayUtils.asList(new Boolean[] { Boolean.FALSE, Boolean.TRUE })) {
                boolean prefix = checkPrefix;
                for (File databaseFile : databaseFiles) {
                    if (results.size() >= 8) {
                        return;
                    }
                    SQLiteDatabase database = SQLiteDatabase.openDatabase(databaseFile.getPath(), (SQLiteDatabase.CursorFactory) null, 1);
                    try {
                        // The strict lower bound excludes the exact match already taken in the
                        // first pass. Example: "bian" matches "biandang", because "biandang" sorts
                        // after "bian" and before "bian" followed by the top code point.
                        String codeClause = prefix ? "code > ? AND code < ?" : "code = ?";
                        // Prefix rows are sorted by code first, so codes close to the input come
                        // before higher-priority but longer codes.
                        String orderClause = prefix ? "code, priority, word, reading, region" : "priority, word, reading, region";
                        String maskClause = toneMask == null ? "" : " AND tone_key GLOB ?";
                        java.util.List args = HiltUtils.newCandidateList();
                        // The arguments must follow the placeholder order: kind, then the code or
                        // lower bound, then the upper bound, then the mask.
                        args.add(String.valueOf(inputKind));
                        args.add(codeOrWord);
                        if (prefix) {
                            // Upper bound: the input followed by the highest code point.
                            args.add(codeOrWord + "\udbff\udfff");
                        }
                        if (toneMask != null) {
                            args.add(toneMask);
                        }
                        java.util.List queryArgs = HiltUtils.buildCandidateList(args);
                        // LIMIT 8 caps each single query; the read loop also stops once the whole
                        // set reaches eight.
                        Cursor cursor = database.rawQuery("SELECT word, reading, region FROM alias WHERE kind = ? AND (" + codeClause + ")" + maskClause + " ORDER BY " + orderClause + " LIMIT 8", (String[]) queryArgs.toArray(new String[0]));
                        try {
                            while (results.size() < 8 && cursor.moveToNext()) {
                                // A NULL column makes requireNonNull throw NullPointerException.
                                // The handlers close the cursor and the database, and the
                                // exception propagates to the caller.
                                results.add(new LexiconEntry(Objects.requireNonNull(cursor.getString(0)), Objects.requireNonNull(cursor.getString(1)), Objects.requireNonNull(cursor.getString(2))));
                            }
                        } catch (Throwable th) {
                            StreamUtils.closeFinally(cursor, th);
                            throw th;
                        }
                        StreamUtils.closeFinally(cursor, null);
                    } catch (Throwable th) {
                        StreamUtils.closeFinally(database, th);
                        throw th;
                    }
                    database.close();
                }
            }
        }
    }

    /**
     * Returns up to twenty entries whose word or reading starts with the trimmed keyword, or whose
     * code equals it in lowercase. Input is limited to 100 characters by StringUtils.truncate, and
     * blank input returns an empty list.
     */
    public final List<LexiconEntry> searchWords(String keyword) throws IOException {
        String cleaned = StringUtils.truncate(100, StringUtils.trim(keyword).toString());
        if (cleaned.length() == 0) {
            return EmptyLists.INSTANCE;
        }
        LinkedHashSet<LexiconEntry> results = new LinkedHashSet<>();
        // Escapes the LIKE wildcards so they match literally, then adds '%' for prefix matching.
        // For example, "10%" becomes "10\%%".
        String pattern = StringExtensions.replace(StringExtensions.replace(cleaned, "%", "\\%"), "_", "\\_") + '%';
        for (String databaseName : DATABASE_FILES) {
            SQLiteDatabase database = SQLiteDatabase.openDatabase(copyAssetToCache(databaseName).getPath(), (SQLiteDatabase.CursorFactory) null, 1);
            try {
                Locale locale = Locale.ROOT;
                // The code match uses the keyword only trimmed and lowercased, not normalized as
                // in findCandidates, so spaces or tone marks inside it stay.
                Cursor cursor = database.rawQuery("SELECT DISTINCT word,reading,region FROM alias WHERE word LIKE ? ESCAPE '\\' OR reading LIKE ? ESCAPE '\\' OR code=? ORDER BY priority LIMIT 20", new String[] { pattern, pattern, cleaned.toLowerCase(locale) });
                try {
                    while (cursor.moveToNext() && results.size() < 20) {
                        results.add(new LexiconEntry(Objects.requireNonNull(cursor.getString(0)), Objects.requireNonNull(cursor.getString(1)), Objects.requireNonNull(cursor.getString(2))));
                    }
                } catch (Throwable th) {
                    StreamUtils.closeFinally(cursor, th);
                    throw th;
                }
                cursor.close();
            } catch (Throwable th) {
                StreamUtils.closeFinally(database, th);
                throw th;
            }
            database.close();
        }
        // DISTINCT removes duplicate rows within one file, and the set removes duplicates across
        // files.
        return CollectionUtils.take(results, 20);
    }

    static {
        Map<Character, Character> mapOf = MapUtils.mapOf(new Pair[] { new Pair('\u02c9', '1'), new Pair('\u02ca', '2'), new Pair('\u02c7', '3'), new Pair('\u02cb', '4'), new Pair('\u02d9', '5') });
        TONE_MARK_DIGITS = mapOf;
        EntryMapBuilder builder = new EntryMapBuilder();
        // Only these four pinyin keys are taken, each with the first candidate of its list.
        for (String word : (List<String>) ArrayUtils.asList(new String[] { "yuanqi", "biandang", "jintian", "mingtian" })) {
            List<LexiconEntry> candidates = ((Map<String, List<LexiconEntry>>) MapUtils.getValue(READINGS_BY_METHOD, InputScheme.PINYIN)).get(word);
            if (candidates != null) {
                LexiconEntry value = (LexiconEntry) CollectionUtils.firstOrNull(candidates);
                if (value != null) {
                    LexiconEntry lexiconEntry = value;
                    builder.put(word, lexiconEntry);
                }
            }
        }
        // Every English key is added with its first entry; a key with an empty list is skipped.
        for (Map.Entry<String, List<LexiconEntry>> entry : ((Map<String, List<LexiconEntry>>) MapUtils.getValue(READINGS_BY_METHOD, InputScheme.ENGLISH)).entrySet()) {
            LexiconEntry value2 = (LexiconEntry) CollectionUtils.firstOrNull(entry.getValue());
            if (value2 != null) {
                LexiconEntry lexiconEntry2 = value2;
                builder.put(entry.getKey(), lexiconEntry2);
            }
        }
        DEFAULT_ENTRIES = builder.build();
    }
}
