/*
 * Indexes a list of UnitFactor definitions and resolves unit names in input text. The constructor
 * builds three views of the list: a name map, a deduplicated and sorted list of NameToken
 * prefixes, and a plain copy. findMatches tests every prefix against the input at a start index.
 * resolve keeps only the matches that span the whole input, while matchAt keeps the longest ones.
 * Both pass the candidate units to selectPreferred, which removes units with the same name and
 * picks one by suffix, using the first candidate's kind and the ParseContext.
 */
package unnamed;

import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

public final class UnitLookup {

	public static final LazyHolder defaultRules;
	public static final MathContext mathContext;

	/**
	 * Keyed by the NameKey of each unit name; a later unit whose key equals an earlier one
	 * replaces its value but keeps the first insertion position.
	 */
	public final LinkedHashMap byName;
	public final List prefixes;
	public final List entries;

	static {
		Seed seed = new Seed((byte) 7);
		defaultRules = new LazyHolder(seed);
		mathContext = new MathContext(50, RoundingMode.HALF_EVEN);
	}

	public UnitLookup(java.util.List candidateList) {
		// The initial capacity is whatever MapCapacity derives from the list size, raised to at
		// least 16.
		int requested = MapCapacity.mapCapacity(CollectionUtils2.sizeOrDefault(candidateList, 10));
		int capacity = requested < 16 ? 16 : requested;
		LinkedHashMap nameMap = new LinkedHashMap(capacity);
		ListIterator candidatesIterator = candidateList.listIterator(0);
		while (true) {
			java.util.ListIterator candidates = (java.util.ListIterator) candidatesIterator;
			if (!candidates.hasNext()) {
				break;
			}
			Object element = candidates.next();
			// Every element must be a UnitFactor, or the cast throws ClassCastException.
			String name = ((UnitFactor) element).name;
			nameMap.put(new NameKey(name), element);
		}
		this.byName = nameMap;

		ArrayList prefixList = new ArrayList();
		ListIterator sortedPrefixes = candidateList.listIterator(0);
		while (true) {
			java.util.ListIterator candidates = (java.util.ListIterator) sortedPrefixes;
			if (!candidates.hasNext()) {
				break;
			}
			UnitFactor unitFactor = (UnitFactor) candidates.next();
			// Aliases and the symbol are merged as a set, so a symbol that repeats an alias yields
			// only one exact token.
			Iterable exactNames = kotlin.collections.SetsKt.plus(unitFactor.aliases, unitFactor.symbol);
			ArrayList exactTokens = new ArrayList(CollectionUtils2.sizeOrDefault(exactNames, 10));
			for (String text : (Iterable<String>) exactNames) {
				exactTokens.add(new NameToken(text, false, false, unitFactor));
			}
			Iterable excludedVariants = unitFactor.caseInsensitiveAliases;
			ArrayList variantTokens = new ArrayList(CollectionUtils2.sizeOrDefault(excludedVariants, 10));
			for (String text : (Iterable<String>) excludedVariants) {
				// Case-insensitive aliases get both flags set, so they match regardless of case
				// and carry the secondary mark that matchAt ranks below exact tokens.
				variantTokens.add(new NameToken(text, true, true, unitFactor));
			}
			CollectionAppender.addAll(prefixList, CollectionUtils.plus(exactTokens, variantTokens));
		}

		// drop tokens that repeat the same text, case mode and unit
		HashSet filtered = new HashSet();
		ArrayList destination = new ArrayList();
		int size = prefixList.size();
		int index = 0;
		while (index < size) {
			Object element = prefixList.get(index);
			index++;
			NameToken token = (NameToken) element;
			String text = token.text;
			Boolean ignoreCase = token.ignoreCase;
			String unitName = token.unit.name;
			NameKey unitKey = new NameKey(unitName);
			// The key is text, case mode and unit name, and the first token wins. An alias listed
			// both exact and case-insensitive survives twice because its case mode differs.
			if (filtered.add(new kotlin.Triple(text, ignoreCase, unitKey))) {
				destination.add(element);
			}
		}
		// findMatches walks the prefixes in this order, so its result order follows the
		// comparator.
		this.prefixes = CollectionUtils.sortedWith(destination, new KeyComparator((byte) 17));
		this.entries = CollectionUtils.toList(candidateList);
	}

