/*
 * Orders entries by priority, then by order, both ascending. label and value play no part in the
 * comparison.
 */
package unnamed;

public final class SortedEntry implements Comparable {
   public final int priority;
   public final int order;
   public final String label;
   public final String value;

   public SortedEntry(int priority, String label, int order, String value) {
      super();
      this.priority = priority;
      this.order = order;
      this.label = label;
      this.value = value;
   }

   public int compareTo(Object o) {
      SortedEntry other = (SortedEntry) o;
      int diff = this.priority - other.priority;
      if (diff != 0) {
         return diff;
      } else {
         // Example: equal priorities with orders 5 and 2 give 3, so the second entry sorts first.
         return this.order - other.order;
      }
   }
}
