/*
 * Settings screen that lists the delete-key flick targets and lets the user add or edit one
 * through a single-line text dialog, with the Hilt wiring written out by hand. The view binding is
 * built in onCreateView and cleared in onDestroyView. onViewCreated needs the binding set; it
 * creates the adapter, attaches two click listeners and launches a coroutine on the view
 * lifecycle. render receives a list of targets, hands it to the adapter and toggles the
 * empty-state text. Context and injection go through a once-created InflaterContextWrapper and
 * FragmentComponentManager, and ViewModelLazy builds the AppSettingsViewModel on the first
 * getViewModel call.
 */
package com.obvino.markdownhelperkeyboard.delete_key_flick.ui;

import androidx.lifecycle.ViewModelLazy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;

import androidx.appcompat.app.ActionBar;
import unnamed.AdapterCallback;
import androidx.appcompat.app.AlertDialog;
import unnamed.AppSettingsViewModel;
import unnamed.BuildersKt;
import unnamed.CommonUtils2;
import unnamed.DeleteKeyFlickCoroutine;
import unnamed.DeleteKeyFlickTarget;
import unnamed.DeleteKeyFlickTargetAdapter;
import unnamed.DeleteKeyFlickTargetsFragment_GeneratedInjector;
import unnamed.EditDialogShowListener;
import unnamed.ErrorReporter;
import unnamed.Fragment;
import unnamed.FragmentClickListener;
import unnamed.OwnerSupplier;
import unnamed.HiltUtils;
import unnamed.InflaterContextWrapper;
import unnamed.LazyMode;
import unnamed.LifecycleOwnerHolder;
import unnamed.ListDividerDecoration;
import unnamed.ObjectEquality;
import unnamed.SettingsValueSupplier;
import unnamed.StringFormat;
import unnamed.TabLayoutViews;
import unnamed.TypefaceProvider;
import unnamed.ViewLifecycleObserver;
import unnamed.ViewModelLazyFactory;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.lifecycle.LifecycleKt;

public final class DeleteKeyFlickTargetsFragment extends Fragment implements GeneratedComponentManager {
  /**
   * When true, getContext keeps returning the wrapper even after the base context is gone;
   * injectIfNeeded sets it from the base context.
   */
  public boolean disableGetContextFix = false;

  /**
   * Created once by injectIfNeeded and returned by getContext; onAttach compares its activity with
   * the activity being attached.
   */
  public InflaterContextWrapper componentManager;

  /**
   * Guards the first creation of generatedComponentHolder; the holder is volatile so other threads
   * see a fully built manager.
   */
  public final Object componentLock = new Object();

  public volatile FragmentComponentManager generatedComponentHolder;

  /**
   * Set by whichever onAttach overload runs first, so the component is built only once even if
   * both overloads run.
   */
  public boolean injected = false;

  /**
   * Non-null only between a successful onCreateView and onDestroyView.
   */
  public TabLayoutViews binding;

  /**
   * Set in onViewCreated; onViewCreated and render stop with an error if it is still unset.
   */
  public DeleteKeyFlickTargetAdapter adapter;

  public DeleteKeyFlickTargetsFragment() {
    // fragmentProducer wraps this fragment and is wrapped in turn by ownerProducer. The resulting
    // Lazy is shared by the store and extras producers and the factory, so all three use the same
    // owner.
    OwnerSupplier fragmentProducer = new OwnerSupplier(this, (byte) 12);
    OwnerSupplier ownerProducer = new OwnerSupplier(fragmentProducer, (byte) 13);
    Lazy ownerLazy = CommonUtils2.createLazy(LazyMode.NONE, ownerProducer);
    KClass viewModelClass = Reflection.getOrCreateKotlinClass(AppSettingsViewModel.class);
    SettingsValueSupplier storeProducer = new SettingsValueSupplier(ownerLazy, (byte) 12);
    SettingsValueSupplier extrasProducer = new SettingsValueSupplier(ownerLazy, (byte) 13);
    ViewModelLazyFactory factoryProducer = new ViewModelLazyFactory(this, ownerLazy, (byte) 6);
    this.viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
  }

  public final ViewModelLazy viewModelDelegate;

