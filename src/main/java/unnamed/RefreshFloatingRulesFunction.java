/*
 * Wraps the static refreshFloatingRules call as a no-argument Kotlin function object bound to one
 * fragment and settings pair, so it can be passed wherever a Function0 is expected.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GemmaPreferenceFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RefreshFloatingRulesFunction
        extends FunctionReferenceImpl
        implements Function0 {

    public final GemmaFloatingSettings settings;
    public final GemmaPreferenceFragment fragment;

    public RefreshFloatingRulesFunction(GemmaPreferenceFragment fragment, GemmaFloatingSettings settings) {
        // Arity 0, the owner class, the name and the JVM signature describe the referenced
        // function for reflection and for comparing references; the final 0 is passed as is.
        super(0,
                RoundingUtils.class,
                "refreshFloatingRules",
                "onPreferencesReady$refreshFloatingRules(Lcom/exampledev/markdownhelperkeyboard/setting_activity/ui/setting/GemmaPreferenceFragment;Lcom/exampledev/markdownhelperkeyboard/gemma/floating/GemmaFloatingSettings;)V",
                0);
        this.fragment = fragment;
        this.settings = settings;
    }


    @Override
    public final Object invoke() {
        GemmaPreferenceFragment.refreshFloatingRules(this.fragment, this.settings);
        return Unit.INSTANCE;
    }
}
