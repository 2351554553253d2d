/*
 * Provides one Hilt-enabled fragment base for fifteen concrete fragments, and the byte variant
 * decides which one an instance must be. On attach, it runs the superclass attach and then builds
 * one ContextWrapper around the base context through FragmentComponentManager. It then resolves
 * the Hilt component, which injectFields or an inline block casts to the variant's injector before
 * copying providers from ApplicationComponentImpl into the fragment's fields. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory return Hilt-wrapped versions of what
 * the superclass gives, so context users, inflated views and ViewModels all see the fragment
 * component. The component manager, the context wrapper and the injected flag are per-instance
 * state used by every method; each is filled once, and no method here clears them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui.CandidateTabOrderFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_landscape_setting.CandidateHeightLandscapeSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.CandidateViewHeightSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingHomeFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_angle.CircularFlickSettingsFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_flick_angle.HierarchicalFlickAngleMarginFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;
import com.obvino.markdownhelperkeyboard.sumire_special_key.ui.SumireSpecialKeyActionEditorFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

// Shared Hilt base for several fragments; the variant tells which concrete fragment this instance is.
public abstract class HiltFragmentBase3 extends Fragment implements GeneratedComponentManager {

    /**
     * Picks the concrete fragment, and every cast in both onAttach methods and injectFields depends on it. The
     * mapping is 0 CandidateHeightLandscapeSettingFragment, 1 CandidateTabOrderFragment, 2
     * CandidateViewHeightSettingFragment, 3 CircularFlickSettingsFragment, 4
     * DictionaryLearnFragment, 5 HierarchicalFlickAngleMarginFragment, 6 KeyEditorFragment, 7
     * KeyboardListFragment, 8 KeyboardSelectionFragment, 9 SettingHomeFragment, 10
     * SumireSpecialKeyActionEditorFragment, 11 TextMacroFragment, 12
     * UnifiedKeyboardSettingsFragment and 13 UserDictionaryFragment. Any other value, negative
     * bytes included, means UserTemplateFragment. A subclass that passes a variant not matching
     * its own type fails with a ClassCastException on its first attach.
     */
    public final byte variant;
    /**
     * Created lazily and at most once per instance by the double-checked blocks in generatedComponent(). The field
     * is volatile so that the unlocked null check sees a fully constructed FragmentComponentManager when another thread
     * created it.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only to create componentManager. It is a private per-instance object rather
     * than the fragment itself, so outside code that locks on the fragment cannot block component
     * creation, and two fragments never contend for the same lock.
     */
    public final Object componentLock;
    /**
     * Raised before the component is resolved, so each instance injects at most once even though
     * both onAttach methods can run. If a cast or provider call fails, the flag is already set and a later
     * attach does not retry.
     */
    public boolean injected;
    /**
     * Built once by the ensureContext methods and kept for the instance's lifetime. onAttach(Activity) compares the
     * activity under it against the activity of any later attach.
     */
    public ContextWrapper componentContext;
    /**
     * Computed only once, from FragmentGetContextFix on the base context at the moment componentContext is first
     * built. While it is true, getContext() keeps returning componentContext even after super.getContext() has
     * become null.
     */
    public boolean contextWrapperReady;

    /**
     * generatedComponent() and getContext() must not be reached from the superclass constructor. Until super(...) returns,
     * variant still reads as 0 and componentLock is null, so the synchronized block would throw.
     */
    public HiltFragmentBase3(byte variant) {
        // Only variants 6, 7 and 10 give the superclass a layout resource id, and every other
        // variant passes 0. For example, a subclass passing 7 gets
        // R.layout.fragment_keyboard_list, while one passing 12 gets 0. The parameter is tested
        // instead of the field because Java does not allow instance fields to be read in the
        // arguments of super(...).
        super(variant == 6 ? R.layout.fragment_key_editor :
                variant == 7 ? R.layout.fragment_keyboard_list :
                        variant == 10 ? R.layout.fragment_sumire_special_key_action_editor : 0);
        // The field is final, so an instance keeps the same branch in every switch below for its
        // whole lifetime.
        this.variant = variant;
        // Starting false means getContext() returns null until the superclass has a context,
        // instead of building a wrapper around a null base.
        contextWrapperReady = false;
        componentLock = new Object();
        injected = false;
    }

    /**
     * Called by injectFields and by the inline blocks in both onAttach methods, and the caller's
     * cast checks the result's type. For one instance, every branch returns the component of the
     * same manager, because componentManager is created at most once and nothing resets it. After
     * the first call, each call costs one volatile read and no locking.
     */
    @Override
    final public Object generatedComponent() {
        // All branches do the same work: create the shared FragmentComponentManager if needed and return its generatedComponent(). The
        // caller's cast decides which injector type the result must be.
        switch (variant) {
            // Variants 0, 1, 2 and the default create the manager inline, while 3 to 13 call
            // private helpers with an identical body. A change to how the manager is created must
            // therefore be made in all fifteen places to keep the variants alike.
            case 0:
                // This unlocked check lets every call made after creation skip the lock entirely.
                if (componentManager == null) {
                    synchronized (componentLock) {
                        // The second null check inside the lock stops two threads that both saw
                        // null from each creating a FragmentComponentManager.
                        if (componentManager == null) componentManager = new FragmentComponentManager(this);
                    }
                }
                // The volatile field is read again here. It cannot be null at this point: either
                // the outer check saw it set, or it was set inside the lock by this thread or
                // another, and no code sets it back to null.
                return componentManager.generatedComponent();
            // Variant 1 follows exactly the same path as variant 0 and shares the same manager
            // field.
            case 1:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) componentManager = new FragmentComponentManager(this);
                    }
                }
                return componentManager.generatedComponent();
            case 2:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) componentManager = new FragmentComponentManager(this);
                    }
                }
                return componentManager.generatedComponent();
            // Cases 3 to 13 each delegate to their own helper. The helpers write the same
            // componentManager field as the inline branches, so moving a variant between inline
            // code and a helper changes nothing observable.
            case 3: return getVariant3Component();
            case 4: return getVariant4Component();
            case 5: return getVariant5Component();
            case 6: return getVariant6Component();
            case 7: return getVariant7Component();
            case 8: return getVariant8Component();
            case 9: return getVariant9Component();
            case 10: return getVariant10Component();
            case 11: return getVariant11Component();
            case 12: return getVariant12Component();
            case 13: return getVariant13Component();
            // Reached by variants 14 to 127 and by -128 to -1. The body matches case 0, so those
            // values differ only in the casts made by the callers.
            default:
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) componentManager = new FragmentComponentManager(this);
                    }
                }
                return componentManager.generatedComponent();
        }
    }

    /**
     * Routes ViewModel creation through Hilt's fragment factory and passes the superclass factory
     * as the second argument. The superclass factory is fetched again on every call, and this
     * method caches nothing, so each caller gets whatever DefaultViewModelFactories returns for
     * that call.
     */
    @Override
    final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Every variant wraps super.getDefaultViewModelProviderFactory() the same way, with DefaultViewModelFactories.getFragmentFactory and this fragment.
        switch (variant) {
            // The switch does not change the result. Every case, the default included, makes the
            // identical call with this fragment and the superclass factory.
            case 0: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 3: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 4: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 5: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 6: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 7: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 8: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 9: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 10: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 11: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 12: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 13: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Worked cases: before any attach, super.getContext() is null and contextWrapperReady is
     * false, so the result is null and no wrapper is built. After attach, the first call builds
     * componentContext and later calls return it. Once the superclass context is gone, a true
     * contextWrapperReady skips the null return, ensureContext finds the wrapper already present,
     * and the old wrapper is returned.
     */
    @Override
    final public Context getContext() {
        // Returns null only when the superclass has no context and no wrapper was marked ready.
        // Otherwise the wrapper is built on demand and returned, never super.getContext() itself.
        switch (variant) {
            // Because this override is final and goes through ensureContext, a superclass call to
            // getContext() made during super.onAttach already builds the wrapper. The
            // ensureContext call in onAttach then finds it set and does nothing.
            case 0: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariant0(); return componentContext;
            case 1: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariant1(); return componentContext;
            case 2: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariant2(); return componentContext;
            case 3: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariant3(); return componentContext;
            case 4: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariant4(); return componentContext;
            case 5: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariant5(); return componentContext;
            case 6: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariant6(); return componentContext;
            case 7: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariant7(); return componentContext;
            case 8: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariant8(); return componentContext;
            case 9: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariant9(); return componentContext;
            case 10: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariant10(); return componentContext;
            case 11: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariant11(); return componentContext;
            case 12: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariant12(); return componentContext;
            case 13: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariant13(); return componentContext;
            // The default branch serves every variant outside 0 to 13 with the same guard and the
            // same kind of wrapper.
            default: if (super.getContext() == null && !contextWrapperReady) return null; ensureContextVariantDefault(); return componentContext;
        }
    }

    /**
     * Uses the same double-checked creation as the inline branches in generatedComponent() and
     * writes the same componentManager field. Only variant 3 reaches it, and injectFields casts
     * the result to CircularFlickSettingsFragmentInjector.
     */
    private Object getVariant3Component() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Only variant 4 reaches this helper, and injectFields casts its result to
     * DictionaryLearnFragmentInjector.
     */
    private Object getVariant4Component() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Only variant 5 reaches this helper, and injectFields casts its result to
     * HierarchicalFlickAngleMarginFragmentInjector.
     */
    private Object getVariant5Component() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Only variant 6 reaches this helper, and injectFields casts its result to
     * KeyEditorFragmentInjector.
     */
    private Object getVariant6Component() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Only variant 7 reaches this helper. Its result is cast to KeyboardListFragmentInjector by
     * the inline blocks in the onAttach methods, not by injectFields.
     */
    private Object getVariant7Component() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Only variant 8 reaches this helper, and injectFields casts its result to
     * KeyboardSelectionFragmentInjector.
     */
    private Object getVariant8Component() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Only variant 9 reaches this helper, and injectFields casts its result to
     * SettingHomeFragmentInjector.
     */
    private Object getVariant9Component() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Only variant 10 reaches this helper. Its result is cast to
     * SumireSpecialKeyActionEditorFragmentInjector inside the onAttach methods.
     */
    private Object getVariant10Component() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Only variant 11 reaches this helper. Its result is cast to TextMacroFragmentInjector inside
     * the onAttach methods.
     */
    private Object getVariant11Component() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Only variant 12 reaches this helper. Its result is cast to
     * UnifiedKeyboardSettingsFragmentInjector in the default branch of injectFields.
     */
    private Object getVariant12Component() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Only variant 13 reaches this helper. Its result is cast to UserDictionaryFragmentInjector
     * inside the onAttach methods.
     */
    private Object getVariant13Component() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Does nothing once componentContext exists, so calls from getContext() and either onAttach in any order produce a
     * single wrapper. The same is true of every ensureContext method below.
     */
    public void ensureContextVariant0() {
        if (componentContext == null) {
            // Reads super.getContext() and not getContext(). This class's getContext() calls back
            // into this method while componentContext is still null, so using it here would
            // recurse without end.
            Context base = super.getContext();
            // The wrapper pairs the base context with this fragment. Its activity is what
            // onAttach(Activity) later compares against the activity of a new attach.
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            // Evaluated only once, alongside the wrapper. If the result is false, every later
            // getContext() call depends again on super.getContext() being non-null.
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextVariant0, for variant 1. It is called from getContext() and from
     * both onAttach methods.
     */
    public void ensureContextVariant1() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextVariant0, for variant 2.
     */
    public void ensureContextVariant2() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextVariant0, for variant 3.
     */
    public void ensureContextVariant3() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextVariant0, for variant 4.
     */
    public void ensureContextVariant4() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextVariant0, for variant 5.
     */
    public void ensureContextVariant5() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextVariant0, for variant 6.
     */
    public void ensureContextVariant6() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextVariant0, for variant 7.
     */
    public void ensureContextVariant7() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextVariant0, for variant 8.
     */
    public void ensureContextVariant8() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextVariant0, for variant 9.
     */
    public void ensureContextVariant9() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextVariant0, for variant 10.
     */
    public void ensureContextVariant10() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextVariant0, for variant 11.
     */
    public void ensureContextVariant11() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextVariant0, for variant 12.
     */
    public void ensureContextVariant12() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextVariant0, for variant 13.
     */
    public void ensureContextVariant13() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureContextVariant0, for every variant outside 0 to 13.
     */
    public void ensureContextVariantDefault() {
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Variants 7, 10, 11, 13 and the default have no injected members; their component is only resolved.
    @Override
    final public void onAttach(Context context) {
        // The superclass attach runs before the wrapper is built. ensureContext reads super.getContext()
        // only once per instance, so whatever base context exists after this call is the one kept.
        super.onAttach(context);
        // The same ensure and inject steps run here and in onAttach(Activity). Whichever attach runs first does the
        // work, and the other finds componentContext set and injected raised and changes nothing.
        switch (variant) {
            // For variants 0 to 6, 8, 9 and 12, injectFields does the injection. It reads variant
            // again, so it always takes the branch that matches this one.
            case 0: ensureContextVariant0(); injectFields(); break;
            case 1: ensureContextVariant1(); injectFields(); break;
            case 2: ensureContextVariant2(); injectFields(); break;
            case 3: ensureContextVariant3(); injectFields(); break;
            case 4: ensureContextVariant4(); injectFields(); break;
            case 5: ensureContextVariant5(); injectFields(); break;
            case 6: ensureContextVariant6(); injectFields(); break;
            // The block still casts both the component and this fragment. A wrong variant, or a
            // component that is not a KeyboardListFragmentInjector, therefore fails with
            // ClassCastException on the first attach. The getClass() call throws
            // NullPointerException if the component is null.
            case 7: ensureContextVariant7(); if (!injected) { injected = true; KeyboardListFragmentInjector h = (KeyboardListFragmentInjector) generatedComponent(); KeyboardListFragment f = (KeyboardListFragment) this; h.getClass(); } break;
            case 8: ensureContextVariant8(); injectFields(); break;
            case 9: ensureContextVariant9(); injectFields(); break;
            // Same pattern as variant 7, checked against
            // SumireSpecialKeyActionEditorFragmentInjector and
            // SumireSpecialKeyActionEditorFragment.
            case 10: ensureContextVariant10(); if (!injected) { injected = true; SumireSpecialKeyActionEditorFragmentInjector h = (SumireSpecialKeyActionEditorFragmentInjector) generatedComponent(); SumireSpecialKeyActionEditorFragment f = (SumireSpecialKeyActionEditorFragment) this; h.getClass(); } break;
            // Same pattern, checked against TextMacroFragmentInjector and TextMacroFragment.
            case 11: ensureContextVariant11(); if (!injected) { injected = true; TextMacroFragmentInjector h = (TextMacroFragmentInjector) generatedComponent(); TextMacroFragment f = (TextMacroFragment) this; h.getClass(); } break;
            case 12: ensureContextVariant12(); injectFields(); break;
            // Same pattern, checked against UserDictionaryFragmentInjector and
            // UserDictionaryFragment.
            case 13: ensureContextVariant13(); if (!injected) { injected = true; UserDictionaryFragmentInjector h = (UserDictionaryFragmentInjector) generatedComponent(); UserDictionaryFragment f = (UserDictionaryFragment) this; h.getClass(); } break;
            // Same pattern for every variant outside 0 to 13, checked against
            // UserTemplateFragmentInjector and UserTemplateFragment.
            default: ensureContextVariantDefault(); if (!injected) { injected = true; UserTemplateFragmentInjector h = (UserTemplateFragmentInjector) generatedComponent(); UserTemplateFragment f = (UserTemplateFragment) this; h.getClass(); } break;
        }
    }

    /**
     * Unlike onAttach(Context), each branch runs super.onAttach inside the switch and then checks
     * that any existing wrapper belongs to this activity. Example: on the first attach to activity
     * A, componentContext is still null, so the check passes and the wrapper is built over A's
     * context. A later attach to activity B finds findActivity(componentContext) equal to A, the
     * check fails with the retained-fragment message, and neither ensureContext nor injection
     * runs. Re-attaching to A passes, and both steps do nothing.
     */
    @Override
    final public void onAttach(Activity activity) {
        switch (variant) {
            // The check must come after super.onAttach and before ensureContext. Built first, the
            // wrapper would always match the new activity, and the check could never catch a
            // change of activity.
            case 0: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariant0(); injectFields(); break;
            case 1: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariant1(); injectFields(); break;
            case 2: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariant2(); injectFields(); break;
            case 3: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariant3(); injectFields(); break;
            case 4: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariant4(); injectFields(); break;
            case 5: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariant5(); injectFields(); break;
            case 6: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariant6(); injectFields(); break;
            // Variant 7 resolves the component the same way as in onAttach(Context). The shared
            // injected flag means the casts run only in whichever attach comes first.
            case 7: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariant7(); if (!injected) { injected = true; KeyboardListFragmentInjector h = (KeyboardListFragmentInjector) generatedComponent(); KeyboardListFragment f = (KeyboardListFragment) this; h.getClass(); } break;
            case 8: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariant8(); injectFields(); break;
            case 9: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariant9(); injectFields(); break;
            // Variant 10 checks its casts once, guarded by the same injected flag as the other
            // attach method.
            case 10: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariant10(); if (!injected) { injected = true; SumireSpecialKeyActionEditorFragmentInjector h = (SumireSpecialKeyActionEditorFragmentInjector) generatedComponent(); SumireSpecialKeyActionEditorFragment f = (SumireSpecialKeyActionEditorFragment) this; h.getClass(); } break;
            case 11: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariant11(); if (!injected) { injected = true; TextMacroFragmentInjector h = (TextMacroFragmentInjector) generatedComponent(); TextMacroFragment f = (TextMacroFragment) this; h.getClass(); } break;
            // Variant 12 uses injectFields, so it ends up in that method's default branch.
            case 12: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariant12(); injectFields(); break;
            case 13: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariant13(); if (!injected) { injected = true; UserDictionaryFragmentInjector h = (UserDictionaryFragmentInjector) generatedComponent(); UserDictionaryFragment f = (UserDictionaryFragment) this; h.getClass(); } break;
            // The default branch applies the same activity check before its inline resolution.
            default: super.onAttach(activity); Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."); ensureContextVariantDefault(); if (!injected) { injected = true; UserTemplateFragmentInjector h = (UserTemplateFragmentInjector) generatedComponent(); UserTemplateFragment f = (UserTemplateFragment) this; h.getClass(); } break;
        }
    }

    /**
     * The switch does not change the result, because all fifteen branches run the same two steps.
     * Changing one branch alone would make that variant inflate views with a different context
     * from the rest.
     */
    @Override
    final public LayoutInflater onGetLayoutInflater(Bundle b) {
        // Each call wraps the superclass's inflater in a new ContextWrapper and clones it. Views inflated
        // through the result therefore get the wrapped context, and nothing is cached between
        // calls.
        switch (variant) {
            // The wrapper is built from the superclass inflater and this fragment. Only the clone
            // carries the wrapper; the inflater returned by super.onGetLayoutInflater is left as
            // it was.
            case 0: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
            case 1: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
            case 2: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
            case 3: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
            case 4: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
            case 5: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
            case 6: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
            case 7: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
            case 8: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
            case 9: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
            case 10: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
            case 11: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
            case 12: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
            case 13: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
            // Variants outside 0 to 13 get the same cloned, wrapped inflater.
            default: { LayoutInflater i = super.onGetLayoutInflater(b); return i.cloneInContext(FragmentComponentManager.createContextWrapper(i, this)); }
        }
    }

    /**
     * Fills the members of variants 0 to 6, 8, 9 and 12 from the application component's
     * providers, at most once per instance. The injector returned by generatedComponent() must also be a
     * ComponentHolder3, or the cast to reach its component fails.
     */
    public void injectFields() {
        // Every filling branch follows the same order: cast the injector, cast this fragment,
        // reach ApplicationComponentImpl through ComponentHolder3, then call each provider and
        // cast its result to the field type.
        switch (variant) {
            // Variants 0 and 2 fill the same three fields, preferenceStore, converterHolder and
            // keyboardOverrideStore, in the same order.
            case 0:
                if (!injected) {
                    injected = true;
                    CandidateHeightLandscapeSettingFragmentInjector h = (CandidateHeightLandscapeSettingFragmentInjector) generatedComponent();
                    CandidateHeightLandscapeSettingFragment f = (CandidateHeightLandscapeSettingFragment) this;
                    // All fields below come from providers on the object held in the injector's
                    // component field, reached through the cast to ComponentHolder3.
                    ApplicationComponentImpl c = ((ComponentHolder3) h).component;
                    // If a provider throws, or its result fails the cast, the fields after it stay
                    // unset. Because injected is already true, a later attach does not fill them.
                    f.preferenceStore = (PreferenceStore) c.preferenceStoreProvider.get();
                    f.converterHolder = (ConverterHolder) c.converterHolderProvider.get();
                    f.keyboardOverrideStore = (KeyboardOverrideStore) c.keyboardOverrideStoreProvider.get();
                }
                break;
            // Variant 1 receives only preferenceStore.
            case 1:
                if (!injected) {
                    injected = true;
                    CandidateTabOrderFragmentInjector h = (CandidateTabOrderFragmentInjector) generatedComponent();
                    CandidateTabOrderFragment f = (CandidateTabOrderFragment) this;
                    ApplicationComponentImpl c = ((ComponentHolder3) h).component;
                    f.preferenceStore = (PreferenceStore) c.preferenceStoreProvider.get();
                }
                break;
            // Identical to variant 0 except for the injector and fragment types cast.
            case 2:
                if (!injected) {
                    injected = true;
                    CandidateViewHeightSettingFragmentInjector h = (CandidateViewHeightSettingFragmentInjector) generatedComponent();
                    CandidateViewHeightSettingFragment f = (CandidateViewHeightSettingFragment) this;
                    ApplicationComponentImpl c = ((ComponentHolder3) h).component;
                    f.preferenceStore = (PreferenceStore) c.preferenceStoreProvider.get();
                    f.converterHolder = (ConverterHolder) c.converterHolderProvider.get();
                    f.keyboardOverrideStore = (KeyboardOverrideStore) c.keyboardOverrideStoreProvider.get();
                }
                break;
            // Variant 3 receives only preferenceStore.
            case 3:
                if (!injected) {
                    injected = true;
                    CircularFlickSettingsFragmentInjector h = (CircularFlickSettingsFragmentInjector) generatedComponent();
                    CircularFlickSettingsFragment f = (CircularFlickSettingsFragment) this;
                    ApplicationComponentImpl c = ((ComponentHolder3) h).component;
                    f.preferenceStore = (PreferenceStore) c.preferenceStoreProvider.get();
                }
                break;
            // Variant 4 is the only branch that uses learnRepositoryProvider, and it gets no
            // preferenceStore.
            case 4:
                if (!injected) {
                    injected = true;
                    DictionaryLearnFragmentInjector h = (DictionaryLearnFragmentInjector) generatedComponent();
                    DictionaryLearnFragment f = (DictionaryLearnFragment) this;
                    ApplicationComponentImpl c = ((ComponentHolder3) h).component;
                    f.learnRepository = (LearnRepository) c.learnRepositoryProvider.get();
                }
                break;
            // Variant 5 receives only preferenceStore.
            case 5:
                if (!injected) {
                    injected = true;
                    HierarchicalFlickAngleMarginFragmentInjector h = (HierarchicalFlickAngleMarginFragmentInjector) generatedComponent();
                    HierarchicalFlickAngleMarginFragment f = (HierarchicalFlickAngleMarginFragment) this;
                    ApplicationComponentImpl c = ((ComponentHolder3) h).component;
                    f.preferenceStore = (PreferenceStore) c.preferenceStoreProvider.get();
                }
                break;
            case 6:
                if (!injected) {
                    injected = true;
                    KeyEditorFragmentInjector h = (KeyEditorFragmentInjector) generatedComponent();
                    KeyEditorFragment f = (KeyEditorFragment) this;
                    ApplicationComponentImpl c = ((ComponentHolder3) h).component;
                    // Variant 6 requests converterHolder before preferenceStore, the reverse of
                    // variants 0 and 2. A failure in converterHolderProvider therefore leaves
                    // preferenceStore unset as well.
                    f.converterHolder = (ConverterHolder) c.converterHolderProvider.get();
                    f.preferenceStore = (PreferenceStore) c.preferenceStoreProvider.get();
                }
                break;
            // Variant 8 receives only preferenceStore.
            case 8:
                if (!injected) {
                    injected = true;
                    KeyboardSelectionFragmentInjector h = (KeyboardSelectionFragmentInjector) generatedComponent();
                    KeyboardSelectionFragment f = (KeyboardSelectionFragment) this;
                    ApplicationComponentImpl c = ((ComponentHolder3) h).component;
                    f.preferenceStore = (PreferenceStore) c.preferenceStoreProvider.get();
                }
                break;
            case 9:
                if (!injected) {
                    injected = true;
                    SettingHomeFragmentInjector h = (SettingHomeFragmentInjector) generatedComponent();
                    SettingHomeFragment f = (SettingHomeFragment) this;
                    ApplicationComponentImpl c = ((ComponentHolder3) h).component;
                    f.preferenceStore = (PreferenceStore) c.preferenceStoreProvider.get();
                    // This field is filled from settingHomeDependencyProvider and cast to
                    // AppPreferenceManager, the only use of that provider in this method.
                    f.settingHomeDependency = (AppPreferenceManager) c.settingHomeDependencyProvider.get();
                }
                break;
            // Only variant 12 reaches this branch from the two onAttach methods, because injectFields has no case
            // 12. Variants 7, 10, 11, 13 and anything above 13 never call injectFields from there.
            // So this branch serves UnifiedKeyboardSettingsFragment, and a case 12 added above
            // would take it away.
            default:
                if (!injected) {
                    injected = true;
                    UnifiedKeyboardSettingsFragmentInjector h = (UnifiedKeyboardSettingsFragmentInjector) generatedComponent();
                    UnifiedKeyboardSettingsFragment f = (UnifiedKeyboardSettingsFragment) this;
                    ApplicationComponentImpl c = ((ComponentHolder3) h).component;
                    // settingsState is filled from converterHolderProvider and cast to
                    // ConverterHolder, the same provider that variants 0, 2 and 6 use for their
                    // converterHolder field.
                    f.settingsState = (ConverterHolder) c.converterHolderProvider.get();
                }
                break;
        }
    }
}
