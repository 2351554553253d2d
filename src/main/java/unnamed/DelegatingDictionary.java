/*
 * Adapter that exposes either a DictionaryLoader or a DictionaryQueryLoader through the
 * DictionarySource and KeyboardLoader interfaces. Connection lookups and loads are forwarded to
 * whichever delegate it wraps. The kind byte set at construction decides the cast, so it must
 * match the delegate's real type or every call throws ClassCastException.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingDictionary implements DictionarySource, KeyboardLoader {
    public final byte kind;
    public final Object delegate;

    public DelegatingDictionary(Object obj, byte kind) {
        this.kind = kind;
        this.delegate = obj;
    }

    @Override
    public final SQLiteConnection getConnection() {
        byte kind = this.kind;
        Object object = this.delegate;
        // kind 0 expects a DictionaryLoader; any other value expects a DictionaryQueryLoader.
        switch (kind) {
            case 0:
                DictionaryLoader dictionaryLoader = (DictionaryLoader) object;
                return dictionaryLoader.connection;
            default:
                DictionaryQueryLoader queryLoader = (DictionaryQueryLoader) object;
                return queryLoader.connection;
        }
    }

    @Override
    public final Object load(String str, SingleArgFunction singleArgFunction, ContinuationImpl continuationBase) {
        byte kind = this.kind;
        Object object = this.delegate;
        // The continuation is passed straight to the delegate, and the delegate's result is
        // returned unchanged.
        switch (kind) {
            case 0:
                DictionaryLoader dictionaryLoader = (DictionaryLoader) object;
                return dictionaryLoader.load(str, singleArgFunction, continuationBase);
            default:
                DictionaryQueryLoader queryLoader = (DictionaryQueryLoader) object;
                return queryLoader.load(str, singleArgFunction, continuationBase);
        }
    }
}
