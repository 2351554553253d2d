package com.obvino.markdownhelperkeyboard.zeroquery.custom.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.PendingEntry;

/** Gson needs this subclass to keep the List<PendingEntry> type argument at runtime when reading an import file. */
public final class CustomZeroQueryDictionaryFragment$importFromPendingUri$type$1 extends TypeToken<List<PendingEntry>> {
}
