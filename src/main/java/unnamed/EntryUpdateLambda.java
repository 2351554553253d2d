package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * An update applied to each stored entry of one key. Kind 25, the only kind given, keeps every
 * field and stamps the entry as updated now.
 */
public final class EntryUpdateLambda implements Function1<RecordItem, RecordItem> {
    public final byte kind;

    public EntryUpdateLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public RecordItem invoke(RecordItem record) {
        return RecordItem.copy$default(record, null, null, null, 0, false, System.currentTimeMillis(), 62);
    }
}
