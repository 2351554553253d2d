/*
 * Keeps List<? extends String> as a runtime type for Gson.
 */
package com.obvino.markdownhelperkeyboard.morse;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MorsePreferences$ids$1$1$1 extends TypeToken<List<? extends String>> {
}
