package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The view model of the Edou lab screen; busy is true while a request runs. The sample keeps the
 * draft and results in the "edou_lab" preferences; state tells the screen to draw again and status
 * names the notice to show ("retry", "login", "membership" or "").
 */
public final class EdouLabViewModel extends AndroidViewModel {
    public boolean busy;
    public String status = "";
    public final SampleAdapter adapter;
    public final MutableLiveData<Boolean> state = new MutableLiveData<>(Boolean.FALSE);

    public EdouLabViewModel(Application application) {
        super(application);
        this.adapter = new SampleAdapter(application.getSharedPreferences("edou_lab", 0), "lab");
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
        this.state.setValue(busy);
    }
}
