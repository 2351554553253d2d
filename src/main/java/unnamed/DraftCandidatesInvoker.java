/*
 * Builds a JavaScript expression from the typed input when invoked, and evaluates it in the
 * WebView, which passes the result to a ScriptResultCallback. Empty input asks for continuations
 * of fallbackText after converting it to zh-TW. Other input asks EdouMandarin.draftCandidates for
 * candidates, passing a list of typo variants when the input is 4 to 20 letters a to z. The
 * wrapping function then converts every returned value to zh-CN when simplified is set and to
 * zh-TW otherwise.
 */
package unnamed;

import android.webkit.WebView;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DraftCandidatesInvoker implements Function0 {

	public final String input;
	public final String fallbackText;
	public final boolean simplified;
	public final WebDecoder decoder;
	public final WebView webView;
	public final int requestId;
	public final KeyboardActionHandler callback;

	public DraftCandidatesInvoker(String input, String fallbackText, boolean simplified, WebDecoder decoder, WebView webView, int requestId, KeyboardActionHandler callback) {
		this.input = input;
		this.fallbackText = fallbackText;
		this.simplified = simplified;
		this.decoder = decoder;
		this.webView = webView;
		this.requestId = requestId;
		this.callback = callback;
	}

	@Override
	public final Object invoke() {
		String draftArgs;
		if (input.length() == 0) {
			draftArgs = StringFormatter.concat("({values:EdouMandarin.continuations(EdouScript.convert(", JSONObject.quote(fallbackText), ", \"zh-TW\"))})");
		} else {
			String quotedInput = JSONObject.quote(input);
			int inputLength = input.length();

			// Typo variants are only built for 4 to 20 lowercase ASCII letters
			boolean eligible = 4 <= inputLength && inputLength < 21;
			for (int i = 0; eligible && i < input.length(); i++) {
				char c = input.charAt(i);
				// '{' follows 'z', so this rejects anything outside a to z; nihao passes while
				// Nihao or ni hao do not.
				if ('a' > c || c >= '{') {
					eligible = false;
				}
			}

			List variants;
			if (eligible) {
				// A LinkedHashSet drops repeated variants and keeps the order in which they were
				// generated.
				AbstractCollection collection = new LinkedHashSet<>();

				// Swap adjacent letters; a doubled letter is collapsed instead
				int last = input.length() - 1;
				for (int i = 0; i < last; i++) {
					char[] chars = input.toCharArray();
					char first = chars[i];
					char second = chars[i + 1];
					// For hello, the swap at index 2 would give hello again, so one l is removed
					// instead, giving helo.
					if (first == second) {
						collection.add(StringsKt.removeRange(input, i, i + 1).toString());
					} else {
						chars[i] = second;
						chars[i + 1] = first;
						collection.add(new String(chars));
					}
				}

				// Drop each letter, and replace it with keys near it on a QWERTY layout
				List rows = CollectionsKt.listOf(new String[]{"qwertyuiop", "asdfghjkl", "zxcvbnm"});
				List rowOffsets = CollectionsKt.listOf(new Double[]{0.0, 0.25, 0.75});
				int length = input.length();
				for (int pos = 0; pos < length; pos++) {
					int next = pos + 1;
					collection.add(StringsKt.removeRange(input, pos, next).toString());
					Iterator iterator = rows.iterator();
					// All 26 letters appear in the three rows, so for eligible input a row is
					// always found.
					int row = 0;
					while (true) {
						if (!iterator.hasNext()) {
							row = -1;
							break;
						}
						String rowKeys = (String) iterator.next();
						if (StringsKt.contains(rowKeys, input.charAt(pos), false)) {
							break;
						}
						row++;
					}
					int column = StringsKt.indexOf((CharSequence) rows.get(row), input.charAt(pos), 0, false);
					// keyX is the key's horizontal position with the row's stagger added. Keys in
					// the same and adjacent rows within 1.3 of it become substitutes. For s (row
					// 1, column 1, keyX 1.25) that gives q, w, e, a, s, d, z and x.
					double keyX = ((Number) rowOffsets.get(row)).doubleValue() + column;
					int rowCount = rows.size();
					for (int r = 0; r < rowCount; r++) {
						if (Math.abs(r - row) <= 1) {
							int keyCount = ((CharSequence) rows.get(r)).length();
							for (int key = 0; key < keyCount; key++) {
								if (Math.abs(((Number) rowOffsets.get(r)).doubleValue() + key - keyX) <= 1.3) {
									String head = input.substring(0, pos);
									char replacement = ((String) rows.get(r)).charAt(key);
									String tail = input.substring(next);
									collection.add(new StringBuilder(head).append(replacement).append(tail).toString());
								}
							}
						}
					}
				}

				// Insert a vowel (v standing for ü) at every position
				int insertLimit = input.length();
				for (int pos = 0; pos <= insertLimit; pos++) {
					for (int v = 0; v < 6; v++) {
						char vowel = "aeiouv".charAt(v);
						String head = input.substring(0, pos);
						String tail = input.substring(pos);
						collection.add(new StringBuilder(head).append(vowel).append(tail).toString());
					}
				}

				// Drops the unchanged input, which substituting a letter with itself produces.
				collection.remove(input);
				variants = CollectionUtils.copyToList(collection);
			} else {
				variants = CollectionsKt.emptyList();
			}
			// JSONObject.quote turns the input into a valid JavaScript string literal, and the
			// variants go in as a JSON array.
			draftArgs = "EdouMandarin.draftCandidates(" + quotedInput + ", " + simplified + ", " + new JSONArray(variants) + ")";
		}
		String draftScript = HashCombiner.concat("(function(){var result=", draftArgs,
				";result.values=result.values.map(function(text){return EdouScript.convert(text,",
				JSONObject.quote(simplified ? "zh-CN" : "zh-TW"), ");});return result;})()");
		// The result arrives asynchronously, tagged with requestId and the input it was built for.
		webView.evaluateJavascript(draftScript, new ScriptResultCallback(requestId, decoder, callback, input));
		return Unit.INSTANCE;
	}
}
