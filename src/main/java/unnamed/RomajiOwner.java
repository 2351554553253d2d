package unnamed;

import androidx.lifecycle.ViewModel;

/** The view model of the Gemma prompt template screen, which saves and deletes templates. */
public final class RomajiOwner extends ViewModel {
}
