/*
 * Imports, edits, reorders and looks up candidate words stored in an EntryStore under a key. Each
 * key is normalized with digitsOnly, and that normalized form is the lookupKey, while the trimmed
 * text the user typed is kept as displayKey. syncEntries merges a batch in one of three ways, and
 * saveEntry, saveCandidate, setEnabled and saveOrder edit single entries or groups. Ranks order
 * entries within one key: ReplaceAll and reindexEntries number them from 1, and new entries go
 * after store.maxRank. Each write stamps the current time as its update time.
 */
package unnamed

class EntrySyncer(
    private val store: EntryStore
) {
    /** The entries DAO, as the zero-query screens' view models reach it (SuspendBranchTask kind 0). */
    val dao: EntryStore get() = store

    suspend fun deleteKey(key: String) {
        store.deleteByKey(key)
    }

    suspend fun loadEntries(): List<PendingEntry> = store
        .getAll()
        .map { PendingEntry(it.rank, it.displayKey, it.candidate, it.enabled) }

    suspend fun syncEntries(entries: List<PendingEntry>, mode: MergeMode, ): SyncCounts {
        // Entries whose normalized key or trimmed candidate is empty are dropped. A negative rank
        // is clamped to 0, which the merge loop below treats as having no rank.
        val input = entries.mapNotNull { entry ->
            val keyText = entry.keyText.trim()
            val key = keyText.digitsOnly()
            val content = entry.candidate.trim()
            if (key.isEmpty() || content.isEmpty()) null
            else PendingEntry(entry.rank.coerceAtLeast(0), keyText, content, entry.pinned)
        }
        if (input.isEmpty()) {
            // An empty batch in ReplaceAll mode still clears the store. In the other modes an
            // empty batch writes nothing.
            if (mode == MergeMode.ReplaceAll) store.clear()
            return SyncCounts(added = 0, updated = 0, removed = 0)
        }
        if (mode == MergeMode.ReplaceAll) {
            val now = System.currentTimeMillis()
            // Within a key, distinctBy keeps the first occurrence of each candidate before
            // sorting. For example, b with rank 5, a with rank 2 and b with rank 1 become a with
            // rank 1 and b with rank 2.
            val records = input
                .groupBy { it.keyText.digitsOnly() }
                .flatMap { (key, entries) ->
                    entries.distinctBy { it.candidate }
                        .sortedBy { it.rank }
                        .mapIndexed { index, entry -> RecordItem(key, entry.keyText, entry.candidate, index + 1, entry.pinned, now, now) }
                }
            store.replaceAll(records)
            // Here removed counts the batch duplicates that were dropped, not the rows the
            // replacement deleted. In the example above it is 3 - 2 = 1.
            return SyncCounts(added = records.size, updated = 0, removed = input.size - records.size)
        }

        var added = 0
        var updated = 0
        var removed = 0
        val now = System.currentTimeMillis()

        input.forEach { entry ->
            val key = entry.keyText.digitsOnly()
            val existing = store.findByKeyAndCandidate(key, entry.candidate)
            if (existing != null) {
                // Only displayKey, pinned and the update time change; candidate, rank and
                // createdAt stay as stored. In the other merge modes a match is counted as removed
                // and nothing is written.
                if (mode == MergeMode.AppendReplaceDuplicates) {
                    store.update(RecordItem(existing.id, existing.lookupKey, entry.keyText, existing.candidate, existing.rank, entry.pinned, existing.createdAt, now))
                    updated++
                } else {
                    removed++
                }
            } else {
                // Entries without a rank are appended after the highest rank of their key
                val rank = if (entry.rank > 0) entry.rank else store.maxRank(key) + 1
                store.insert(RecordItem(key, entry.keyText, entry.candidate, rank, entry.pinned, now, now))
                added++
            }
        }

        return SyncCounts(added = added, updated = updated, removed = removed)
    }

    // Moves every record stored under oldKey to the key parsed from keyInput
    suspend fun saveEntry(oldKey: String, keyInput: String): SaveResult {
        val keyText = keyInput.trim()
        val key = keyText.digitsOnly()
        if (key.isEmpty()) return SaveResult.EmptyKey
        val records = store.getEntries(oldKey)
        if (records.isEmpty()) return SaveResult.Saved
        val now = System.currentTimeMillis()
        // nextRank starts at the target key's highest rank, so records that move are numbered
        // after it in turn.
        var nextRank = store.maxRank(key)
        // Every duplicate is checked before any update, so a Duplicate result leaves the store
        // unchanged. Records already under the target key are skipped here and keep their rank
        // below.
        records.forEach { record ->
            if (record.lookupKey != key && store.existsDuplicate(key, record.candidate, record.id)) return SaveResult.Duplicate
        }
        records.forEach { record ->
            val rank = if (record.lookupKey == key) record.rank else ++nextRank
            store.update(RecordItem(record.id, key, keyText, record.candidate, rank, record.enabled, record.createdAt, now))
        }
        return SaveResult.Saved
    }

    /** Turns one entry on or off, stamped as updated now (the group screen's switch). */
    suspend fun setEnabled(record: RecordItem, enabled: Boolean) {
        store.update(RecordItem(record.id, record.lookupKey, record.displayKey, record.candidate, record.rank, enabled, record.createdAt, System.currentTimeMillis()))
    }

    /** Stores the dragged order of one group's entries: the first shown gets rank 1. */
    suspend fun saveOrder(items: List<RecordItem>) {
        val first = items.firstOrNull() ?: return
        // Rank follows position in the list. Only ids stored under the first item's lookupKey are
        // updated.
        reindexEntries(first.lookupKey, ArrayList(items.map { it.id }))
    }

    /**
     * The words that the keyboard suggests after word is committed: the enabled candidates stored under it (its key
     * formed as saveCandidate forms it), in rank order.
     */
    suspend fun followUpWords(word: String): List<String> =
        store.getEntries(word.digitsOnly()).filter { it.enabled }.map { it.candidate }

    suspend fun reindexEntries(keyInput: String, candidateIds: ArrayList<Long>) {
        // keyInput is passed to the store as given and is not normalized here.
        val byId = store.getEntries(keyInput).associateBy { it.id }
        val now = System.currentTimeMillis()
        candidateIds.forEachIndexed { index, id ->
            val item = byId[id] ?: return@forEachIndexed
            val rank = index + 1
            // A write happens only when the rank actually changes.
            if (item.rank != rank) store.update(RecordItem(item.id, item.lookupKey, item.displayKey, item.candidate, rank, item.enabled, item.createdAt, now))
        }
    }

    suspend fun saveCandidate(id: Long, k: String, v: String, pinned: Boolean): SaveResult {
        val keyText = k.trim()
        val key = keyText.digitsOnly()
        val value = v.trim()
        if (key.isEmpty()) return SaveResult.EmptyKey
        if (value.isEmpty()) return SaveResult.EmptyCandidate
        // An id of 0 marks a new entry; an existing entry's own id is passed so it does not count
        // as its own duplicate.
        if (store.existsDuplicate(key, value, id)) return SaveResult.Duplicate
        val now = System.currentTimeMillis()
        if (id == 0L) {
            val rank = store.maxRank(key) + 1
            store.insert(RecordItem(key, keyText, value, rank, pinned, now, now))
            return SaveResult.Saved
        }
        // If no stored record has this id, the method returns EmptyKey.
        val item = store.getAll().firstOrNull { it.id == id } ?: return SaveResult.EmptyKey
        // The rank is kept when the key is unchanged. Otherwise the entry moves to the end of the
        // new key's group.
        val rank = if (item.lookupKey == key) item.rank else store.maxRank(key) + 1
        store.update(RecordItem(item.id, key, keyText, value, rank, pinned, item.createdAt, now))
        return SaveResult.Saved
    }

    // Trims the text and normalizes it to ASCII digits; text containing a non-digit is returned trimmed but unchanged
    private fun String.digitsOnly(): String {
        val text = trim()
        if (text.isEmpty()) return ""
        val out = StringBuilder()
        var index = 0
        while (index < text.length) {
            val code = text.codePointAt(index)
            val digit = Character.digit(code, 10)
            // Mixed text such as 12a is returned whole, so it becomes its own key rather than 12.
            if (digit < 0) return text
            // Character.digit accepts any Unicode decimal digit, and appending the Int writes it
            // in ASCII. Arabic-Indic three-four therefore becomes 34.
            out.append(digit)
            index += Character.charCount(code)
        }
        return out.toString()
    }
}
