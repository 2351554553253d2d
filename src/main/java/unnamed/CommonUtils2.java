/*
 * Gathers unrelated static helpers, and is also an abstract FloatPropertyCompat whose subclasses
 * supply getValue and setValue. The helpers cover several jobs: parsing Android font-family XML,
 * preparing a byte buffer for bit reading, decoding prefix-coded values, merging duplicate
 * Candidate2 entries, walking contexts and dialogs, and formatting sizes and labels.
 * parseFontFamily walks the tree with skipSubtree and reads provider certificates through
 * loadBase64Arrays. getNavigatorName fills the shared NavigatorRegistry.navigatorNames cache on
 * the first lookup of each class. setPositiveEnabled goes through getActionButton, and hashOf
 * through mixHash.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class CommonUtils2 extends FloatPropertyCompat {
	public static final int DEFAULT_MODE = 0;
	public static final int DEFAULT_FLAGS;
	public static Boolean cachedFlag;
	public static final double[][] XYZ_TO_CAM16_RGB;
	public static final int[] CHANNEL_COUNTS;
	public static final int[] SAMPLE_RATES;
	public static final int[] BITRATE_TABLE;
	public static final int[] HD_SAMPLE_RATES;
	/**
	 * Each of these four-entry tables has the shape readVarLength takes: the field width used
	 * after zero to three leading 1 bits.
	 */
	public static final int[] FIELD_BITS_5_TO_12;
	public static final int[] FIELD_BITS_6_TO_15;
	public static final int[] FIELD_BITS_2_TO_8;
	public static final int[] FIELD_BITS_9_TO_16;
	public static final int[] FIELD_BITS_5_TO_12_ALT;
	public static final Object LOCK;
	public static final TaggedCallback SHARED_CALLBACK;
	public static final TaggedFunction SHARED_FUNCTION;

	static {
		DEFAULT_FLAGS = 0;
		XYZ_TO_CAM16_RGB = new double[][]{{0.401288, 0.650173, -0.051461}, {-0.250268, 1.204414, 0.045854},
				{-0.002079, 0.048952, 0.953127}};
		CHANNEL_COUNTS = new int[]{1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
		SAMPLE_RATES = new int[]{-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1};
		BITRATE_TABLE = new int[]{64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048,
				2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
		HD_SAMPLE_RATES = new int[]{8000, 16000, 32000, 64000, 128000, 22050, 44100, 88200, 176400, 352800, 12000, 24000, 48000,
				96000, 192000, 384000};
		FIELD_BITS_5_TO_12 = new int[]{5, 8, 10, 12};
		FIELD_BITS_6_TO_15 = new int[]{6, 9, 12, 15};
		FIELD_BITS_2_TO_8 = new int[]{2, 4, 6, 8};
		FIELD_BITS_9_TO_16 = new int[]{9, 11, 13, 16};
		FIELD_BITS_5_TO_12_ALT = new int[]{5, 8, 10, 12};
		LOCK = new Object();
		SHARED_CALLBACK = new TaggedCallback((byte) 2);
		SHARED_FUNCTION = new TaggedFunction((byte) 16);
	}

	/**
	 * The property is created with a null name.
	 */
	public CommonUtils2() {
		super(null);
	}

	public abstract float getValue(Object targetObject);

	public abstract void setValue(Object object, float value);

	/**
	 * Expects the parser to have just read a START_TAG, and returns after consuming its matching
	 * END_TAG. depth starts at 1 for that open tag; nested start tags raise it and end tags lower
	 * it.
	 */
	public static void skipSubtree(XmlPullParser parser) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int type = parser.next();
			if (type == XmlPullParser.START_TAG) {
				depth++;
			}
			else if (type == XmlPullParser.END_TAG) {
				depth--;
			}
		}
	}

	/**
	 * Both multiplications are cut to 32 bits by the 0xFFFFFFFFL mask, with a 15-bit left rotation
	 * between them, so input bits spread across the whole int. An input of 0 stays 0.
	 */
	public static int mixHash(int entropy) {
		long even = ((long)entropy * 0xCC9E2D51L) & 0xFFFFFFFFL;
		long odd = Integer.rotateLeft((int)even, 15) & 0xFFFFFFFFL;
		odd = (odd * 0x1B873593L) & 0xFFFFFFFFL;
		return (int)odd;
	}

	public static int hashOf(Object o) {
		// A null object is hashed as 0, so it also maps to 0.
		return mixHash(o == null ? 0 : o.hashCode());
	}

	/**
	 * The standaloneUnigramMatched value passed on is true only when the new word equals the
	 * candidate's current string.
	 */
	public static final Candidate2 copyWithWord(Candidate2 lowercase, String newWord, List newComposingStrings) {
		return Candidate2.copyWith(lowercase, newWord, (byte) 0, (byte)        0, 0, newWord, newComposingStrings, lowercase.standaloneUnigramMatched && newWord.equals(lowercase.string), null, null, 60158);
	}

	public static int checkedAdd2(int a, int b) {
		// Adding in long cannot overflow, so a narrowing cast that changes the value reveals int
		// overflow. For example, Integer.MAX_VALUE + 1 gives 2147483648L, which casts to
		// -2147483648, so the check fails and an ArithmeticException is thrown.
		long result = (long) a + (long) b;
		int resultInt = (int) result;
		boolean fits = result == resultInt;
		if (fits) return resultInt;
		else throw new ArithmeticException(HashCombiner.formatValues(a, b, "overflow: checkedAdd(", ", ", ")"));
	}

	/**
	 * Builds a comparator that orders by each selector in turn, with later ones breaking ties.
	 * With no selectors it reports a failed requirement instead.
	 */
	public static java.util.Comparator create(SingleArgFunction... variations) {
		if (variations.length > 0) return kotlin.comparisons.ComparisonsKt.compareBy(variations);
		else ErrorReporter.reportRequirement("Failed requirement.");
		return null;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static int compareNullable(Comparable a, Comparable b) {
		// Identical references, including two nulls, compare equal; a lone null sorts before any
		// non-null value.
		if (a == b) return 0;
		else if (a == null) return -1;
		else if (b == null) return 1;
		else return a.compareTo(b);
	}

	/**
	 * Creates a snapshot of this state.
	 */
	public static final EditorSnapshot toSnapshot(EditorUiState state) {
		return new EditorSnapshot(state.name, state.layout, state.isRomaji, state.isDirectMode);
	}

	/**
	 * Deletes a directory's contents depth first, then the directory itself; an unlistable directory
	 * yields false at once.
	 */
	public static boolean deleteRecursively(File file) {
		if (file.isDirectory()) {
			File[] contents = file.listFiles();
			if (contents == null) {
				return false;
			}

			boolean success = true;
			for (File f : contents) {
				// The recursive call comes before the &&, so every child is still attempted after
				// one fails; success only records whether all of them succeeded.
				if (deleteRecursively(f) && success) {
					success = true;
				} else {
					success = false;
				}
			}
			// The directory's own delete is still tried after a failed child, but the result is
			// false whenever any child failed.
			return file.delete() && success;
		} else {
			return file.delete();
		}
	}

	public static final EnumEntries toModeEntries(Enum[] values) {
		return kotlin.enums.EnumEntriesKt.enumEntries(values);
	}

	public static boolean mapEquals(Map map, Object o) {
		// Compares entry sets, so maps of different classes holding the same key-value pairs are
		// equal, while a non-Map argument never is.
		if (map == o) return true;
		else if (o instanceof Map) {
			Map m = (Map) o;
			return map.entrySet().equals(m.entrySet());
		}
		else return false;
	}

	/**
	 * Maps button kinds 1, 2 and 3 to action-button slots 0, 1 and 2; kind 0 or any other value
	 * throws a NullPointerException through throw null.
	 */
	public static final DialogActionButton getActionButton(MaterialDialog editor, int which) {
		// 0 is not a valid button kind
		if (which == 0) throw null;
		DialogActionButtonLayout buttonLayout = editor.getView().getButtonsLayout();
		if (buttonLayout != null) {
			DialogActionButton[] actionButton = buttonLayout.getActionButtons();
			if (actionButton != null) {
				int index;
				switch (which) {
					case 1: index = 0;
						break;
					case 2: index = 1;
						break;
					case 3: index = 2;
						break;
					default: throw null;
				}
				DialogActionButton button = actionButton[index];
				if (button != null) {
					return button;
				}
			}
		}
		// Reached when the buttons layout, its button array or the chosen slot is null; the error
		// is reported and null returned.
		ErrorReporter.reportError("The dialog does not have an attached buttons layout.");
		return null;
	}

	/**
	 * Follows getBaseContext through nested ContextWrapper instances until one is an Application.
	 * Reaching a context that is not a wrapper is reported through throwIllegalStateFor with the
	 * starting context.
	 */
	public static Application findApplication(Context context) {
		if (context instanceof Application) {
			return (Application) context;
		} else {
			Context currentContext = context;
			do {
				if (!(currentContext instanceof ContextWrapper)) {
					MultiTypeCallback.throwIllegalStateFor(context, "Could not find an Application in the given context: ");
					return null;
				}

				currentContext = ((ContextWrapper) currentContext).getBaseContext();
			} while (!(currentContext instanceof Application));

			return (Application) currentContext;
		}
	}

	public static String getNavigatorName(Class navigatorClass) {
		// Names are memoized per class in the shared NavigatorRegistry.navigatorNames map, so the
		// annotation is read only until a lookup for that class succeeds.
		LinkedHashMap names = NavigatorRegistry.navigatorNames;
		String name = (String) names.get(navigatorClass);
		if (name == null) {
			NameTag annotation = (NameTag) navigatorClass.getAnnotation(NameTag.class);
			if (annotation != null) {
				name = annotation.value();
			} else {
				name = null;
			}

			// A missing annotation and an empty value are both rejected, and neither is cached.
			if (name == null || name.length() <= 0) {
				ThrowHelper.throwIllegalArgument("No @Navigator.Name annotation found for ".concat(navigatorClass.getSimpleName()));
				return null;
			}
			names.put(navigatorClass, name);
		}
		return name;
	}

	public static BitReader prepareBitstream(byte[] data) {
		BitReader result;

		// data must hold at least one byte. Four leading byte values mean the buffer is wrapped as
		// is, without copying. Any other buffer is copied first, so the caller's array is not
		// modified.
		if (data[0] == 0x7F || data[0] == 0x64 || data[0] == 0x40 || data[0] == 0x71) {
			result = new BitReader(data.length, data);
		}
		else {
			// Swap the bytes of each 16-bit word for these sync byte variants
			byte[] newDataPrepare = Arrays.copyOf(data, data.length);
			if (newDataPrepare[0] == (byte) 0xFE || newDataPrepare[0] == (byte) 0xFF || newDataPrepare[0] == (byte) 0x25 || newDataPrepare[0] == (byte) 0xF2 || newDataPrepare[0] == (byte) 0xE8) {
				// Swaps each pair of bytes; with an odd length the last byte has no partner and
				// stays in place.
				for (int i = 0; i < newDataPrepare.length - 1; i += 2) {
					byte temp = newDataPrepare[i];
					newDataPrepare[i] = newDataPrepare[i + 1];
					newDataPrepare[i + 1] = temp;
				}
			}

			BitReader writer = new BitReader(newDataPrepare.length, newDataPrepare);

			// The reader and writer share one array. The writer advances 14 bits for every 16 the
			// reader consumes, so it never overtakes bytes still to be read.
			if (newDataPrepare[0] == 0x1F) {
				// Repack 14-bit words (stored in 16 bits each) into a contiguous bit stream
				BitReader reader = new BitReader(newDataPrepare.length, newDataPrepare);

				// Runs while a whole 16-bit word remains; a shorter tail is not repacked, and
				// bytes past the last written bit keep their old contents.
				while (reader.bitsLeft() >= 16) {
					reader.skipBits(2);
					int a = reader.readBits(14) & 0x3FFF;

					int p = writer.bitPosition;
					// p is the writer's bit offset inside its current byte. The first write fills
					// the 8 - p bits left there, so shft is 0 and the mask keeps only the top p
					// bits already written. At p = 2, the top 6 bits of the value fill that byte,
					// rem2 is 8, and the low 8 bits become the whole next byte.
					int totalToWrite = Math.min(8 - p, 14);

					int shft = 8 - p - totalToWrite;
					int index = writer.bytePosition;

					writer.data[index] &= ((1 << shft) - 1) | (0xFF00 >> p);
					int rem2 = 14 - totalToWrite;
					writer.data[index] |= ((a >>> rem2) << shft);
					index++;

					// When p is 3 or more, the value spans three bytes and this writes the full
					// middle byte. At p = 6, 2 bits go into the current byte, 8 into the next, and
					// the last 4 into the top of the third.
					while (rem2 > 8) {
						writer.data[index] = (byte) (a >>> rem2 - 8);
						rem2 -= 8;
						index++;
					}

					int shft2 = 8 - rem2;
					writer.data[index] &= ((1 << shft2) - 1);
					writer.data[index] |=
							((a & ((1 << rem2) - 1)) << shft2);

					// The bits were stored straight into data, so the writer's position is moved
					// past the 14 bits here.
					writer.skipBits(14);

					writer.assertValid();
				}
			}

			writer.setData(newDataPrepare.length, newDataPrepare);

			result = writer;
		}

		return result;
	}

	public static ArrayList findTextViews(MaterialToolbar toolbar, CharSequence text) {
		ArrayList outViews = new ArrayList();

		// Only direct children are checked, not nested views; TextUtils.equals also matches when
		// both texts are null.
		for (int i = 0; i < toolbar.getChildCount(); ++i) {
			View v = toolbar.getChildAt(i);
			if (v instanceof TextView) {
				CharSequence viewText = ((TextView)v).getText();
				if (TextUtils.equals(viewText, text)) {
					outViews.add(v);
				}
			}
		}

		return outViews;
	}

	public static final boolean isSupportedCategory(DictionaryCategory category) {
		// A category counts as supported if the registry knows it or it is one of the three listed
		// exceptions.
		if (CategoryRegistry.findCategory(category) == null) {
			if (!ArrayFactory.toSet(new DictionaryCategory[]{DictionaryCategory.READING_CORRECTION, DictionaryCategory.KOTOWAZA, DictionaryCategory.ENGLISH_READING}).contains(category)) {
				return false;
			}
		}

		return true;
	}

	public static boolean hasSource(MotionEvent event, int source) {
		// Every bit of source must be present in the event's source; a source of 0b0101 matches an
		// event with 0b0111 but not one with 0b0100.
		return (event.getSource() & source) == source;
	}

	/** Japanese strings intentional */
	public static String getImeActionLabel(ActionItem action, boolean isJapanese) {
		if (action.equals(NewlineAction.INSTANCE)) {
			return isJapanese ? "改行" : "return";
		} else if (action.equals(ReturnAction.INSTANCE)) {
			return isJapanese ? "改行" : "return";
		} else if (action instanceof Action) {
			String next;
			// Id 6 and any unlisted id both fall through to the done label; an ActionItem that is
			// neither of the two actions nor an Action is reported as unreachable.
			switch(((Action) action).id) {
				case 2:
					next = isJapanese ? "実行" : "go";
					break;
				case 3:
					next = isJapanese ? "検索" : "search";
					break;
				case 4:
					next = isJapanese ? "送信" : "send";
					break;
				case 5:
					next = isJapanese ? "次へ" : "next";
					break;
				case 6:
				default:
					next = isJapanese ? "完了" : "done";
					break;
				case 7:
					next = isJapanese ? "前へ" : "previous";
					break;
			}

			return next;
		} else {
			ErrorReporter.reportUnreachable();
			return null;
		}
	}

	/**
	 * The mode is picked by ordinal, so reordering LazyMode changes which holder each mode gets.
	 * Mode 1 is a safe-publication lazy and mode 2 an unsynchronized one.
	 */
	public static Lazy createLazy(LazyMode mode, Function0 initializer) {
		Lazy lazy;

		// Ordinal 0 is served by LazyHolder, and any further constant reaches the unreachable
		// report.
		switch(mode.ordinal()) {
			case 0:
				lazy = new LazyHolder(initializer);
				break;
			case 1:
				lazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
				break;
			case 2:
				lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
				break;
			default:
				ErrorReporter.reportUnreachable();
				lazy = null;
		}

		return lazy;
	}

	/**
	 * Removes duplicate candidates.
	 *
	 * Candidates are keyed by their word, or by their source id for macro entries when
	 * {@code groupMacros} is set. A later candidate with the same key and commit text is merged
	 * into the first one: it may pass on its type and its categories.
	 *
	 * @param mergeCategories Whether to merge the category sets of duplicate candidates.
	 * @param groupMacros     Whether macro entries are keyed by their source id.
	 */
	public static List deduplicate(List candidates, boolean mergeCategories, boolean groupMacros) {
		// Insertion order is kept, so the result lists each key's first candidate in input order,
		// whatever later candidates merge into it.
		LinkedHashMap byKey = new LinkedHashMap();
		for (Candidate2 candidate : (List<Candidate2>) candidates) {
			byte type = candidate.type;
			Set categories = candidate.dictionaryCategories;
			String commitText = candidate.commitText;
			String word = candidate.string;
			Long sourceId = candidate.sourceId;
			boolean isMacroEntries = type == 52;
			// Without groupMacros, macro entries are keyed by word like the rest, but they still
			// never merge, because the merge branch excludes them.
			String key = isMacroEntries && groupMacros ? "text-macro:" + sourceId : StringFormatter.prefixed("text:", word);
			Candidate2 existing = (Candidate2) byKey.get(key);
			if (existing == null) {
				byKey.put(key, candidate);
				continue;
			}
			Set existingCategories = existing.dictionaryCategories;
			// A later candidate whose commit text differs from the kept one, and any later macro
			// entry, is dropped outright.
			if (!isMacroEntries && ObjectEquality.equal(existing.commitText, commitText)) {
				boolean areDuplicates;
				byte existingType = existing.type;
				if (existingType == 1 || existingType == 3) {
					byte candidateType = candidate.type;
					// Only a kept candidate of type 1 or 3 can take a later candidate's type. The
					// later one must be type 4 or 56 with equal length, have no source id,
					// presentation or dictionary origins on either side, and have commit text
					// equal to its word.
					areDuplicates = (candidateType == 4 || candidateType == 56) && existing.length == candidate.length
							&& existing.sourceId == null && existing.presentation == null && existing.dictionaryOrigins.isEmpty()
							&& sourceId == null && candidate.presentation == null && candidate.dictionaryOrigins.isEmpty()
							&& ObjectEquality.equal(commitText, word);
				} else {
					areDuplicates = false;
				}

				// Categories merge only when asked and when the later set adds something; if
				// neither this nor areDuplicates holds, the later candidate is dropped.
				boolean mergeSets = mergeCategories && !existingCategories.containsAll(categories);
				if (!areDuplicates && !mergeSets) {
					continue;
				}

				byte newType = areDuplicates ? candidate.type : existing.type;
				if (mergeSets) {
					existingCategories = SetOps.plusAll(categories, existingCategories);
				}
				// The copy replaces the kept entry under the same key, and the LinkedHashMap keeps
				// its original position.
				byKey.put(key, Candidate2.copyWith(existing, null, newType, (byte) 0, 0, null, null, false, existingCategories, null, 57341));
			}
		}

		Collection values = byKey.values();
		return CollectionUtils.copyToList(values);
	}

	public static final String joinCategories(ModelInfo info) {
		java.util.List list = HiltUtils.newList();

		Set contentKinds = info.contentKinds;
		ContentKind kind = ContentKind.TEXT;
		// Labels are added in the fixed order Text, Image, Audio, Tools, whatever the set's order;
		// a model with IMAGE and TEXT yields Text/Image.
		if (contentKinds.contains(kind)) {
			list.add("Text");
		}

		kind = ContentKind.IMAGE;
		if (contentKinds.contains(kind)) {
			list.add("Image");
		}

		kind = ContentKind.AUDIO;
		if (contentKinds.contains(kind)) {
			list.add("Audio");
		}

		kind = ContentKind.TOOLS;
		if (contentKinds.contains(kind)) {
			list.add("Tools");
		}

		return CollectionUtils.joinToString(HiltUtils.toList(list), "/", null, null, null, 62);
	}

	public static FontResourcesParserCompat.FamilyResourceEntry parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
		int eventType;
		// The first start tag is taken as the family root. A document with none throws, and a root
		// other than font-family has its subtree skipped and yields null.
		do {
			eventType = parser.next();
		} while (eventType != XmlPullParser.START_TAG && eventType != XmlPullParser.END_DOCUMENT);

		if (eventType != XmlPullParser.START_TAG) {
			throw new XmlPullParserException("No start tag found");
		}
		parser.require(XmlPullParser.START_TAG, null, null);
		if (!parser.getName().equals("font-family")) {
			skipSubtree(parser);
			return null;
		}

		TypedArray familyArray = resources.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamily);
		String providerAuthority = familyArray.getString(androidx.core.R.styleable.FontFamily_fontProviderAuthority);
		String providerPackage = familyArray.getString(androidx.core.R.styleable.FontFamily_fontProviderPackage);
		String query = familyArray.getString(androidx.core.R.styleable.FontFamily_fontProviderQuery);
		String fallbackQuery = familyArray.getString(2);
		int certificatesId = familyArray.getResourceId(androidx.core.R.styleable.FontFamily_fontProviderCerts, 0);
		// Without these attributes, the fetch strategy defaults to 1 and the fetch timeout to 500.
		int fetchStrategy = familyArray.getInteger(androidx.core.R.styleable.FontFamily_fontProviderFetchStrategy, 1);
		int fetchTimeout = familyArray.getInteger(androidx.core.R.styleable.FontFamily_fontProviderFetchTimeout, 500);
		String systemFontFamilyName = familyArray.getString(androidx.core.R.styleable.FontFamily_fontProviderSystemFontFamily);
		familyArray.recycle();

		// A provider family needs authority, package and query all set. Its child elements are
		// skipped, and certificates come from the referenced array, where resource id 0 gives an
		// empty list.
		if (providerAuthority != null && providerPackage != null && query != null) {
			while (parser.next() != XmlPullParser.END_TAG) {
				skipSubtree(parser);
			}
			List certificates = loadBase64Arrays(resources, certificatesId);
			FontRequest fallbackEntry = fallbackQuery != null ? new FontRequest(providerAuthority, providerPackage, fallbackQuery, certificates) : null;
			return new FontResourcesParserCompat.ProviderResourceEntry(new FontRequest(providerAuthority, providerPackage, query, certificates), fetchStrategy, fetchTimeout, systemFontFamilyName);
		}

		// Otherwise each font child becomes a file entry; events between elements are ignored and
		// non-font elements are skipped whole.
		ArrayList fonts = new ArrayList();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			if (parser.getName().equals("font")) {
				TypedArray fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamilyFont);
				// Each attribute prefers the app namespace and falls back to the android: one;
				// weight defaults to 400, and the font is italic only when the style value is 1.
				int weight = fontArray.getInt(fontArray.hasValue(androidx.core.R.styleable.FontFamilyFont_fontWeight) ? androidx.core.R.styleable.FontFamilyFont_fontWeight : androidx.core.R.styleable.FontFamilyFont_android_fontWeight, 400);
				boolean italic = 1 == fontArray.getInt(fontArray.hasValue(androidx.core.R.styleable.FontFamilyFont_fontStyle) ? androidx.core.R.styleable.FontFamilyFont_fontStyle : androidx.core.R.styleable.FontFamilyFont_android_fontStyle, 0);
				int ttcIndexAttr = fontArray.hasValue(androidx.core.R.styleable.FontFamilyFont_ttcIndex) ? androidx.core.R.styleable.FontFamilyFont_ttcIndex : androidx.core.R.styleable.FontFamilyFont_android_ttcIndex;
				String variationSettings = fontArray.getString(fontArray.hasValue(androidx.core.R.styleable.FontFamilyFont_fontVariationSettings) ? androidx.core.R.styleable.FontFamilyFont_fontVariationSettings : androidx.core.R.styleable.FontFamilyFont_android_fontVariationSettings);
				int ttcIndex = fontArray.getInt(ttcIndexAttr, 0);
				int fontAttr = fontArray.hasValue(androidx.core.R.styleable.FontFamilyFont_font) ? androidx.core.R.styleable.FontFamilyFont_font : androidx.core.R.styleable.FontFamilyFont_android_font;
				int resourceId = fontArray.getResourceId(fontAttr, 0);
				String fileName = fontArray.getString(fontAttr);
				fontArray.recycle();
				// Consumes the font element's children so the outer loop resumes after its end
				// tag.
				while (parser.next() != XmlPullParser.END_TAG) {
					skipSubtree(parser);
				}
				fonts.add(new FontResourcesParserCompat.FontFileResourceEntry(fileName, weight, italic, variationSettings, ttcIndex, resourceId));
				continue;
			}
			skipSubtree(parser);
		}

		// A family with no font children gives null rather than an empty entry.
		if (fonts.isEmpty()) {
			return null;
		}
		return new FontResourcesParserCompat.FontFamilyFilesResourceEntry((FontResourcesParserCompat.FontFileResourceEntry[]) fonts.toArray(new FontResourcesParserCompat.FontFileResourceEntry[0]));
	}

	/**
	 * Up to three leading 1 bits pick the width from bitSizes, which must hold at least four
	 * entries; the ranges of the shorter forms are added as an offset so values never overlap.
	 * With {5, 8, 10, 12}: prefix 0 reads 5 bits for 0 to 31, prefix 10 gives 32 plus 8 bits for
	 * 32 to 287, prefix 110 gives 288 plus 10 bits, and 111 gives 1312 plus 12 bits, with no
	 * closing 0 read.
	 */
	public static int readVarLength(BitReader reader, int[] bitSizes) {
		int index = 0;
		int noBits = 0;
		while (index < 3 && reader.readBit() == true) {
			index++;
			noBits++;
		}
		int prevValue = 0;
		for (int i = 0; i < noBits; i++) {
			prevValue += 1 << bitSizes[i];
		}
		return prevValue + reader.readBits(bitSizes[noBits]);
	}

	public static void playTogetherWithDuration(AnimatorSet animatorSet, ArrayList items) {
		int i = 0;
		long totalDuration = 0L;
		// Each end time is start delay plus duration; 300 ms after a 100 ms delay and 350 ms with
		// none give 400 ms.
		for (int count = items.size(); i < count; i++) {
			Animator currentAnimation = (Animator) items.get(i);
			long startDelay = currentAnimation.getStartDelay();
			totalDuration = Math.max(totalDuration, currentAnimation.getDuration() + startDelay);
		}

		// A no-op animator spanning the longest animation keeps the set's total duration
		Animator animatorDurationEmulation = ValueAnimator.ofInt(0, 0);
		animatorDurationEmulation.setDuration(totalDuration);
		// The caller's list itself gains the padding animator at index 0 before it is handed to
		// the set.
		items.add(0, animatorDurationEmulation);
		animatorSet.playTogether(items);
	}

	public static List loadBase64Arrays(Resources resources, int resId) {
		List res;
		// Resource id 0 or an empty typed array gives an empty list; otherwise there is one inner
		// list of decoded byte arrays per string array.
		if (resId == 0) {
			res = Collections.emptyList();
		} else {
			TypedArray typedArray = resources.obtainTypedArray(resId);
			try {
				if (typedArray.length() == 0) {
					res = Collections.emptyList();
				} else {
					res = new ArrayList();
					// A first item of type 1 (TypedValue.TYPE_REFERENCE) means the array lists
					// string-array ids, each decoded into its own inner list, with 0 ids skipped.
					// Otherwise resId itself is one string array, and the result holds a single
					// inner list.
					if (typedArray.getType(0) == 1) {
						for (int i = 0; i < typedArray.length(); i++) {
							int id = typedArray.getResourceId(i, 0);
							String[] strings;
							if (id == 0) {
								continue;
							}
							strings = resources.getStringArray(id);
							List arrays = new ArrayList();
							for (String string : strings) {
								byte[] decode = Base64.decode(string, Base64.DEFAULT);
								arrays.add(decode);
							}
							res.add(arrays);
						}
					} else {
						String[] strings = resources.getStringArray(resId);
						List arrays = new ArrayList();
						for (String string : strings) {
							byte[] decode = Base64.decode(string, Base64.DEFAULT);
							arrays.add(decode);
						}
						res.add(arrays);
					}
				}
			} finally {
				// The typed array is recycled even when decoding throws.
				typedArray.recycle();
			}
		}
		return res;
	}

	public static final String formatSize(long bytes) {
		// Uses decimal units: 1500000000 gives 1.50 GB, 12345678 gives 12 MB and 999999 gives
		// 999999 B. The decimal separator follows the default locale.
		if (bytes >= 1000000000L) {
			return String.format("%.2f GB", Arrays.copyOf(new Object[]{(double)bytes / (double)1000000000}, 1));
		} else {
			return bytes >= 1000000L ? String.format("%.0f MB", Arrays.copyOf(new Object[]{(double)bytes / (double)1000000}, 1)) : bytes + " B";
		}
	}

	public static final void setPositiveEnabled(MaterialDialog editor, boolean enabled) {
		// Kind 1 is the first action-button slot; the dialog must have a buttons layout, or
		// getActionButton returns null.
		getActionButton(editor, 1).setEnabled(enabled);
	}
}
