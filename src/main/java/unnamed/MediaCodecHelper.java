/*
 * Bundles stateless helpers with no-op or fixed-answer implementations of several callback and
 * media interfaces. The static helpers do four jobs: size a pixel buffer from a quality name and
 * level, build unit-conversion specs and divide decimals, look up a key filter by key, and compute
 * tab indicator bounds. setInterpolatedBounds builds on tabBounds. Most interface methods return
 * constants or do nothing; the codec queries and the clock delegate to MediaCodecList and
 * SystemClock.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.SystemClock;
import android.view.View;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.util.Set;

public class MediaCodecHelper implements CodecQuery, zv0, CoroutineElementKey, SeekMapListener, ScrollProgressListener, vx2, Clock2 {
    /**
     * The configuration argument is ignored; both constructors build the same object with no
     * state.
     */
    public MediaCodecHelper(SetupConfig config) {
    }

    public MediaCodecHelper() {
    }

    /**
     * Returns an even size of at least 32 on each side, with the longer side first when width i is
     * at least height i2. Unknown quality names fall back to high. The base long side is 384 for
     * balanced, 512 for high, 768 for ultra and 1024 for extreme. Level i3 scales it: 0 keeps it
     * full, -1 gives 0.84, -2 gives 0.68 and anything else 0.54. The result is capped at the
     * longer input side and raised to at least 128. Example: ultra, 1920x1080, level -1 gives 645,
     * then a short side of 362, so the result is 646 by 362.
     */
    public static PixelSize computeBufferSize(String str, int i, int i2, int i3) {
        // A non-positive width or height skips all of this and yields 32 by 32. The name str is
        // only dereferenced after this check, and must be non-null there.
        if (i > 0 && i2 > 0) {
            String quality = "high";
            String normalized;
            switch (str.hashCode()) {
                case -1924829944:
                    if (!str.equals("balanced")) {
                        normalized = "high";
                        break;
                    }
                    normalized = "balanced";
                    break;
                case -1305285460:
                    if (!str.equals("extreme")) {
                        normalized = "high";
                        break;
                    }
                    normalized = "extreme";
                    break;
                case 3202466:
                    str.equals("high");
                    normalized = "high";
                    break;
                case 111384492:
                    if (!str.equals("ultra")) {
                        normalized = "high";
                        break;
                    }
                    normalized = "ultra";
                    break;
                default:
                    normalized = "high";
                    break;
            }
            switch (normalized.hashCode()) {
                case -1924829944:
                    if (!normalized.equals("balanced")) {
                        break;
                    }
                    quality = "balanced";
                    break;
                case -1305285460:
                    if (!normalized.equals("extreme")) {
                        break;
                    }
                    quality = "extreme";
                    break;
                case 3202466:
                    normalized.equals("high");
                    break;
                case 111384492:
                    if (!normalized.equals("ultra")) {
                        break;
                    }
                    quality = "ultra";
                    break;
                default:
                    break;
            }
            int hashCode = quality.hashCode();
            int i4;
            if (hashCode != -1924829944) {
                if (hashCode != -1305285460) {
                    if (hashCode == 111384492 && quality.equals("ultra")) {
                        i4 = 768;
                    } else {
                        i4 = 512;
                    }
                } else if (quality.equals("extreme")) {
                    i4 = 1024;
                } else {
                    i4 = 512;
                }
            } else if (quality.equals("balanced")) {
                i4 = 384;
            } else {
                i4 = 512;
            }
            float f = i4;
            int level = KeyboardUtils.coerceInInt(i3, -3, 0);
            int i5 = (int) (f * (level != -2 ? level != -1 ? level != 0 ? 0.54F : 1.0F : 0.84F : 0.68F));
            float max = Math.max(i, i2);
            float min = Math.min(i, i2);
            int min2 = Math.min(i5, (int) max);
            if (min2 < 128) {
                min2 = 128;
            }
            // The short side keeps the input aspect ratio, but it is computed from the long side
            // before that side is rounded to even.
            int max2 = Math.max(32, (int) (min2 * min / max));
            if (i >= i2) {
                return new PixelSize(toEvenAtLeast32(min2), toEvenAtLeast32(max2));
            }
            return new PixelSize(toEvenAtLeast32(max2), toEvenAtLeast32(min2));
        }
        return new PixelSize(32, 32);
    }

    /**
     * Builds a unit spec after validating the id. The factor must be a decimal string that
     * BigDecimal accepts, or NumberFormatException is thrown. The aliases are turned into a set.
     */
    public static UnitFactor createSpec(String id, UnitCategory category, String name, String factor, String[] aliases, Set tags, BigDecimal offset) {
        NameKey.validate(id);
        BigDecimal bigDecimal2 = new BigDecimal(factor);
        Set aliasSet = ArrayFactory.toSet(aliases);
        return new UnitFactor(id, category, name, bigDecimal2, offset, aliasSet, tags);
    }

    /**
     * Only bit 0x20 of the mask is honoured: it replaces the given tags with the empty set. The
     * offset is always zero.
     */
    public static UnitFactor createSpecWithDefaults(String id, UnitCategory category, String name, String factor, String[] aliases, Set tags, int mask) {
        Set set2 = (mask & 0x20) != 0 ? kotlin.collections.EmptySet.INSTANCE : tags;
        BigDecimal bigDecimal = BigDecimal.ZERO;
        return createSpec(id, category, name, factor, aliases, set2, bigDecimal);
    }

    /**
     * Divides two decimal strings using the shared math context. A zero divisor throws
     * ArithmeticException.
     */
    public static BigDecimal divideDecimal(String dividend, String divisor) {
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), UnitLookup.mathContext);
    }

    /**
     * Searches all filters linearly for the first whose key equals the argument. No match yields
     * ANY rather than null.
     */
    public static KeyFilter fromKey(String key) {
        Object obj;
        java.util.Iterator<KeyFilter> it = KeyFilter.entries.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((KeyFilter) obj).key.equals(key)) {
                break;
            }
        }
        KeyFilter keyFilter = (KeyFilter) obj;
        return keyFilter == null ? KeyFilter.ANY : keyFilter;
    }

    /**
     * A null tab view gives an empty rectangle. When the indicator is not full width and the view
     * is a TabItemView, the box is the content size centred on the view, with the width raised to
     * the 24-unit minimum from dimenToPixels. Otherwise the box is the view's own bounds. Example:
     * a view spanning 100 to 300 with content width 60, at or above the minimum, gives left 170
     * and right 230.
     */
    public static RectF tabBounds(TabLayout tabLayout, View tabView) {
        if (tabView == null) {
            return new RectF();
        }
        if (!tabLayout.isTabIndicatorFullWidth() && (tabView instanceof TabItemView)) {
            TabItemView itemView = (TabItemView) tabView;
            int contentWidth = itemView.getContentWidth();
            int contentHeight = itemView.getContentHeight();
            int i = (int) ViewHelpers.dimenToPixels(itemView.getContext(), 24);
            if (contentWidth < i) {
                contentWidth = i;
            }
            int centerX = (itemView.getLeft() + itemView.getRight()) / 2;
            int centerY = (itemView.getTop() + itemView.getBottom()) / 2;
            int i2 = contentWidth / 2;
            int i3 = contentHeight / 2;
            return new RectF(centerX - i2, centerY - i3, centerX + i2, centerY + i3);
        }
        return new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
    }

    /**
     * Raises values below 32 to 32, then rounds odd values up by one: 31 gives 32, 33 gives 34 and
     * 100 stays 100.
     */
    public static int toEvenAtLeast32(int value) {
        int i = value < 32 ? 32 : value;
        if (i % 2 != 0) {
            return i + 1;
        }
        return i;
    }

    @Override
    public PassthroughTrackOutput createTrack(int i, int i2) {
        return new PassthroughTrackOutput();
    }

    public float getScale(float fraction) {
        return 1.0F;
    }

    /**
     * Reads nothing from the input and always returns -1.
     */
    @Override
    public long read(ExtractorInput extractorInput) {
        return -1L;
    }

    @Override
    public void startSeek(long j) {
    }

    @Override
    public SeekMap getSeekMap() {
        return new SeekMap.Unseekable(-9223372036854775807L);
    }

    @Override
    public void onSeekMap(SeekMap seekMap) {
    }

    @Override
    public void onLayoutChanged(boolean z, int i, int i2, int i3) {
    }

    @Override
    public boolean isHardwareAccelerated() {
        return false;
    }

    /**
     * True only for the pair secure-playback and video/avc; the capabilities argument is not
     * consulted.
     */
    @Override
    public boolean isFormatSupported(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    /**
     * The codec count and per-index info come straight from MediaCodecList, so valid indices are
     * those of that list.
     */
    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public MediaCodecInfo getCodecInfo(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public boolean supportsCodec(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void onScrollProgress(int i, int i2, int i3, int i4) {
    }

    /**
     * Moves the drawable horizontally between two tabs by fraction f, interpolating the left and
     * right edges separately through Interpolators.lerp. Top and bottom keep the drawable's
     * current values. A null view contributes an empty rectangle at zero.
     */
    public void setInterpolatedBounds(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF tabBounds = tabBounds(tabLayout, view);
        RectF tabBounds2 = tabBounds(tabLayout, view2);
        drawable.setBounds(Interpolators.lerp((int) tabBounds.left, f, (int) tabBounds2.left), drawable.getBounds().top, Interpolators.lerp((int) tabBounds.right, f, (int) tabBounds2.right), drawable.getBounds().bottom);
    }
}
