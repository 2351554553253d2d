/*
 * Lists prompt templates (GemmaPromptData) in a RecyclerView, narrows them by input modality
 * through a chip group, and opens an add/edit dialog prefilled from an existing template or a
 * starter. onCreateView binds the views into binding. onViewCreated then wires the adapter, the
 * chip listener, a coroutine scoped to the view lifecycle, a back-press callback and the add
 * button. refreshTemplateList pushes templates, filtered by modalityFilter, into the adapter and
 * toggles the empty-state text. The remaining members create the Hilt component manager and the
 * wrapped Context that getContext and onGetLayoutInflater hand out.
 */
package com.obvino.markdownhelperkeyboard.gemma.ui;

import androidx.lifecycle.ViewModelLazy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActionClickListener3;
import unnamed.ArrayUtils;
import unnamed.CieConstants;
import unnamed.ColorSwatchHelper;
import unnamed.Controller;
import unnamed.BuildersKt;
import unnamed.DialogShowListener;
import unnamed.DispatchCallback;
import unnamed.ErrorHelper;
import unnamed.ErrorReporter;
import unnamed.Fragment;
import unnamed.FragmentEntryPoint;
import unnamed.GemmaPromptData;
import unnamed.GemmaPromptSuspendLambda;
import unnamed.InflaterContextWrapper;
import kotlin.enums.EnumEntries;
import unnamed.InputModeEnum;
import unnamed.IterableUtils;
import unnamed.LazyMode;
import unnamed.LifecycleOwnerHolder;
import unnamed.ListUtils;
import unnamed.CommonUtils2;
import unnamed.TypefaceProvider;
import unnamed.Objects2;
import unnamed.OutputLanguageEnum;
import unnamed.OwnerSupplier;
import unnamed.RomajiOwner;
import unnamed.SettingsBinding;
import unnamed.SettingsValueSupplier;
import unnamed.SokuonModeEnum;
import unnamed.StarterSelectedListener;
import unnamed.ModeResolver;
import unnamed.StringFormat;
import unnamed.SwitchFunction;
import unnamed.TemplateActionCallback;
import unnamed.TemplateAdapter;
import unnamed.ViewLifecycleObserver;
import unnamed.ViewModelLazyFactory;
import unnamed.HiltUtils;
import unnamed.LibraryAccess;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Gemmaアクション一覧を管理する画面。
 */
@SuppressWarnings("unchecked")
public final class GemmaPromptTemplateFragment extends Fragment implements GeneratedComponentManager {
   /**
    * Holds the bound views. It is non-null only between onCreateView and onDestroyView, and
    * methods that read it, such as refreshTemplateList, have no null check.
    */
   public Controller binding;
   /**
    * The view model (class RomajiOwner) is created on first access. Its store and creation extras
    * both come from storeLazy, so they share one owner, and ViewModelLazyFactory supplies the
    * factory.
    */
   public final ViewModelLazy viewModel$delegate;
   /**
    * Full unfiltered template list. It starts as the shared immutable empty list, so it must be
    * replaced, not mutated.
    */
   public List<GemmaPromptData> templates;
   public TemplateAdapter adapter;
   /**
    * A null value shows every template. The value also becomes the preselected modality when the
    * add dialog opens without initial data.
    */
   public InputModeEnum modalityFilter;

   // ===== Hilt-generated boilerplate =====
   public volatile FragmentComponentManager fragmentComponentManager;
   /**
    * Guards the one-time creation of fragmentComponentManager in generatedComponent.
    */
   public final Object componentLock = new Object();
   /**
    * Both onAttach overloads may run for one attachment, and this flag makes the component lookup
    * happen only once.
    */
   public boolean injected = false;
   /**
    * Set from the base context in initComponentManager. getContext uses it to decide whether to
    * hand out the wrapper when the base context is null.
    */
   public boolean contextAvailable = false;
   /**
    * Wrapper context that getContext returns. It is created once, on first attach or first
    * getContext call.
    */
   public InflaterContextWrapper viewComponentManager;

