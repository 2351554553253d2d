/*
 * Map entry bound to one key of an IndexedHashMap, caching the slot index where that key sat.
 * Reads and writes go through the map's delegate Map when one exists. Otherwise the cached index
 * is checked against the key array first.
 */
package unnamed;

import java.util.Map;

public final class IndexedMapEntry extends MapIterator {

  public final IndexedHashMap map;
  public final Object key;
  public int index;

  public IndexedMapEntry(
      IndexedHashMap parent,
      int index) {
    super(0);
    this.map = parent;
    Object marker = IndexedHashMap.MARKER;
    this.key = parent.keyArray()[index];
    this.index = index;
  }

  // 保持している位置が古くなっていればキーから引き直す
  public final void seekIndex() {
    // The cached index is stale when it is -1, is at or past size(), or the key in that slot
    // differs. In that case it is looked up again from the key.
    if (index == -1 || index >= map.size() || !ObjectUtils.equal(key, map.keyArray()[index])) {
      Object marker = IndexedHashMap.MARKER;
      index = map.indexOf(key);
    }
  }

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final Object getValue() {
    final Map backing = map.delegate();
    if (backing != null) {
      return backing.get(key);
    }
    seekIndex();
    // An index of -1 after the lookup means the key is gone, so null is returned.
    return index == -1 ? null : map.valueArray()[index];
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object setValue(Object value) {
    final Map backing = map.delegate();
    if (backing != null) {
      return backing
          .put(key, value);
    }
    seekIndex();
    // If the key was removed, writing puts it back into the map and reports no old value.
    if (index == -1) {
      map.put(key, value);
      return null;
    }
    Object oldValue = map.valueArray()[index];
    map.valueArray()[index] = value;
    return oldValue;
  }
}
