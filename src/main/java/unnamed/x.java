/*
 * A NavigableSet view over the keys of a NavigableMap. ceiling, floor, higher and lower delegate
 * to the matching key queries of the map returned by b(). Every range or reversed view wraps the
 * matching view of that map in a new x that shares the same m. pollFirst and pollLast take and
 * remove the end element through an iterator and return null when the set is empty.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class x extends a0 implements NavigableSet {
      public final xq2 m;

      public x(xq2 multimap, NavigableMap map) {
         super(multimap, map);
         this.m = multimap;
      }

      @Override
      public final NavigableMap b() {
         // Reads the inherited field j as a NavigableMap; every operation here depends on it
         // holding one.
         return (NavigableMap)(SortedMap)j;
      }

      @Override
      public final Object ceiling(Object key) {
         return this.b().ceilingKey(key);
      }

      @Override
      public final Iterator descendingIterator() {
         // Iterates the reversed view, so elements come in descending key order.
         return ((v)this.descendingSet()).iterator();
      }

      @Override
      public final NavigableSet descendingSet() {
         NavigableMap map = this.b().descendingMap();
         return new x(m, map);
      }

      @Override
      public final Object floor(Object key) {
         return this.b().floorKey(key);
      }

      @Override
      public final NavigableSet headSet(Object toKey, boolean inclusive) {
         NavigableMap map = this.b().headMap(toKey, inclusive);
         return new x(m, map);
      }

      @Override
      public final Object higher(Object key) {
         return this.b().higherKey(key);
      }

      @Override
      public final Object lower(Object key) {
         return this.b().lowerKey(key);
      }

      @Override
      public final Object pollFirst() {
         t iterator = (t)this.iterator();
         if (iterator.hasNext()) {
            Object first = iterator.next();
            iterator.remove();
            return first;
         } else {
            return null;
         }
      }

      @Override
      public final Object pollLast() {
         Iterator iterator = this.descendingIterator();
         if (iterator.hasNext()) {
            Object last = iterator.next();
            iterator.remove();
            return last;
         } else {
            return null;
         }
      }

      @Override
      public final NavigableSet subSet(Object fromKey, boolean fromInclusive, Object toKey, boolean toInclusive) {
         NavigableMap map = this.b().subMap(fromKey, fromInclusive, toKey, toInclusive);
         return new x(m, map);
      }

      @Override
      public final NavigableSet tailSet(Object fromKey, boolean inclusive) {
         NavigableMap map = this.b().tailMap(fromKey, inclusive);
         return new x(m, map);
      }

      @Override
      public final SortedSet headSet(Object toKey) {
         // The single-bound forms follow SortedSet rules: headSet excludes toKey, tailSet includes
         // fromKey, and subSet includes fromKey but excludes toKey.
         return this.headSet(toKey, false);
      }

      @Override
      public final SortedSet subSet(Object fromKey, Object toKey) {
         return this.subSet(fromKey, true, toKey, false);
      }

      @Override
      public final SortedSet tailSet(Object fromKey) {
         return this.tailSet(fromKey, true);
      }
   }
