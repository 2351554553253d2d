package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Scores and generates conversions with the on-device Zenz language model. */
public class ZenzScorer {
    public static final String CALLBACK_DESCRIPTOR = "com.obvino.markdownhelperkeyboard.zenz.runtime.IZenzCallback";
    /** The application context the model files are read through. */
    public final Context context;
    /** The runtime's session, bound on first use; the ids of its requests. */
    public ZenzRuntimeBinder session;
    public long requestId;

    public ZenzScorer(Context context) {
        this.context = context;
    }

    /** Binds the runtime: the Zenz runtime is not rebuilt, so its binder is the stand-in ZenzRuntimeStandIn. */
    public ZenzRuntimeBinder requireSession() {
        if (this.session == null) {
            this.session = new ZenzRuntimeBinder(new ZenzRuntimeStandIn());
        }
        return this.session;
    }

    /**
     * The runtime's score of each candidate of input after leftContext (ZenzRuntimeProxy's request; the reply comes
     * to a ZenzCallback), waiting for it at most timeoutMs.
     */
    public float[] score(String input, String leftContext, List<Candidate2> candidates, long timeoutMs) throws Exception {
        String[] texts = new String[candidates.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = candidates.get(i).string;
        }
        long id = ++this.requestId;
        CompletableFuture<float[]> scores = new CompletableFuture<>();
        new ZenzRuntimeProxy(requireSession(), input, leftContext, null, null, null, null, input, texts).invoke(id, new Reply(id, scores));
        return scores.get(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /** The reply callback of one score request: transaction 1 brings the session id and the scores. */
    static final class Reply extends Binder implements ZenzCallback {
        final long id;
        final CompletableFuture<float[]> scores;

        Reply(long id, CompletableFuture<float[]> scores) {
            this.id = id;
            this.scores = scores;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(CALLBACK_DESCRIPTOR);
            if (code == 1 && data.readLong() == this.id) {
                this.scores.complete(data.createFloatArray());
            }
            return true;
        }
    }
}
