package unnamed;

/**
 * Converter object that a DAO holds beside its adapters (StateHolder). Members other users call
 * are added here by their parts.
 */
public final class ModeResolver {
    /** The window density helper a kind 29 DispatchHolder takes below SDK 34. */
    public static final ModeResolver EMPTY = new ModeResolver();

    public static final ModeResolver INSTANCE = EMPTY;

    public ModeResolver() {
    }

    /**
     * The lookup scheme for a locale list, when none is saved: the first Chinese locale decides,
     * zhuyin for Taiwan, Hong Kong, Macau or the traditional script and pinyin for the others;
     * without a Chinese locale, English.
     */
    public static CandidateList resolve(java.util.List<java.util.Locale> locales) {
        for (java.util.Locale locale : locales) {
            if ("zh".equals(locale.getLanguage())) {
                boolean traditional = "Hant".equals(locale.getScript())
                        || java.util.Arrays.asList("TW", "HK", "MO").contains(locale.getCountry());
                return traditional ? CandidateList.ZHUYIN : CandidateList.PINYIN;
            }
        }
        return CandidateList.ENGLISH;
    }

    /** A stored touch effect type as one of the known values; anything else is "none". */
    public static String normalize(String mode) {
        return mode != null && java.util.Arrays.asList("liquid_ink", "aurora_ink", "cinematic_wave").contains(mode) ? mode : "none";
    }

    public static String resolve(String mode) {
        return normalize(mode);
    }

    /** The start of WindowBoundsStore's keys for a keyboard in one orientation, such as "keyboard_bounds_sumire_landscape". */
    public static String keyPrefix(SettingOverride mode, boolean isLandscape) {
        return "keyboard_bounds_" + mode.name().toLowerCase(java.util.Locale.ROOT) + "_" + (isLandscape ? "landscape" : "portrait");
    }

    /** WindowBoundsStore's step before each load and save: the preferences it works on must be given. */
    public void prepare(android.content.SharedPreferences prefs) {
        java.util.Objects.requireNonNull(prefs);
    }

    /** A picked wave colour as it is saved: made fully opaque. */
    public static int toStoredColor(int color) {
        return color | 0xFF000000;
    }

    /**
     * The built-in Gemma prompt templates, which SyncUseCase stores under their builtInKey and the
     * template editor offers as starters. The first commit names none, so the list is empty.
     */
    public static java.util.List<GemmaPromptData> entries() {
        return java.util.Collections.emptyList();
    }
}
