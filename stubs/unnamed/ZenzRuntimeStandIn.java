package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Zenz runtime (IZenzRuntime), a conversion-model runtime reached over a binder
 * that is not rebuilt. It takes the score request that ZenzRuntimeProxy sends (transaction 4: the
 * session id, the input, its left and right context, prefix, suffix, selection, composing text,
 * the candidates and the reply callback) and answers the callback (transaction 1: the session id
 * and one score per candidate). Its plain score: how many of a candidate's characters stand in
 * the left context, so candidates that repeat the text before them rank first.
 */
public final class ZenzRuntimeStandIn extends Binder {
    public static final String DESCRIPTOR = "com.obvino.markdownhelperkeyboard.zenz.runtime.IZenzRuntime";

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 4) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        long sessionId = data.readLong();
        data.readString();
        String left = data.readString();
        for (int i = 0; i < 5; i++) {
            data.readString();
        }
        String[] candidates = data.createStringArray();
        IBinder callback = data.readStrongBinder();
        float[] scores = new float[candidates.length];
        for (int i = 0; i < candidates.length; i++) {
            for (int c = 0; c < candidates[i].length(); c++) {
                if (left.indexOf(candidates[i].charAt(c)) >= 0) {
                    scores[i]++;
                }
            }
        }
        Parcel answer = Parcel.obtain();
        try {
            answer.writeInterfaceToken(ZenzScorer.CALLBACK_DESCRIPTOR);
            answer.writeLong(sessionId);
            answer.writeFloatArray(scores);
            callback.transact(1, answer, null, FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
        return true;
    }
}
