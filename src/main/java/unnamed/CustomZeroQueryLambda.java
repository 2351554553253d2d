/*
 * One function class serves two callbacks from the custom zero-query dictionary list, chosen by
 * $id when the object is built. Id 0 opens the group screen for the passed group, and any other id
 * hands the group to the fragment's onGroupAction. Both return the shared unit value.
 */
package unnamed;

import androidx.navigation.NavController;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment;

import kotlin.Pair;
import androidx.navigation.fragment.FragmentKt;

public final class CustomZeroQueryLambda implements SingleArgFunction {
    /**
     * Fixed at construction; it picks the branch in invoke for every call on this instance.
     */
    public final byte $id;
    public final CustomZeroQueryDictionaryFragment $this_configureCustomZeroQueryDictionaryAdapter;

    public CustomZeroQueryLambda(CustomZeroQueryDictionaryFragment customZeroQueryDictionaryFragment, byte b) {
        this.$id = b;
        this.$this_configureCustomZeroQueryDictionaryAdapter = customZeroQueryDictionaryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.$id;
        UnitValue unit = UnitValue.INSTANCE;
        CustomZeroQueryDictionaryFragment customZeroQueryDictionaryFragment = this.$this_configureCustomZeroQueryDictionaryAdapter;
        // The argument must be a CustomZeroQueryGroup; any other type throws ClassCastException
        // here.
        CustomZeroQueryGroup it = (CustomZeroQueryGroup) obj;
        switch (b) {
            case 0:
                // Calling getClass throws NullPointerException on a null group before any
                // navigation happens.
                it.getClass();
                NavController navigator = FragmentKt.findNavController(customZeroQueryDictionaryFragment);
                Pair[] pairArr = new Pair[1];
                // The destination receives the group's key in the bundle under the name lookupKey.
                pairArr[0] = new Pair("lookupKey", it.lookupKey);
                navigator.navigate(R.id.customZeroQueryGroupFragment, HiltUtils.toBundle(pairArr), null);
                return unit;
            // Every id other than 0 lands here, not only 1.
            default:
                it.getClass();
                customZeroQueryDictionaryFragment.onGroupAction(it);
                return unit;
        }
    }
}
