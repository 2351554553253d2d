package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.ResultKt;

/** Small helpers shared by views, coroutine bodies and the tries. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /** Rethrows the exception that a resumed coroutine result carries, if it is a failure. */
    public static void throwIfFailed(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Same as throwIfFailed. */
    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * Packs labels as the sorted distinct characters plus, per position, the index of its
     * character among them.
     */
    public static PackedCharArray buildCharIndexMap(char[] labels) {
        char[] distinct = labels.clone();
        Arrays.sort(distinct);
        int count = 0;
        for (int i = 0; i < distinct.length; i++) {
            if (i == 0 || distinct[i] != distinct[i - 1]) {
                distinct[count++] = distinct[i];
            }
        }
        char[] chars = Arrays.copyOf(distinct, count);
        int[] indices = new int[labels.length];
        for (int i = 0; i < labels.length; i++) {
            indices[i] = Arrays.binarySearch(chars, labels[i]);
        }
        return new PackedCharArray(chars, ParsingUtils.packIntArray(indices), (byte) 0);
    }

    /** dp in pixels for the context's display. */
    public static float dimenToPixels(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }

    public static void putStringList(Bundle bundle, String key, List<String> values) {
        bundle.putStringArrayList(key, new ArrayList<>(values));
    }
}
