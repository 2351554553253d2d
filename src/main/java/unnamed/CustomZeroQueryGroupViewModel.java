package unnamed;

import androidx.lifecycle.ViewModel;

/** State of one custom zero-query group screen. */
public final class CustomZeroQueryGroupViewModel extends ViewModel {
}
