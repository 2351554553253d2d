/*
 * Builds the HTML for one of two license pages, chosen by mode. Mode 0 gives an h1 with the
 * HTML-escaped license_app string, an overview paragraph, a source link and the MIT text read from
 * assets. Any other mode builds the FlexboxLayout library section with its overview, source link,
 * version note, change notes, the Apache License 2.0 name and that license text from assets.
 */
package unnamed;

import android.text.TextUtils;

import com.emysti.edou.R;
import kotlin.jvm.functions.Function0;

public final class LicenseTextProvider implements ClickCallback {
    public final /* synthetic */ byte mode;
    public final /* synthetic */ LicensePageBuilder resources;

    public LicenseTextProvider(LicensePageBuilder builder, byte mode) {
        this.mode = mode;
        this.resources = builder;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                LicensePageBuilder builder = this.resources;
                return HashUtil.builderOf("<h1>", TextUtils.htmlEncode(builder.string(R.string.license_app)), "</h1>", LicensePageBuilder.paragraph(builder.string(R.string.license_app_overview)), builder.sourceLink("https://source.example/ime-app")).append(builder.assetText("software-licenses/app-mit.txt")).toString();
            default:
                LicensePageBuilder builder2 = this.resources;
                return builder2.librarySection("FlexboxLayout", builder2.string(R.string.license_flexbox_overview), builder2.sourceLink("https://github.com/google/flexbox-layout"), builder2.string(R.string.license_version_unconfirmed), builder2.string(R.string.license_flexbox_changes), "Apache License 2.0", LicensePageBuilder.paragraph("Copyright 2016 Google Inc.").concat(builder2.assetText("licenses/sources/apache-2.txt")));
        }
    }
}
