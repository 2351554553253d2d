package unnamed;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The date format behind a date candidate, carried in Candidate2.dateFormat (compared by identity, so the formats are the
 * fixed instances of FORMATS). The date screen (DateCandidateSettingsFragment) orders them and switches them off; the
 * keyboard offers a date reading's day (きょう, あした, きのう) in the date formats and いま's time in the time formats, in
 * that order. Guess: the keys below; a format that the screen has not stored yet comes last, on.
 */
public final class DateFormatInfo {
    /** The formats' patterns in the date screen's order, and the patterns it switched off (each comma-separated). */
    public static final String ORDER_KEY = "date_candidate_order";
    public static final String DISABLED_KEY = "date_candidate_disabled";

    public static final List<DateFormatInfo> FORMATS = Arrays.asList(new DateFormatInfo("yyyy/MM/dd", false), new DateFormatInfo("yyyy年M月d日", false),
            new DateFormatInfo("M月d日", false), new DateFormatInfo("M/d", false), new DateFormatInfo("yyyy-MM-dd", false), new DateFormatInfo("M月d日(E)", false),
            new DateFormatInfo("H:mm", true), new DateFormatInfo("H時m分", true));

    public final String pattern;
    /** A time of day, offered for いま; the others are offered for a day. */
    public final boolean time;

    public DateFormatInfo(String pattern, boolean time) {
        this.pattern = pattern;
        this.time = time;
    }

    public String format(Calendar calendar) {
        return new SimpleDateFormat(this.pattern, Locale.JAPAN).format(calendar.getTime());
    }

    /** All formats in the stored order. */
    public static List<DateFormatInfo> ordered(SharedPreferences preferences) {
        List<DateFormatInfo> ordered = new ArrayList<>();
        for (String pattern : preferences.getString(ORDER_KEY, "").split(",")) {
            for (DateFormatInfo format : FORMATS) {
                if (format.pattern.equals(pattern) && !ordered.contains(format)) {
                    ordered.add(format);
                }
            }
        }
        for (DateFormatInfo format : FORMATS) {
            if (!ordered.contains(format)) {
                ordered.add(format);
            }
        }
        return ordered;
    }

    public static boolean isEnabled(SharedPreferences preferences, DateFormatInfo format) {
        return !Arrays.asList(preferences.getString(DISABLED_KEY, "").split(",")).contains(format.pattern);
    }

    /** Stores formats' order and, of them, those not in enabled as switched off. */
    public static void save(SharedPreferences preferences, List<DateFormatInfo> formats, List<DateFormatInfo> enabled) {
        List<String> order = new ArrayList<>();
        List<String> disabled = new ArrayList<>();
        for (DateFormatInfo format : formats) {
            order.add(format.pattern);
            if (!enabled.contains(format)) {
                disabled.add(format.pattern);
            }
        }
        preferences.edit().putString(ORDER_KEY, String.join(",", order)).putString(DISABLED_KEY, String.join(",", disabled)).apply();
    }

    /** The date candidates (type 51) of reading at now, in the stored order of the enabled formats; none for another reading. */
    public static List<Candidate2> candidates(String reading, SharedPreferences preferences, Calendar now) {
        List<Candidate2> candidates = new ArrayList<>();
        int day = Arrays.asList("きのう", "きょう", "あした").indexOf(reading) - 1;
        boolean time = reading.equals("いま");
        if (day < -1 && !time) {
            return candidates;
        }
        Calendar date = (Calendar) now.clone();
        date.add(Calendar.DAY_OF_MONTH, time ? 0 : day);
        for (DateFormatInfo format : ordered(preferences)) {
            if (format.time == time && isEnabled(preferences, format)) {
                candidates.add(new Candidate2(format.format(date), (byte) 51, (byte) reading.length(), 0, reading, null, null, null, null, null, null, format, null, null, 0, 59360));
            }
        }
        return candidates;
    }
}