  public final AppSettingsViewModel getViewModel() {
    return (AppSettingsViewModel) this.viewModelDelegate.getValue();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    InflaterContextWrapper wrapper = this.componentManager;
    // The check passes when no wrapper exists yet or when the wrapper's activity is this one.
    // Attaching to a second activity fails it, because the wrapper still holds a context from the
    // first.
    boolean sameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    TypefaceProvider.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.injectIfNeeded();
    if (!injected) {
      // The component is built here the first time only; later attaches skip it.
      injected = true;
      // Builds the component once; there are no members to inject.
      ((DeleteKeyFlickTargetsFragment_GeneratedInjector) this.generatedComponent()).getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    // Unlike the Activity overload, this one skips the same-activity check.
    super.onAttach(context);
    this.injectIfNeeded();
    if (!injected) {
      injected = true;
      ((DeleteKeyFlickTargetsFragment_GeneratedInjector) this.generatedComponent()).getClass();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only an AppCompatActivity has a support action bar; any other host leaves the bar untouched.
    AppCompatActivity currentActivity = getActivity() instanceof AppCompatActivity ? (AppCompatActivity) getActivity() : null;
    if (currentActivity == null) {
      currentActivity = null;
    }

    AppCompatActivity activity = currentActivity;
    if (activity != null) {
      ActionBar actionBar = activity.getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();
      }
    }

  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without attaching to the container; the returned root is attached by the fragment
    // manager.
    View root = inflater.inflate(R.layout.fragment_delete_key_flick_targets, container, false);

    TabLayoutViews tabLayoutViews;
    LinearLayout linearLayout;

    // i always holds the id being looked up, so when a lookup returns null the report names the
    // first missing view. For example, a layout without the recycler view reports the resource
    // name of delete_key_flick_targets_recycler_view.
    int i;
    bindViews: {
      i = R.id.add_delete_key_flick_target_button;
      Button addButton = (Button) StringFormat.findViewByIdRecursive(R.id.add_delete_key_flick_target_button, root);
      if (addButton != null) {
        i = R.id.delete_key_flick_targets_description;
        TextView description = (TextView) StringFormat.findViewByIdRecursive(R.id.delete_key_flick_targets_description, root);
        if (description != null) {
          i = R.id.delete_key_flick_targets_recycler_view;
          RecyclerView recycler = (RecyclerView) StringFormat.findViewByIdRecursive(R.id.delete_key_flick_targets_recycler_view, root);
          if (recycler != null) {
            i = R.id.empty_targets_text;
            TextView empty = (TextView) StringFormat.findViewByIdRecursive(R.id.empty_targets_text, root);
            if (empty != null) {
              i = R.id.reset_delete_key_flick_targets_button;
              Button reset = (Button) StringFormat.findViewByIdRecursive(R.id.reset_delete_key_flick_targets_button, root);
              if (reset != null) {
                // The description view must exist but is not stored in the binding.
                tabLayoutViews = new TabLayoutViews((LinearLayout) root, addButton, recycler, empty, reset);
                linearLayout = (LinearLayout) root;
                break bindViews;
              }
            }
          }
        }
      }

      // After the report the method returns null, so binding stays unset and the fragment has no
      // view.
      ErrorReporter.report("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
      return null;
    }

    binding = tabLayoutViews;
    return linearLayout;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper makes views inflated for this fragment receive the wrapper as their
    // context instead of the base context.
    return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // Observed against the view lifecycle owner, so LiveData drops the observer when the view is
    // destroyed.
    this.getViewLifecycleOwnerLiveData()
            .observe(
                    this.getViewLifecycleOwner(),
                    new ViewLifecycleObserver(this, (byte) 6)
            );

    adapter = new DeleteKeyFlickTargetAdapter(
            new AdapterCallback(this, (byte) 0),
            new AdapterCallback(this, (byte) 1)
    );

    // getClass() on binding is a null check: it throws NullPointerException if this runs without a
    // bound view.
    binding.getClass();
    RecyclerView recyclerView = binding.recyclerView;
    recyclerView.setLayoutManager(
            new LinearLayoutManager(requireContext())
    );

    // The field is copied to a local and checked. throw null ends the method even if
    // throwNotInitialized were to return.
    DeleteKeyFlickTargetAdapter adapter = this.adapter;
    if (adapter == null) {
      ObjectEquality.throwNotInitialized("adapter");
      throw null;
    }
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(
            new ListDividerDecoration(recyclerView.getContext())
    );

    binding.getClass();
    binding.firstButton.setOnClickListener(
            new FragmentClickListener(this, (byte) 0)
    );

    binding.getClass();
    binding.secondButton.setOnClickListener(
            new FragmentClickListener(this, (byte) 1)
    );

    // ensureOwner runs before owner is read. The coroutine uses that lifecycle's scope, so it is
    // cancelled when the view lifecycle ends rather than with the fragment.
    LifecycleOwnerHolder lifecycleOwner = getViewLifecycleOwner();
    lifecycleOwner.ensureOwner();
    BuildersKt.launch(
            LifecycleKt.getCoroutineScope(lifecycleOwner.owner),
            null, null,
            new DeleteKeyFlickCoroutine(this, null, (byte) 1),
            3
    );
  }

  /**
   * Shows the targets in the list; the empty text shows only while there are none.
   */
  @SuppressWarnings("unchecked")
  public final void render(Object state) {
    List<DeleteKeyFlickTarget> targets = (List<DeleteKeyFlickTarget>) state;
    DeleteKeyFlickTargetAdapter adapter = this.adapter;
    if (adapter == null) {
      ObjectEquality.throwNotInitialized("adapter");
      throw null;
    }
    adapter.submit(targets);
    // binding can be null if state arrives after onDestroyView; the adapter still gets the list,
    // but the empty text is left alone.
    TabLayoutViews binding = this.binding;
    if (binding != null) {
      binding.textView.setVisibility(targets.isEmpty() ? View.VISIBLE : View.GONE);
    }
  }

  public final void showTargetEditDialog(DeleteKeyFlickTarget target) {
    EditText editText = new EditText(requireContext());
    editText.setSingleLine(true);
    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    String initialValue;
    // A null target means a new entry, giving an empty field and the add title; otherwise the
    // field is prefilled with target.value and the edit title is used.
    if (target != null) {
      initialValue = target.value;
    } else {
      initialValue = null;
    }

    // A null value, whether from a missing target or an empty stored value, becomes an empty
    // field.
    editText.setText(initialValue == null ? "" : initialValue);
    // Puts the cursor after the existing text, e.g. at 3 for a prefilled value three characters
    // long.
    editText.setSelection(editText.getText().length());
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
    builder.setTitle(
            target == null
                    ? R.string.delete_key_flick_target_add_title
                    : R.string.delete_key_flick_target_edit_title
    );
    builder.setMessage(R.string.delete_key_flick_target_dialog_message);
    builder.setView(editText);
    // No listener is passed, so the save button does nothing of its own here.
    builder.setPositiveButton(R.string.save_string, null);
    builder.setNegativeButton(R.string.cancel_string, null);
    AlertDialog dialog = builder.create();
    // getClass() acts as a null check on the built dialog before the listener is attached.
    dialog.getClass();
    // The save button is wired up once the dialog is shown so it can validate before dismissing.
    dialog.setOnShowListener(
            new EditDialogShowListener(
                    dialog,
                    editText,
                    this,
                    target,
                    (byte) 1
            )
    );
    dialog.show();
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // locked re-check stops two threads from each creating one.
    if (generatedComponentHolder == null) {
      synchronized (componentLock) {
        if (generatedComponentHolder == null) {
          generatedComponentHolder = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentHolder.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only when the base context is gone and the flag is off; otherwise the wrapper
    // is returned, created first if needed.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    this.injectIfNeeded();
    return this.componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is passed through HiltUtils.wrapFactory together with this fragment
    // before it is returned.
    return HiltUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void injectIfNeeded() {
    // Runs its body once: later calls keep the first wrapper and flag, even if the base context
    // has since changed.
    if (componentManager == null) {
      componentManager = new InflaterContextWrapper(super.getContext(), this);
      disableGetContextFix = HiltUtils.needsGetContextFix(super.getContext());
    }
  }
}
