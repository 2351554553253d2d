package unnamed;

/**
 * The date format behind a date candidate, carried in Candidate2.dateFormat. The candidates built
 * here all leave that field null, so the class holds nothing.
 */
public final class DateFormatInfo {
}