	/**
	 * Duplicates are removed by NameKey, keeping the first, so the same unit reached through
	 * several tokens counts once. An empty list gives null and a single unit is returned as is.
	 */
	public static UnitFactor selectPreferred(ArrayList candidates, ParseContext context, UnitCategory unit) {
		HashSet recentNameKeysOrder = new HashSet();
		ArrayList unique = new ArrayList();
		Iterator iteratorOfUnits = candidates.iterator();
		while (iteratorOfUnits.hasNext()) {
			UnitFactor unitFactor = (UnitFactor) iteratorOfUnits.next();
			String displayName2 = unitFactor.name;
			if (recentNameKeysOrder.add(new NameKey(displayName2))) {
				unique.add(unitFactor);
			}
		}
		if (!unique.isEmpty()) {
			ArrayList notNull = unique;
			if (notNull.size() == 1) {
				return (UnitFactor) CollectionUtils.single(unique);
			}
			else {
				// Only for TIME, a unit whose name ends in ".min" wins before the regional tables
				// are consulted.
				if (unit == UnitCategory.TIME) {
					final String suffix = ".min";
					UnitFactor unitFactor = findBySuffix(suffix, unique);
					if (unitFactor != null) {
						return unitFactor;
					}
				}

				// regional preference depends on the kind of the first candidate
				UnitCategory unit2Usage = ((UnitFactor) CollectionUtils.first(unique)).kind;
				switch (unit2Usage.ordinal()) {
					case 2 : {
						switch (context.ordinal()) {
							case 0 : {
								// Context 0 tries "_jp" first and falls back to "_us". For
								// example, if the candidates are named a_us then a_jp, a_jp is
								// returned.
								final String key = "_jp";
								UnitFactor unitFactor;
								if ((unitFactor = findBySuffix(key, unique)) == null) {
									unitFactor = findBySuffix("_us", unique);
								}

								if (unitFactor != null) {
									return unitFactor;
								}
								break;
							}

							case 1 : {
								UnitFactor unitFactor = findBySuffix("_us", unique);
								if (unitFactor != null) {
									return unitFactor;
								}
								break;
							}

							case 2 : {
								UnitFactor unitFactor = findBySuffix("_uk", unique);
								if (unitFactor != null) {
									return unitFactor;
								}
								break;
							}

							default :
								// A context ordinal outside the handled range fails as an unmatched
								// branch instead of taking the fallback.
								ErrorReporter.fail();
								return null;
						}
						break;
					}

					// Each context ordinal has its own single suffix here. If nothing matches, the
					// switch breaks to the first-candidate fallback.
					case 3 : {
						switch (context.ordinal()) {
							case 0 : {
								UnitFactor unitFactor = findBySuffix("mass.t", unique);
								if (unitFactor != null) {
									return unitFactor;
								}
								break;
							}

							case 1 : {
								UnitFactor unitFactor = findBySuffix("short_ton", unique);
								if (unitFactor != null) {
									return unitFactor;
								}
								break;
							}

							case 2 : {
								UnitFactor unitFactor = findBySuffix("long_ton", unique);
								if (unitFactor != null) {
									return unitFactor;
								}
								break;
							}

							default :
								ErrorReporter.fail();
								return null;
						}
						break;
					}

					case 8 : {
						switch (context.ordinal()) {
							case 0 : {
								UnitFactor unitFactor = findBySuffix(".ps", unique);
								if (unitFactor != null) {
									return unitFactor;
								}
								break;
							}

							// Context ordinals 1 and 2 share the ".hp" suffix.
							case 1 :
							case 2 : {
								UnitFactor unitFactor = findBySuffix(".hp", unique);
								if (unitFactor != null) {
									return unitFactor;
								}
								break;
							}

							default :
								ErrorReporter.fail();
								return null;
						}
						break;
					}
				}

				// The list is known to be non-empty at this point, so this returns its first unit.
				return ((UnitFactor) CollectionUtils.firstOrNull(unique));
			}
		}
		else {
			return null;
		}
	}

	/**
	 * Returns the first candidate in list order whose name ends with the suffix, or null if none
	 * does.
	 */
	public static final UnitFactor findBySuffix(String suffix, ArrayList candidates) {
		int size = candidates.size();
		int index = 0;
		while (index < size) {
			Object candidate = candidates.get(index);
			index++;
			if (StringExtensions.endsWith(((UnitFactor) candidate).name, suffix, false)) {
				return (UnitFactor) candidate;
			}
		}
		return null;
	}

	public final UnitFactor getByName(String name) {
		String nameKey = name;
		return (UnitFactor) byName.get(new NameKey(nameKey));
	}

	/**
	 * For example, with input "kg", a one-character token "k" also matches at index 0 but is
	 * dropped because its length 1 is not 2.
	 */
	public final UnitFactor resolve(String input, UnitCategory allowed, ParseContext context) {
		ArrayList matches = findMatches(0, input);

		// only matches that cover the whole input
		ArrayList fullMatches = new ArrayList();
		int size = matches.size();
		int index = 0;
		while (index < size) {
			Object element = matches.get(index);
			index++;
			if (((WordMatch) element).length == input.length()) {
				fullMatches.add(element);
			}
		}

		ArrayList units = new ArrayList(CollectionUtils2.sizeOrDefault(fullMatches, 10));
		int fullSize = fullMatches.size();
		int fullIndex = 0;
		while (fullIndex < fullSize) {
			Object element = fullMatches.get(fullIndex);
			fullIndex++;
			units.add(((WordMatch) element).definition);
		}

		ArrayList allowedUnits = new ArrayList();
		int unitsSize = units.size();
		int unitsIndex = 0;
		while (unitsIndex < unitsSize) {
			Object element = units.get(unitsIndex);
			unitsIndex++;
			// Units of any other kind are discarded before preference is applied. The allowed kind
			// is also passed on so the TIME rule can apply.
			if (((UnitFactor) element).kind == allowed) {
				allowedUnits.add(element);
			}
		}
		return selectPreferred(allowedUnits, context, allowed);
	}