   public GemmaPromptTemplateFragment() {
      OwnerSupplier ownerSupplier = new OwnerSupplier(this, (byte) 17);
      OwnerSupplier storeOwnerSupplier = new OwnerSupplier(ownerSupplier, (byte) 18);
      // All three suppliers below share this one lazy, so the store owner is resolved a single
      // time.
      Lazy storeLazy = CommonUtils2.createLazy(LazyMode.NONE, storeOwnerSupplier);
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(RomajiOwner.class);
      SettingsValueSupplier storeSupplier = new SettingsValueSupplier(storeLazy, (byte) 16);
      SettingsValueSupplier extrasSupplier = new SettingsValueSupplier(storeLazy, (byte) 17);
      ViewModelLazyFactory factorySupplier = new ViewModelLazyFactory(this, storeLazy, (byte) 8);
      this.viewModel$delegate = new ViewModelLazy(viewModelClass, storeSupplier, factorySupplier, extrasSupplier);
      this.templates = (List) java.util.Collections.EMPTY_LIST;
   }

   @Override
   public final void onAttach(Activity activity) {
      boolean sameContext = true;
      // super.onAttach(Activity) is not called here. Setting Fragment's mCalled reflectively
      // satisfies the fragment manager's check that the super method ran.
      LibraryAccess.set(this, androidx.fragment.app.Fragment.class, "mCalled", true);
      // sameContext turns false only when a wrapper already exists and its activity differs from
      // the one now attaching, as happens with a retained fragment moved to a new activity.
      if (viewComponentManager != null && FragmentComponentManager.findActivity(viewComponentManager) != activity) {
         sameContext = false;
      }

      TypefaceProvider.checkState(sameContext,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

      this.initComponentManager();
      if (!injected) {
         injected = true;
         // Asking for the component creates it via generatedComponent on first use. The result is
         // cast to the entry-point type.
         FragmentEntryPoint entryPoint = (FragmentEntryPoint) this.generatedComponent();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentManager();
      if (!injected) {
         injected = true;
         FragmentEntryPoint entryPoint = (FragmentEntryPoint) this.generatedComponent();
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      View rootView = inflater.inflate(R.layout.fragment_gemma_prompt_template, container, false);

      // Views are bound by hand; a missing one is reported with its resource name.
      int viewId = R.id.fab_add_template;
      // viewId is advanced before each lookup, so when the chain falls through it names the first
      // missing view. For example, if recycler_view is absent, viewId is still R.id.recycler_view
      // at the throw. The chips are only checked for presence; the binding keeps just the button,
      // group, list and empty text.
      FloatingActionButton addButton = (FloatingActionButton) StringFormat.findViewByIdRecursive(R.id.fab_add_template, rootView);
      if (addButton != null) {
         viewId = R.id.gemma_action_filter_all;
         if ((Chip) StringFormat.findViewByIdRecursive(R.id.gemma_action_filter_all, rootView) != null) {
            viewId = R.id.gemma_action_filter_audio;
            if ((Chip) StringFormat.findViewByIdRecursive(R.id.gemma_action_filter_audio, rootView) != null) {
               viewId = R.id.gemma_action_filter_group;
               ChipGroup filterGroup = (ChipGroup) StringFormat.findViewByIdRecursive(R.id.gemma_action_filter_group, rootView);
               if (filterGroup != null) {
                  viewId = R.id.gemma_action_filter_image;
                  if ((Chip) StringFormat.findViewByIdRecursive(R.id.gemma_action_filter_image, rootView) != null) {
                     viewId = R.id.gemma_action_filter_text;
                     if ((Chip) StringFormat.findViewByIdRecursive(R.id.gemma_action_filter_text, rootView) != null) {
                        viewId = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) StringFormat.findViewByIdRecursive(R.id.recycler_view, rootView);
                        if (recyclerView != null) {
                           viewId = R.id.text_empty;
                           TextView emptyText = (TextView) StringFormat.findViewByIdRecursive(R.id.text_empty, rootView);
                           if (emptyText != null) {
                              // The layout root must be a ConstraintLayout, or this cast fails.
                              ConstraintLayout root = (ConstraintLayout) rootView;
                              this.binding = new Controller(root, addButton, filterGroup, recyclerView, emptyText);
                              return root;
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName yields the full "package:id/name" form, so the message identifies the
      // exact view.
      ErrorHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
      return null;
   }

   @Override
   public final void onDestroyView() {
      LibraryAccess.set(this, androidx.fragment.app.Fragment.class, "mCalled", true);
      // Dropping the binding releases the destroyed view tree. Any later call that reads binding
      // before the next onCreateView would hit a null.
      this.binding = null;
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this fragment get the Hilt wrapper context instead of the
      // activity's plain one.
      return inflater.cloneInContext((Context) (new InflaterContextWrapper(inflater, this)));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // The adapter must exist before the recycler is wired below and before refreshTemplateList
      // runs, which otherwise reports the uninitialized adapter property. The three callbacks are
      // told apart only by their byte tag.
      this.adapter = new TemplateAdapter(
         new SwitchFunction(this, (byte) 8),
         new TemplateActionCallback(this, (byte) 0),
         new TemplateActionCallback(this, (byte) 1)
      );
      Controller b = this.binding;
      ((RecyclerView) b.recyclerView).setLayoutManager(new LinearLayoutManager(this.requireContext()));
      b = this.binding;
      RecyclerView recyclerView = (RecyclerView) b.recyclerView;
      TemplateAdapter templateAdapter = this.adapter;
      if (templateAdapter == null) {
         Objects2.throwUninitializedProperty("adapter");
         throw null;
      }

      recyclerView.setAdapter(templateAdapter);
      b = this.binding;

      ((ChipGroup) b.filterGroup).setOnCheckedStateChangeListener(new DispatchCallback(this, (byte) 2));
      LifecycleOwnerHolder lifecycleOwnerHolder = this.getViewLifecycleOwner();
      // The view lifecycle owner is used rather than the fragment, so the coroutine and the back
      // callback below end with this view and are not duplicated when the view is recreated.
      lifecycleOwnerHolder.ensureInitialized();

      BuildersKt.launch(CieConstants.asFlow(lifecycleOwnerHolder.state), null, null, new GemmaPromptSuspendLambda(this, null, (byte) 1), 3);
      // OnBackPressedDispatcher removes the callback automatically once this view lifecycle owner
      // is destroyed.
      this.requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), new ViewLifecycleObserver(this, (byte) 11));
      b = this.binding;

      ((FloatingActionButton) b.addButton).setOnClickListener(new ActionClickListener3(this, (byte) 14));
   }

   /**
    * template decides only the dialog title: null means add, non-null means edit. initial prefills
    * the fields, and it may be null for a blank form. Both are also passed to DialogShowListener.
    */
   public final void showTemplateDialog(GemmaPromptData template, GemmaPromptData initial) {
      LayoutInflater inflater = this.getLayoutInflater();
      // The dialog view is inflated without a parent because AlertDialog.setView attaches it. As
      // in onCreateView, viewId tracks the next lookup so a failure names the missing view.
      View dialogView = inflater.inflate(R.layout.dialog_edit_gemma_prompt_template, (ViewGroup) null, false);
      int viewId = R.id.edit_text_prompt;
      TextView promptInput = (EditText) StringFormat.findViewByIdRecursive(R.id.edit_text_prompt, dialogView);
      if (promptInput != null) {
         viewId = R.id.edit_text_title;
         TextView titleInput = (EditText) StringFormat.findViewByIdRecursive(R.id.edit_text_title, dialogView);
         if (titleInput != null) {
            viewId = R.id.spinner_modality;
            Spinner modalitySpinner = (Spinner) StringFormat.findViewByIdRecursive(R.id.spinner_modality, dialogView);
            if (modalitySpinner != null) {
               viewId = R.id.spinner_output_language;
               Spinner languageSpinner = (Spinner) StringFormat.findViewByIdRecursive(R.id.spinner_output_language, dialogView);
               if (languageSpinner != null) {
                  viewId = R.id.spinner_output_mode;
                  Spinner outputModeSpinner = (Spinner) StringFormat.findViewByIdRecursive(R.id.spinner_output_mode, dialogView);
                  if (outputModeSpinner != null) {
                     viewId = R.id.spinner_starter;
                     Spinner starterSpinner = (Spinner) StringFormat.findViewByIdRecursive(R.id.spinner_starter, dialogView);
                     if (starterSpinner != null) {
                        viewId = R.id.switch_enable;
                        SwitchCompat enableSwitch = (SwitchMaterial) StringFormat.findViewByIdRecursive(R.id.switch_enable, dialogView);
                        if (enableSwitch != null) {
                           LinearLayout root = (LinearLayout) dialogView;
                           SettingsBinding binding = new SettingsBinding();
                           binding.root = root;
                           binding.promptInput = promptInput;
                           binding.titleInput = titleInput;
                           binding.modalitySpinner = modalitySpinner;
                           binding.languageSpinner = languageSpinner;
                           binding.outputModeSpinner = outputModeSpinner;
                           binding.enableSwitch = enableSwitch;

                           String title;
                           if (initial != null) {
                              title = initial.title;
                           } else {
                              title = null;
                           }
                           // A missing template or a null title both leave the field empty instead
                           // of showing the text "null".
                           titleInput.setText(title == null ? "" : title);

                           String prompt;
                           if (initial != null) {
                              prompt = initial.prompt;
                           } else {
                              prompt = null;
                           }
                           promptInput.setText(prompt != null ? prompt : "");
                           // New templates start enabled unless initial says otherwise.
                           enableSwitch.setChecked(initial != null ? initial.isEnabled : true);

                           // Label order must match InputModeEnum entry order, because the
                           // selection below is the index of the enum entry. The starter labels
                           // map ordinal 0, 1 and 2 to these same text, image and audio strings.
                           modalitySpinner.setAdapter(this.createSpinnerAdapter(ArrayUtils.asList(
                              new String[]{this.getString(R.string.gemma_action_modality_text), this.getString(R.string.gemma_action_modality_image), this.getString(R.string.gemma_action_modality_audio)}
                           )));
                           InputModeEnum modality;
                           if (initial != null) {
                              // Priority: the initial template's modality, then the active chip
                              // filter, then TEXT.
                              modality = ColorSwatchHelper.toInputMode(initial);
                           } else {
                              modality = this.modalityFilter;
                              if (modality == null) {
                                 modality = InputModeEnum.TEXT;
                              }
                           }

                           EnumEntries modalityEntries = InputModeEnum.entries;
                           modalitySpinner.setSelection(modalityEntries.indexOf(modality));

                           outputModeSpinner.setAdapter(this.createSpinnerAdapter(ArrayUtils.asList(
                              new String[]{this.getString(R.string.gemma_action_output_single), this.getString(R.string.gemma_action_output_multiline), this.getString(R.string.gemma_action_output_candidates)}
                           )));
                           // Same index rule as the modality spinner. The three labels must follow
                           // SokuonModeEnum order, and a new template defaults to SINGLE_TEXT.
                           SokuonModeEnum outputMode = initial != null ? ColorSwatchHelper.toOutputMode(initial) : SokuonModeEnum.SINGLE_TEXT;
                           EnumEntries outputModeEntries = SokuonModeEnum.entries;
                           outputModeSpinner.setSelection(outputModeEntries.indexOf(outputMode));

                           languageSpinner.setAdapter(this.createSpinnerAdapter(ArrayUtils.asList(
                              new String[]{this.getString(R.string.gemma_action_language_auto), this.getString(R.string.gemma_action_language_japanese), this.getString(R.string.gemma_action_language_english)}
                           )));
                           EnumEntries languageEntries = OutputLanguageEnum.entries;
                           // Stored languages are matched by enum name. If the stored value equals
                           // the second entry's name, the loop stops with languageIndex 1.
                           Iterator languageIterator = languageEntries.iterator();
                           int languageIndex = 0;

                           // Index of the stored language, or -1 when none matches.
                           while (true) {
                              if (!languageIterator.hasNext()) {
                                 languageIndex = -1;
                                 break;
                              }
                              String languageName = ((OutputLanguageEnum) languageIterator.next()).name();
                              // When initial is null, the comparison is against null. An enum name
                              // is never null, so nothing matches and the loop reaches -1.
                              if (Objects2.areEqual(languageName, initial != null ? initial.outputLanguage : null)) {
                                 break;
                              }
                              languageIndex++;
                           }

                           Integer selectedLanguage = languageIndex < 0 ? null : languageIndex;
                           // No match, whether from a null initial or an unknown stored name,
                           // selects position 0, the first language entry.
                           languageSpinner.setSelection(selectedLanguage != null ? selectedLanguage.intValue() : 0);

                           // The first entry (null) stands for a custom template.
                           ArrayList starters = ListUtils.plus(CieConstants.listOf(null), ModeResolver.entries());
                           // The size hint only sets the initial capacity; the list grows as
                           // labels are added.
                           ArrayList starterLabels = new ArrayList<>(IterableUtils.sizeOrDefault(starters, 10));
                           int starterCount = starters.size();
                           int starterIndex = 0;
                           while (starterIndex < starterCount) {
                              Object item = starters.get(starterIndex);
                              starterIndex++;
                              GemmaPromptData starter = (GemmaPromptData) item;
                              String label;
                              // A starter with modality ordinal 0 and title "Summary" gets the
                              // label "Summary (" + the modality_text string + ")".
                              if (starter != null) {
                                 String starterTitle = starter.title;
                                 int ordinal = ColorSwatchHelper.toInputMode(starter).ordinal();
                                 String modalityLabel;
                                 if (ordinal == 0) {
                                    modalityLabel = this.getString(R.string.gemma_action_modality_text);
                                 } else if (ordinal == 1) {
                                    modalityLabel = this.getString(R.string.gemma_action_modality_image);
                                 } else if (ordinal == 2) {
                                    modalityLabel = this.getString(R.string.gemma_action_modality_audio);
                                 } else {
                                    // A modality ordinal above 2 aborts the whole method, so no
                                    // dialog appears.
                                    ErrorReporter.throwNoWhenBranch();
                                    return;
                                 }
                                 label = starterTitle + " (" + modalityLabel + ")";
                              } else {
                                 label = this.getString(R.string.gemma_action_starter_custom);
                              }
                              starterLabels.add(label);
                           }

                           starterSpinner.setAdapter(this.createSpinnerAdapter(starterLabels));
                           // starters and starterLabels share one order, so the listener can map a
                           // spinner position straight back to its starter, where position 0 is
                           // null for custom.
                           starterSpinner.setOnItemSelectedListener(new StarterSelectedListener(starters, binding, modalityEntries, outputModeEntries));

                           Context context = this.requireContext();
                           // Both buttons get null listeners. Cancel therefore just dismisses,
                           // while save handling is left to the show listener, which receives the
                           // dialog, the binding and every entries list needed to turn spinner
                           // positions back into values.
                           AlertDialog dialog = new AlertDialog.Builder(context).setTitle(template == null ? R.string.gemma_prompt_template_dialog_title_add : R.string.gemma_prompt_template_dialog_title_edit).setView((LinearLayout) binding.root).setNegativeButton(R.string.cancel_string, null).setPositiveButton(R.string.save_string, null).create();
                           dialog.setOnShowListener(new DialogShowListener(languageEntries, modalityEntries, outputModeEntries, template, binding, dialog, this));
                           dialog.show();
                           return;
                        }
                     }
                  }
               }
            }
         }
      }

      ErrorHelper.throwNullPointer("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(viewId)));
   }

   public final ArrayAdapter<String> createSpinnerAdapter(List<String> items) {
      Context context = this.requireContext();
      // Uses the platform's stock spinner layouts for both the closed item and the drop-down rows.
      ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      return adapter;
   }

   /**
    * Filtering keeps only templates whose modality equals modalityFilter. With 5 templates, 2 of
    * them image, an image filter submits those 2 and hides the empty text; an audio filter with no
    * matches submits an empty list and shows the text. Must run while binding is set.
    */
   public final void refreshTemplateList() {
      InputModeEnum filter = this.modalityFilter;
      List<GemmaPromptData> visibleTemplates = this.templates;
      if (filter != null) {
         ArrayList<GemmaPromptData> filtered = new ArrayList<>();
         Iterator<GemmaPromptData> iterator = visibleTemplates.iterator();

         while (iterator.hasNext()) {
            GemmaPromptData item = iterator.next();
            if (ColorSwatchHelper.toInputMode(item) == filter) {
               filtered.add(item);
            }
         }

         visibleTemplates = filtered;
      }

      TemplateAdapter templateAdapter = this.adapter;
      if (templateAdapter == null) {
         Objects2.throwUninitializedProperty("adapter");
         throw null;
      } else {
         templateAdapter.submitList(visibleTemplates);
         Controller b = this.binding;

         ((TextView) b.emptyText).setVisibility(visibleTemplates.isEmpty() ? 0 : 8);
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the volatile field makes a manager built under the lock visible to
      // other threads, and the second check stops two threads from each creating one.
      if (this.fragmentComponentManager == null) {
         synchronized (this.componentLock) {
            if (this.fragmentComponentManager == null) {
               this.fragmentComponentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.fragmentComponentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so view models requested through this fragment go through
      // HiltUtils.
      return HiltUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Context getContext() {
      // Returns null only while the base context is null and no context was recorded as available.
      // In every other case it returns the wrapper, creating it first if needed.
      if (super.getContext() == null && !this.contextAvailable) {
         return null;
      } else {
         this.initComponentManager();
         return this.viewComponentManager;
      }
   }

   public final void initComponentManager() {
      // The wrapper is built once from the base context at that moment. contextAvailable records
      // whether that base context was usable.
      if (this.viewComponentManager == null) {
         Context context = super.getContext();
         this.viewComponentManager = new InflaterContextWrapper(context, this);
         this.contextAvailable = HiltUtils.isContextAvailable(super.getContext());
      }

   }

}
