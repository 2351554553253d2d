/*
 * Runs a fresh candidate lookup when the user picks a candidate tab while text is being composed.
 * onTabSelected maps the tab's position to an entry of the service's inputModes list and turns
 * that mode into a candidate type. It then asks the service's predictor for a result synchronously
 * and hands the text, binding, type and result to a ServiceLambda coroutine launched in the
 * service scope. Reselecting or leaving a tab does nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class ImeTabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final IMEService ime;
    public final ImeWindowBinding tabResultHolder;

    public ImeTabSelectionListener(IMEService iMEService, ImeWindowBinding imeWindowBinding) {
        this.ime = iMEService;
        this.tabResultHolder = imeWindowBinding;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tabItem) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tabItem) {
        if (tabItem != null) {
            IMEService ime = this.ime;
            String str = (String) ime.composingHolder.flow.getValue();
            // With nothing composed there is nothing to look up, so the tab change is ignored.
            if (str.length() > 0) {
                List list = ime.inputModes;
                int position = tabItem.getPosition();
                list.getClass();
                InputConversionMode inputConversionMode = (InputConversionMode) CollectionUtils.getOrNull(position, list);
                Alignment candidateType;
                // Shifting the ordinal by one leaves -1 free for a null mode, such as a position
                // with no entry, which falls back to PREDICTION; ordinal 1 lands in case 2 and
                // picks CONVERSION.
                switch (inputConversionMode == null ? -1 : inputConversionMode.ordinal() + 1) {
                    case -1:
                    case 1:
                        candidateType = Alignment.PREDICTION;
                        break;
                    case 2:
                        candidateType = Alignment.CONVERSION;
                        break;
                    case 3:
                        candidateType = Alignment.EISUKANA;
                        break;
                    default:
                        // An ordinal above 2 is reported and no prediction is made.
                        ErrorReporter.reportError();
                        return;
                }
                Prediction predict = ime.predictor.predict(str, candidateType, ime.predictionContext, ((AtomicLong) ime.sequence.counter).get());
                BuildersKt.launch(ime.scope, null, null, new ServiceLambda(ime, str, this.tabResultHolder, candidateType, predict, null), 3);
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tabItem) {
    }
}