	public final WordMatch matchAt(String input, int startIndex, UnitCategory allowed, ParseContext context) {
		ArrayList matches = findMatches(startIndex, input);
		// A null allowed kind skips filtering, so matches of every kind compete on length.
		if (allowed != null) {
			ArrayList nameToken = new ArrayList();
			int size = matches.size();
			int index = 0;
			while (index < size) {
				Object element = matches.get(index);
				index++;
				if (((WordMatch) element).definition.kind == allowed) {
					nameToken.add(element);
				}
			}
			matches = nameToken;
		}

		// length of the longest match
		Iterator lengths = matches.iterator();
		Integer longest;
		if (!lengths.hasNext()) {
			longest = null;
		}
		else {
			longest = ((WordMatch) lengths.next()).length;
			while (lengths.hasNext()) {
				Integer length = ((WordMatch) lengths.next()).length;
				if (longest.compareTo(length) < 0) {
					longest = length;
				}
			}
		}

		// No matches at the start index means no result.
		if (longest != null) {
			int longestLength = longest;
			ArrayList matchesAtLongest = new ArrayList();
			int size = matches.size();
			int index = 0;
			while (index < size) {
				Object element = matches.get(index);
				index++;
				if (((WordMatch) element).length == longestLength) {
					matchesAtLongest.add(element);
				}
			}

			ArrayList candidates = new ArrayList(CollectionUtils2.sizeOrDefault(matchesAtLongest, 10));
			int longestSize = matchesAtLongest.size();
			int longestIndex = 0;
			while (longestIndex < longestSize) {
				Object element = matchesAtLongest.get(longestIndex);
				longestIndex++;
				candidates.add(((WordMatch) element).definition);
			}

			// If selectPreferred finds nothing, the method falls through and returns null.
			UnitFactor unit = selectPreferred(candidates, context, allowed);
			if (unit != null) {
				// The sequence is built from all matches, the longest length and the chosen unit.
				// Its elements are then ranked below.
				ListTransformer source = new ListTransformer(matches, (byte) 1);
				MultiTaskFunction task = new MultiTaskFunction(longestLength, unit);
				FilteredSequence sequence = new FilteredSequence(source, true, task);
				java.util.Iterator variants = sequence.iterator();

				// prefer a match that is not a secondary variant
				Object best;
				if (!variants.hasNext()) {
					best = null;
				}
				else {
					best = variants.next();
					if (variants.hasNext()) {
						// A non-alias match has rank 0 and beats an alias match with rank 1. On a
						// tie the earliest element is kept.
						int bestRank = ((WordMatch) best).isWordAlias ? 1 : 0;
						do {
							Object next = variants.next();
							int rank = ((WordMatch) next).isWordAlias ? 1 : 0;
							if (bestRank > rank) {
								best = next;
								bestRank = rank;
							}
						} while (variants.hasNext());
					}
				}

				WordMatch bestVarianMatch = (WordMatch) best;
				if (bestVarianMatch != null) {
					// The returned match carries the preferred unit and the longest length, with
					// only the alias flag taken from the best-ranked element.
					return new WordMatch(unit, longestLength, bestVarianMatch.isWordAlias);
				}
			}
		}

		return null;
	}

	/**
	 * The result follows the prefix order and may hold several matches for one unit. That is why
	 * both callers pass candidates through selectPreferred.
	 */
	public final ArrayList findMatches(int startIndex, String input) {
		ArrayList result = new ArrayList();
		for (NameToken token : (List<NameToken>) this.prefixes) {
			String text = token.text;
			WordMatch match = null;
			// A token longer than the remaining input is skipped, and the following character read
			// below is null exactly when the token reaches the end.
			if (text.length() + startIndex <= input.length()) {
				Character following = StringUtils.getOrNull(input, text.length() + startIndex);
				Character lastChar = StringUtils.lastOrNull(text);
				// a token ending in a digit must not run into a following letter
				if (lastChar == null || !Character.isDigit(lastChar.charValue()) || following == null
						|| !Character.isLetter(following.charValue())) {
					String tokenText = token.text;
					int tokenLength = tokenText.length();
					boolean ignoreCase = token.ignoreCase;
					// The comparison covers the whole token from startIndex and uses the token's
					// own case mode.
					if (StringExtensions.regionMatches(startIndex, 0, tokenLength, input, tokenText, ignoreCase)) {
						match = new WordMatch(token.unit, text.length(), token.secondary);
					}
				}
			}
			if (match != null) {
				result.add(match);
			}
		}
		return result;
	}
}
