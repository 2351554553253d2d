/*
 * One regex match over an input, giving its range and a way to find the following match by running
 * the same pattern again from just past this one.
 */
package unnamed;

import java.util.regex.Matcher;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class RegexMatchResult implements Match {
   public MatchGroupList groupValues;
   public final Matcher matcher;
   public final CharSequence input;
   public final MatchGroupSet groupCollection;

   public RegexMatchResult(Matcher matcher, CharSequence input) {
      input.getClass();
      this.matcher = matcher;
      this.input = input;
      this.groupCollection = new MatchGroupSet(this);
   }

   /**
    * The range is end-exclusive: a match with start 2 and end 5 gives 2 until 5, covering indices
    * 2 to 4.
    */
   public final IntRange range() {
      Matcher matcher = this.matcher;
      return RangesKt.until(matcher.start(), matcher.end());
   }

   public final RegexMatchResult nextMatch() {
      Matcher matcher = this.matcher;
      // An empty match advances by one so the search makes progress
      int nextIndex = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
      CharSequence input = this.input;
      // A search may start at input.length() itself, where only an empty match can be found; past
      // that there is no next match and null is returned.
      if (nextIndex <= input.length()) {
         Matcher nextMatcher = matcher.pattern().matcher(input);
         nextMatcher.getClass();
         return KeyboardLayoutUtils.matchFrom(nextMatcher, nextIndex, input);
      }
      return null;
   }
}
