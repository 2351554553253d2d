/*
 * A ClickCallback that, for type 0, reads the categories object from the surface-overrides JSON
 * asset of the provider's context, and for any other type returns a new loader from
 * DictionaryLoaderFactory.create. The one-argument constructor always makes type 0; the
 * three-argument one takes the type and does not keep the factory it is given.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import com.google.gson.JsonObject;

public final class SurfaceOverridesLoader implements ClickCallback {
    public final byte type;
    public final DictionaryProvider context;

    public SurfaceOverridesLoader(DictionaryProvider dictionaryProvider) {
        this.type = 0;
        this.context = dictionaryProvider;
    }

    @Override // unnamed.ClickCallback
    public final Object invoke() {
        DictionaryProvider dictionaryProvider = this.context;
        switch (this.type) {
            case 0: {
                Object result;
                try {
                    InputStream open = dictionaryProvider.source.context.getAssets().open("categories/surface-overrides.json");
                    open.getClass();
                    Charset charset = kotlin.text.Charsets.UTF_8;
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open, charset), 8192);
                    try {
                        // A categories value that is not an object throws on the cast and takes
                        // the failure path; a missing key leaves the result null.
                        result = (JsonObject) com.google.gson.JsonParser.parseReader(bufferedReader).getAsJsonObject().get("categories");
                    } catch (Throwable th) {
                        // On a parse error the reader is closed through
                        // StreamUtils.closeSuppressed and the error is rethrown into the outer
                        // catch.
                        StreamUtils.closeSuppressed(bufferedReader, th);
                        throw th;
                    }
                    bufferedReader.close();
                } catch (Throwable th) {
                    // Any throwable, including a missing asset, becomes a Failure.
                    result = new Failure(th);
                }
                // Any failure falls back to an empty object.
                return (JsonObject) (ResultUtils.getFailure(result) != null ? new JsonObject() : result);
            }
            case 1:
                return DictionaryLoaderFactory.create(dictionaryProvider);
            default:
                return DictionaryLoaderFactory.create(dictionaryProvider);
        }
    }

    public SurfaceOverridesLoader(DictionaryLoaderFactory dictionaryLoaderFactory, DictionaryProvider dictionaryProvider, byte b) {
        this.type = b;
        this.context = dictionaryProvider;
    }
}
