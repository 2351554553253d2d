package unnamed;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import androidx.core.os.BundleKt;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * List builders, bundles of pairs, the CIE L* conversions of the contrast code and the kana
 * script of dictionary words.
 */
public class HiltUtils {
    /** The D65 white point in XYZ. */
    public static final double[] whitePoint = {95.047, 100.0, 108.883};

    /** The corner treatment of a cornerFamily value: 1 is cut, anything else rounded. */
    public static StreamUtils cornerTreatment(int cornerFamily) {
        return cornerFamily == 1 ? new CutCornerPath() : new RoundedCornerPath();
    }

    // The default emoji text view helper does nothing: the subclasses wire the real one in.

    public InputFilter[] getFilters(InputFilter[] filters) {
        return filters;
    }

    public void setAllCaps(boolean allCaps) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void updateEnabledFlag(boolean enabled) {
    }

    public boolean isEnabled() {
        return false;
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        return transformationMethod;
    }

    // A Hilt fragment reads, once its context is attached, whether the host disabled the fix that
    // makes getContext() answer null after the fragment is removed.

    public static boolean isGetContextFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isContextFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean needsGetContextFix(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean shouldDisableContextFix(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isGetContextFixEnabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isHiltContext(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isContextAvailable(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isContextReady(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isDirectParent(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean checkContext(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean shouldRetainContext(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isFallbackDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    // A Hilt fragment's view-model factory: Hilt's own around the fragment's default one.

    public static ViewModelProvider.Factory wrapFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory wrapViewModelFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory fragmentViewModelFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory createViewModelFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    public static List localeListOf(Locale locale) {
        return Collections.singletonList(locale);
    }

    public static Bundle bundleOf(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    public static Bundle toBundle(Pair[] pairs) {
        return BundleKt.bundleOf(pairs);
    }

    // A list builder is filled in place; build turns it read-only and returns it.

    public static List createListBuilder() {
        return CollectionsKt.createListBuilder();
    }

    public static List newListBuilder() {
        return CollectionsKt.createListBuilder();
    }

    public static List createCandidateList() {
        return CollectionsKt.createListBuilder();
    }

    public static List newCandidateList() {
        return CollectionsKt.createListBuilder();
    }

    public static List createList() {
        return CollectionsKt.createListBuilder();
    }

    public static List createFileList() {
        return CollectionsKt.createListBuilder();
    }

    public static List newList() {
        return CollectionsKt.createListBuilder();
    }

    public static List build(List builder) {
        return CollectionsKt.build(builder);
    }

    public static List freezeList(List builder) {
        return CollectionsKt.build(builder);
    }

    public static List buildCandidateList(List builder) {
        return CollectionsKt.build(builder);
    }

    public static List copyOf(List builder) {
        return CollectionsKt.build(builder);
    }

    public static List wrapList(List builder) {
        return CollectionsKt.build(builder);
    }

    public static List toList(List builder) {
        return CollectionsKt.build(builder);
    }

    public static List toImmutable(List builder) {
        return CollectionsKt.build(builder);
    }

    /** Relative luminance Y (0..100) of an L* value. */
    public static double yFromLstar(double lstar) {
        double ft = (lstar + 16.0) / 116.0;
        double ft3 = ft * ft * ft;
        return 100.0 * (ft3 > 216.0 / 24389.0 ? ft3 : (116.0 * ft - 16.0) / (24389.0 / 27.0));
    }

    public static double luminanceFromTone(double tone) {
        return yFromLstar(tone);
    }

    /** The CIE Lab function f(t) of a relative luminance t (0..1). */
    public static double labF(double t) {
        return t > 216.0 / 24389.0 ? Math.cbrt(t) : ((24389.0 / 27.0) * t + 16.0) / 116.0;
    }

    /**
     * The text with each hiragana letter turned into its katakana letter; the dictionary stores a
     * word that is its reading in katakana under id -1.
     */
    public static String normalize(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            builder.append(c >= '\u3041' && c <= '\u3096' ? (char) (c + 0x60) : c);
        }
        return builder.toString();
    }

    /** Stores item in the ring buffer's slot for index; the buffer's length is a power of two. */
    public static void setBufferAt(Object[] buffer, long index, Object item) {
        buffer[(int) index & (buffer.length - 1)] = item;
    }

    /** The start of the keys stored for a keyboard part in one orientation, such as "panel_candidates_landscape_". */
    public static String keyPrefix(boolean landscape, PanelKey part) {
        return "panel_" + part.name().toLowerCase(Locale.ROOT) + (landscape ? "_landscape_" : "_portrait_");
    }
}
