/*
 * Static one-line wrappers over Android platform APIs. They read rounded corners from window
 * insets and build a blur render effect with clamped edges. Others create and fill a ContentInfo
 * builder, clear a view's render effect and test a LogSessionId against the platform's none value.
 * Each method passes its arguments straight through and holds no state.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

public abstract class WindowEffects {
    public static RoundedCorner getTopRightCorner(WindowInsets insets) {
        // Position 1 is RoundedCorner.POSITION_TOP_RIGHT; the result can be null when the display
        // has no rounded corner there.
        return insets.getRoundedCorner(1);
    }

    public static RenderEffect createBlurEffect(float radiusX, float radiusY) {
        // CLAMP repeats edge pixels for samples that fall outside the content while blurring.
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.CLAMP);
    }

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets insets) {
        // Position 0 is RoundedCorner.POSITION_TOP_LEFT; this can also return null.
        return insets.getRoundedCorner(0);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void clearRenderEffect(View view) {
        // Setting null removes any render effect set earlier, such as the blur above.
        view.setRenderEffect(null);
    }

    public static boolean isNoneSession(LogSessionId id) {
        // Compares with equals against LogSessionId.LOG_SESSION_ID_NONE, so any equal instance
        // counts as none.
        return id.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}
