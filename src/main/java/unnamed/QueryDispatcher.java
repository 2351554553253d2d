package unnamed;

import java.io.InputStream;
import java.io.ObjectInputStream;

/** Reads the short array of an object-stream file; kind 29 is the connection id matrix. */
public final class QueryDispatcher implements SingleArgFunction {
    public final byte kind;

    public QueryDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object stream) {
        ObjectInputStream input = CommonHelpers.openObjectStream((InputStream) stream, "CONNECTION_ID");
        try {
            Object data = input.readObject();
            input.close();
            return (short[]) data;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
