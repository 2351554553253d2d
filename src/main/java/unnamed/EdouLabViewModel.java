package unnamed;

import androidx.lifecycle.ViewModel;

/** The view model of the Edou lab screen; busy is true while a request runs. */
public final class EdouLabViewModel extends ViewModel {
    public boolean busy;

    public final void setBusy(boolean busy) {
        this.busy = busy;
    }
}
