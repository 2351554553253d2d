package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds the HTML pieces of a licence page (LicenseTextProvider): strings from the resources,
 * paragraphs, source links and licence texts read from the assets. Guess: the markup of each
 * piece.
 */
public final class LicensePageBuilder {
    public final Context context;

    public LicensePageBuilder(Context context) {
        this.context = context;
    }

    public final String string(int resId) {
        return this.context.getString(resId);
    }

    public static String paragraph(String text) {
        return "<p>" + TextUtils.htmlEncode(text) + "</p>";
    }

    public final String sourceLink(String url) {
        return "<p><a href=\"" + TextUtils.htmlEncode(url) + "\">" + TextUtils.htmlEncode(url) + "</a></p>";
    }

    /** The asset at path, as preformatted text. */
    public final String assetText(String path) {
        try (InputStream input = this.context.getAssets().open(path)) {
            return "<pre>" + TextUtils.htmlEncode(new String(input.readAllBytes(), StandardCharsets.UTF_8)) + "</pre>";
        } catch (IOException e) {
            throw new IllegalStateException("Missing licence asset: " + path, e);
        }
    }

    public final String librarySection(String name, String overview, String sourceLink, String version, String changes, String licenseName, String licenseText) {
        return "<h1>" + TextUtils.htmlEncode(name) + "</h1>" + paragraph(overview) + sourceLink + paragraph(version)
                + paragraph(changes) + "<h2>" + TextUtils.htmlEncode(licenseName) + "</h2>" + licenseText;
    }
}
