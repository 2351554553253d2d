package unnamed;

import android.view.View;
import com.google.android.material.color.MaterialColors;
import java.util.Collection;

/**
 * Capacity estimates for collections built from an Iterable, and the theme colour of a view.
 */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    /** The collection's size, or defaultSize for an Iterable that is not a Collection. */
    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int mapCapacity(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    /** The colour that the view's theme gives the attribute. */
    public static int resolveColor(int attr, View view) {
        return MaterialColors.getColor(view, attr);
    }
}
