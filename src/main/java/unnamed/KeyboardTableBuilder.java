/*
 * Assembles size-and-header records for a keyboard table from a list of tags. It builds a string
 * pool of field names, a pool of tag names, and a flag table with one slot per entry id up to the
 * largest. The constructor fills fields in order because computeTotalSize reads both pools and
 * keyTable, so endRecord must be built last.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class KeyboardTableBuilder {
   public final ByteStringPair header;
   public final StringPool fieldNames;
   public final StringPool valueNames;
   public final ChunkHolder keyTable;
   public final ChunkHeader endRecord;

   public KeyboardTableBuilder(ByteStringPair header, List<PackedTag> tags) {
      super();
      this.header = header;
      String[] keyNames;
      if (!tags.isEmpty()) {
         byte keyCount = ((PackedTag)tags.get(0)).keyCount;
         // Field names run "?1" to "?(n-1)" with "color" in the last slot, where n is the first
         // tag's keyCount.
         String[] names = new String[keyCount];

         for(int index = 0; index < keyCount - 1; ++index) {
            names[index] = "?" + (index + 1);
         }

         names[keyCount - 1] = "color";
         keyNames = names;
      } else {
         keyNames = new String[0];
      }

      this.fieldNames = new StringPool(false, keyNames);
      String[] tagNames = new String[tags.size()];

      for(int index = 0; index < tags.size(); ++index) {
         tagNames[index] = ((PackedTag)tags.get(index)).name;
      }

      this.valueNames = new StringPool(true, tagNames);
      ChunkHolder table = new ChunkHolder();
      // The count comes from the last tag, so tags are expected in ascending entryId order; ids 0,
      // 2 and 5 give 6 slots.
      table.entryCount = tags.isEmpty() ? 0 : ((PackedTag)tags.get(tags.size() - 1)).entryId + 1;
      HashSet ids = new HashSet();
      Iterator iterator = tags.iterator();

      while(iterator.hasNext()) {
         ids.add(((PackedTag)iterator.next()).entryId);
      }

      table.flags = new int[table.entryCount];
      int entryCount = table.entryCount;

      for(short id = 0; id < entryCount; ++id) {
         // Only slots whose id some tag uses get bit 30 set; the others stay 0.
         if (ids.contains(id)) {
            ((int[])table.flags)[id] = 1073741824;
         }
      }

      // The size grows by four per flag on top of a fixed 16, so 6 entries give 40.
      table.header = new ChunkHeader((short)514, (short)16, entryCount * 4 + 16);
      table.body = new TypeChunk(tags, ids, entryCount);
      this.keyTable = table;
      int totalSize = this.computeTotalSize();
      this.endRecord = new ChunkHeader((short)512, (short)288, totalSize);
   }

   public final int computeTotalSize() {
      int fieldNamesSize = this.fieldNames.size;
      int valueNamesSize = this.valueNames.size;
      ChunkHolder table = this.keyTable;
      // Sums the byte size of every part and reads keyTable, so it must not run before keyTable is
      // assigned.
      return 288 + fieldNamesSize + valueNamesSize + table.entryCount * 4 + 16 + ((int[])((TypeChunk)table.body).offsets).length * 4 + 84 + ((ChunkEntry[])((TypeChunk)table.body).entries).length * 16;
   }
}
