package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONArray;
import org.json.JSONObject;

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

    /**
     * The lab's Translate (correction false) and Correct (true) buttons: sends the draft through
     * TranslationClient off the main thread and keeps the answer as the sample's results, rows of
     * text, reading, meaning and note as the screen draws them (a translation is one row of its
     * text), with its kind; a missing session gives "login", a 402 "membership", any other failure
     * "retry".
     */
    public final void request(boolean correction) {
        String source = adapter.getSource();
        status = "";
        setBusy(true);
        Handler main = new Handler(Looper.getMainLooper());
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null, (scope, completion) -> {
            String outcome = "";
            try {
                TranslationClient client = new TranslationClient(getApplication());
                JSONArray rows = correction ? CoroutineTask2Kt.correctionRows(client.fetchCandidates(source))
                        : new JSONArray().put(new JSONObject().put("text", client.translate(source)));
                adapter.setSecondaryText(rows.toString());
                adapter.setKind(correction ? "correction" : "translation");
            } catch (Exception e) {
                outcome = e instanceof LoginRequiredException ? "login" : e instanceof MembershipRequiredException ? "membership" : "retry";
            }
            String result = outcome;
            main.post(() -> {
                status = result;
                setBusy(false);
            });
            return Unit.INSTANCE;
        }, 2);
    }
}
