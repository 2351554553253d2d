package unnamed;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The view model component: one per view model, built by Hilt's view model factory through the activity component. */
public interface ViewModelComponentBase extends ViewModelComponent, GeneratedComponent {
}
