/*
 * Acts as a fragment-scoped Hilt component: this one object implements every fragment injector and
 * entry-point interface listed, so callers can cast it to whichever injector they need. It keeps
 * the application-wide component, from which it draws shared dependencies, and a wrapper that
 * receives view-model factory requests. Both references are set once in the constructor and never
 * reassigned, so every fragment served by this holder sees the same pair.
 */
package unnamed;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ComponentHolder3 implements KeyboardEditorFragmentInjector, CandidateConversionPreferenceFragmentInjector, CandidateHeightLandscapeSettingFragmentInjector, CandidateTabOrderFragmentInjector, CandidateViewHeightSettingFragmentInjector, CircularFlickSettingsFragmentInjector, DictionaryFragmentInjector, DictionaryLearnFragmentInjector, HierarchicalFlickAngleMarginFragmentInjector, KeyEditorFragmentInjector, KeyboardListFragmentInjector, KeyboardSelectionFragmentInjector, MorseMapEditorFragmentInjector, SettingHomeFragmentInjector, SplitKeyboardFragmentInjector, SumireSpecialKeyActionEditorFragmentInjector, TextMacroFragmentInjector, UnifiedKeyboardSettingsFragmentInjector, UserDictionaryFragmentInjector, UserTemplateFragmentInjector, FragmentEntryPoint, InjectorTwentyOne, InjectorTwentyTwo, InjectorTwentyThree, GeneratedComponent2, ComponentHolder, InjectorTwentySix, InjectorTwentySeven, InjectorTwentyEight, InjectorTwentyNine, InjectorThirty, InjectorThirtyOne, InjectorThirtyTwo, InjectorThirtyThree, GeneratedComponent, InjectorThirtyFive, InjectorThirtySix, InjectorThirtySeven, InjectorThirtyEight, InjectorThirtyNine, InjectorForty, InjectorFortyOne, ComponentEntryPoint, InjectorFortyThree, InjectorFortyFour, InjectorFortyFive, InjectorFortySix, InjectorFortySeven, InjectorFortyEight, InjectorFortyNine, InjectorFifty, InjectorFiftyOne, InjectorFiftyTwo, InjectorFiftyThree, InjectorFiftyFour, InjectorFiftyFive, InjectorFiftySix, InjectionEntry, FragmentInjector, InjectorFiftyNine, InjectorSixty, InjectorSixtyOne, InjectorSixtyTwo, InjectorSixtyThree, InjectorSixtyFour, InjectorSixtyFive, ComponentEntryPoint2, InjectorSixtySeven, InjectorSixtyEight, InjectorSixtyNine, InjectorSeventy, InjectorSeventyOne, InjectorSeventyTwo, InjectorSeventyThree, InjectorSeventyFour, InjectorSeventyFive, InjectorSeventySix, FragmentComponent, DeleteKeyFlickTargetsFragment_GeneratedInjector, GeneratedEntryPoint, ComponentHolder2 {
    // Application-wide component; createHandle reads its defaultSourceProvider each time it builds
    // a handle.
    public final ApplicationComponentImpl component;
    // Receives getHiltInternalFactoryFactory calls unchanged; this class adds nothing to the
    // factory it returns.
    public final ComponentWrapper module;

    public ComponentHolder3(ApplicationComponentImpl applicationComponentImpl, ComponentWrapper componentWrapper) {
        this.component = applicationComponentImpl;
        this.module = componentWrapper;
    }

    // Builds a new DispatchHolder on every call and asks the provider for a DefaultSource each
    // time. Whether those sources are shared between handles depends on the provider's scope, not
    // on this method.
    public final DispatchHolder createHandle() {
        return new DispatchHolder((DefaultSource) this.component.defaultSourceProvider.get());
    }

    /** A fragment's view models come from its activity's factory. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.module.getHiltInternalFactoryFactory();
    }
}
