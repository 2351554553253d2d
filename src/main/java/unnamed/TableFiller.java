package unnamed;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.BitSet;

/**
 * Fills a TokenArray from the object-stream token file of a dictionary: the bit vector that marks
 * where each reading's tokens start, then the tokens' part-of-speech indexes, costs and word ids.
 * The part-of-speech ids come from POS_TABLE.
 */
public final class TableFiller implements SingleArgFunction {
    public final DictionaryProvider provider;
    public final DictionaryKey key;
    public final TokenArray table;

    public TableFiller(DictionaryProvider provider, DictionaryKey key, TokenArray table) {
        this.provider = provider;
        this.key = key;
        this.table = table;
    }

    @Override
    public Object invoke(Object stream) {
        ObjectInputStream input = CommonHelpers.openObjectStream((InputStream) stream, key.name());
        try {
            table.bits = (BitSet) input.readObject();
            table.posIndexes = (short[]) input.readObject();
            table.costs = (short[]) input.readObject();
            table.wordIds = (int[]) input.readObject();
            input.close();
            return table;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
