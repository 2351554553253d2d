/*
 * Provides a keyboard size and geometry settings screen with a live preview, where the user picks
 * a layout type and orientation and then edits size, position and alignment. In onCreate the
 * layout type comes from saved state, then from the "geometryKeyboard" argument, then defaults to
 * TENKEY. onCreate also decides portrait or landscape, locks the activity to that orientation and
 * opens two stores on the default SharedPreferences. onCreateView builds every view in code and
 * keeps them in fields that later methods reach through null checks. Edit mode moves the shared
 * preview frame into a full-screen overlay and back again. updateSize persists changes and
 * refreshes the preview, and updateWarnings recomputes the warning text from the resulting widths.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvino.custom_keyboard.data.KeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

import unnamed.ErrorReporter;
import unnamed.LifecycleOwnerHolder;
import unnamed.KeyboardCallbackTask;
import unnamed.LayoutController;
import unnamed.KeyboardLayoutState;
import unnamed.LayoutCallback;
import unnamed.StringFormatter;
import unnamed.WindowBoundsStore;
import unnamed.KeyboardSettings;
import unnamed.ButtonClickListener;
import unnamed.TextMacroImportJob;
import unnamed.SettingOverride;
import unnamed.EditContainer;
import unnamed.LayoutChangeDispatcher;
import unnamed.KeyboardPreferences;
import unnamed.RadioCheckListener;
import unnamed.SizeOrPosition;
import unnamed.HiltUtils;
import unnamed.CollectionUtils;
import unnamed.HiltFragmentBase3;
import unnamed.MoreButtonListener;
import unnamed.ArrayUtils;
import unnamed.CandidatePosition;
import unnamed.KeyboardLayoutView;
import unnamed.KeyboardMode;
import unnamed.EmptyLists;
import unnamed.ConverterHolder;
import unnamed.KeyboardPreviewView;
import unnamed.BasePreference;
import unnamed.SettingKeys;
import unnamed.SettingKey;
import unnamed.KeyboardSettingKeys;
import unnamed.ContextHelper;
import unnamed.StateHolder2;
import unnamed.RoundingUtils;
import unnamed.BackCallbackHandler;
import unnamed.KeyboardLayout2;
import unnamed.ObjectEquality;
import unnamed.KeyboardUtils;
import unnamed.ScrollContainer;
import unnamed.ArrayFactory;
import unnamed.BuildersKt;
import androidx.lifecycle.LifecycleKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

/**
 * View fields stay null until onCreateView builds them; most methods fail fast through
 * ObjectEquality.throwUninitialized when one is still missing, while rebuildBody, rebuildPreview,
 * refreshPreview and updateWarnings simply return early.
 */
public final class UnifiedKeyboardSettingsFragment extends HiltFragmentBase3 {
    /**
     * Holds the coroutine started by selectCustomLayout; it is cancelled before a new selection
     * starts and again in onDestroyView.
     */
    public Job collectJob;
    public KeyboardPreviewView keyboardPreview;
    public KeyboardLayoutView previewHandles;
    /**
     * A single instance created in onCreateView; it moves between previewHolder in normal mode and
     * the overlay's ScrollContainer in edit mode, and rebuildPreview replaces only its children.
     */
    public EditContainer previewFrame;
    public HorizontalScrollView previewHolder;
    public LinearLayout body;
    public LinearLayout customBox;
    public TextView warning;
    public TextView dragHint;
    public FrameLayout screen;
    public ScrollView normalScroll;
    public FrameLayout editOverlay;
    /**
     * Non-null exactly while the edit overlay is on screen; enterEditMode and exitEditMode use it
     * to ignore repeated calls.
     */
    public SizeOrPosition editMode;
    /**
     * Edit mode read from saved state in onCreate and applied in onViewCreated, once the views it
     * needs exist.
     */
    public SizeOrPosition pendingEditMode;
    /**
     * True only when enterEditMode hid an action bar that was showing, so leaving edit mode shows
     * it again without revealing a bar that was already hidden.
     */
    public boolean actionBarHidden;
    public BackCallbackHandler backCallback;
    /**
     * Set at the end of onCreateView and cleared in onDestroyView; showCustomError does nothing
     * while it is false.
     */
    public boolean viewsReady;
    public ConverterHolder settingsState;
    public StateHolder2 sizeStore;
    public KeyboardPreferences geometryStore;
    /**
     * When true, onCreateView leaves out the layout type selector.
     */
    public boolean isGojuonOrCustom;
    public boolean landscape;
    /**
     * Compared against each CustomKeyboardLayout's stable id in selectCustomLayout; it is restored
     * only from saved state, so a fresh instance starts with null.
     */
    public String customLayoutId;
    /**
     * Null means no custom layout is loaded; for CUSTOM this disables the edit card and keeps the
     * drag handles hidden.
     */
    public KeyboardLayout customLayout;
    public KeyboardLayout2 layoutType = KeyboardLayout2.TENKEY;
    /**
     * Starts at -1 and is replaced in onCreate; onDestroy puts this value back as the activity's
     * requested orientation.
     */
    public int originalOrientation = -1;
    /**
     * Elements are cast to CustomKeyboardLayout when searched in selectCustomLayout.
     */
    public List customLayouts = EmptyLists.INSTANCE;
    /**
     * Default values used until loadSizeAndGeometry reads the stored size for the current type and
     * orientation.
     */
    public KeyboardLayoutState keyboardSize = new KeyboardLayoutState();
    public KeyboardSettings geometry = new KeyboardSettings();

    public UnifiedKeyboardSettingsFragment() {
        super((byte) 12);
    }

    /**
     * Creates a child layout through StringFormatter with argument 1, gives it 16dp left and right
     * padding, appends it to parent and returns it for the caller to fill.
     */
    public static final LinearLayout addSection(Context context, LinearLayout parent, UnifiedKeyboardSettingsFragment fragment) {
        LinearLayout section = StringFormatter.createLinearLayout(context, 1);
        section.setPadding(fragment.dpToPx(16), 0, fragment.dpToPx(16), 0);
        parent.addView(section);
        return section;
    }

    /**
     * Builds an outlined text field for a decimal number, records its TextInputLayout in fields
     * and appends it to parent with an 8dp top margin; the returned edit text lets the caller read
     * the value later.
     */
    public static final TextInputEditText addNumberField(Context context, ArrayList fields, LinearLayout parent,
            UnifiedKeyboardSettingsFragment fragment, int hintResId, String text) {
        TextInputLayout inputLayout = new TextInputLayout(context, null, R.attr.textInputOutlinedStyle);
        inputLayout.setHint(fragment.getString(hintResId));
        // Mode 2 is TextInputLayout's outline box background.
        inputLayout.setBoxBackgroundMode(2);
        TextInputEditText editText = new TextInputEditText(context);
        editText.setText(text);
        // TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL
        editText.setInputType(8194);
        editText.setSingleLine(true);
        inputLayout.addView(editText);
        fields.add(inputLayout);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = fragment.dpToPx(8);
        parent.addView(inputLayout, params);
        return editText;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Id of the current navigation destination, or null when it cannot be resolved.
        Integer currentDestinationId;
        // findNavController throws when the fragment is not hosted by a navigation host, so any
        // failure just leaves the destination unknown.
        try {
            NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
            currentDestinationId = destination != null ? destination.getId() : null;
        } catch (Throwable e) {
            currentDestinationId = null;
        }
        final BaseBundle arguments = this.getArguments();
        String argumentType;
        if (arguments != null) {
            argumentType = arguments.getString("geometryKeyboard");
        }
        else {
            argumentType = null;
        }
        KeyboardLayout2 keyboardLayout2 = null;
        // Saved state takes precedence over the argument, so a recreated screen keeps the type the
        // user last chose.
        if (savedInstanceState != null) {
            final String savedType = savedInstanceState.getString("type");
            if (savedType != null) {
                try {
                    // valueOf throws for a name that is not a constant; the catch turns that into
                    // null so the next source is tried.
                    keyboardLayout2 = KeyboardLayout2.valueOf(savedType);
                } catch (Throwable e) {
                    keyboardLayout2 = null;
                }
            }
        }
        if (keyboardLayout2 == null && argumentType != null) {
            try {
                keyboardLayout2 = KeyboardLayout2.valueOf(argumentType);
            } catch (Throwable e) {
                keyboardLayout2 = null;
            }
        }
        // If neither source gives a valid name, TENKEY is used.
        if (keyboardLayout2 == null) {
            keyboardLayout2 = KeyboardLayout2.TENKEY;
        }
        layoutType = keyboardLayout2;
        isGojuonOrCustom = (keyboardLayout2 == KeyboardLayout2.GOJUON || keyboardLayout2 == KeyboardLayout2.CUSTOM);
        // Saved state decides when present; otherwise the keyboardSettingFragment destination
        // forces portrait, and landscape is chosen for keyboardSizeLandscapeFragment or when the
        // configuration orientation is 2 (landscape). Example: destination unknown (null) while
        // the device is in landscape gives false || true, which is landscape.
        landscape = savedInstanceState != null ? savedInstanceState.getBoolean("landscape")
                : (currentDestinationId == null || currentDestinationId.intValue() != R.id.keyboardSettingFragment)
                && (currentDestinationId != null && currentDestinationId.intValue() == R.id.keyboardSizeLandscapeFragment
                || this.getResources().getConfiguration().orientation == 2);
        customLayoutId = ((savedInstanceState != null) ? savedInstanceState.getString("custom") : null);
        SizeOrPosition savedEditMode = null;
        if (savedInstanceState != null) {
            final String savedMode = savedInstanceState.getString("editMode");
            if (savedMode != null) {
                try {
                    savedEditMode = SizeOrPosition.valueOf(savedMode);
                } catch (Throwable e) {
                    savedEditMode = null;
                }
            }
        }
        pendingEditMode = savedEditMode;
        originalOrientation = ((savedInstanceState != null) ? savedInstanceState.getInt("originalOrientation") : this.requireActivity().getRequestedOrientation());
        final Context sizeContext = this.requireContext();
        // Both stores wrap the same default SharedPreferences: sizeStore holds per-kind sizes and
        // geometryStore holds per-mode geometry.
        sizeStore = new StateHolder2(Objects.requireNonNull(PreferenceManager.getDefaultSharedPreferences(sizeContext)));
        final Context geometryContext = this.requireContext();
        geometryStore = new KeyboardPreferences(Objects.requireNonNull(PreferenceManager.getDefaultSharedPreferences(geometryContext)));
        // Orientation 0 is landscape and 1 is portrait, so the activity rotates to match the
        // orientation being edited.
        this.requireActivity().setRequestedOrientation(landscape ? 0 : 1);
    }

    /**
     * Section heading: 16sp text with 10dp above and 3dp below.
     */
    public final TextView createLabel(final int textResId) {
        final TextView textView = new TextView(this.requireContext());
        textView.setText(textResId);
        textView.setTextSize(16.0f);
        textView.setPadding(0, this.dpToPx(10), 0, this.dpToPx(3));
        return textView;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final Context context = this.requireContext();
        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(0, this.dpToPx(8), 0, this.dpToPx(24));
        final LinearLayout linearLayout2 = addSection(context, linearLayout, this);
        if (!isGojuonOrCustom) {
            linearLayout2.addView(this.createLabel(R.string.keyboard_layout_type));
            // The pair's first value is the RadioButton id that check() and the listener work
            // with: 1 tenkey, 2 qwerty, 3 sumire, 4 romaji, 5 morse.
            final RadioGroup createRadioGroup = this.createRadioGroup(ArrayUtils.listOf(new Pair[] { new Pair<>(1, R.string.keyboard_layout_tenkey), new Pair<>(2, R.string.keyboard_layout_qwerty), new Pair<>(3, R.string.keyboard_layout_sumire), new Pair<>(4, R.string.keyboard_layout_romaji), new Pair<>(5, R.string.keyboard_layout_morse) }), true);
            createRadioGroup.setId(R.id.keyboard_layout_type_selector);
            // Maps layoutType ordinals to button ids, matching the ordinals toKeyboardKind uses: 0
            // gives qwerty 2, 1 gives romaji 4, 3 gives sumire 3, 6 gives morse 5, and any other
            // ordinal gives tenkey 1.
            final int ordinal = layoutType.ordinal();
            int n;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 3) {
                        if (ordinal == 6) {
                            n = 5;
                        }
                        else {
                            n = 1;
                        }
                    }
                    else {
                        n = 3;
                    }
                }
                else {
                    n = 4;
                }
            }
            else {
                n = 2;
            }
            // The initial check happens before the listener is attached, so setting up the screen
            // fires no change callback.
            createRadioGroup.check(n);
            linearLayout2.addView(createRadioGroup);
            createRadioGroup.setOnCheckedChangeListener(new RadioCheckListener(this, (byte) 1));
        }
        final RadioGroup createRadioGroup2 = this.createRadioGroup(ArrayUtils.listOf(new Pair[] { new Pair<>(1, R.string.keyboard_geometry_portrait), new Pair<>(2, R.string.keyboard_geometry_landscape) }), false);
        createRadioGroup2.setId(R.id.keyboard_layout_orientation_selector);
        // Button 2 is landscape and 1 is portrait; here too the check comes before the listener so
        // the initial state is not reported as a change.
        createRadioGroup2.check(landscape ? 2 : 1);
        linearLayout2.addView(createRadioGroup2);
        createRadioGroup2.setOnCheckedChangeListener(new RadioCheckListener(this, (byte) 2));
        final MaterialButton view = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
        view.setAllCaps(false);
        view.setText(R.string.keyboard_layout_split_settings);
        view.setOnClickListener(new ButtonClickListener(this, (byte) 2));
        linearLayout2.addView(view);
        (customBox = addSection(context, linearLayout, this)).setVisibility((layoutType == KeyboardLayout2.CUSTOM) ? 0 : 8);
        previewFrame = new EditContainer(context, new LayoutController(this, (byte) 1));
        final HorizontalScrollView previewHolder = new HorizontalScrollView(context);
        previewHolder.setHorizontalScrollBarEnabled(false);
        final EditContainer previewFrame = this.previewFrame;
        if (previewFrame == null) {
            ObjectEquality.throwUninitialized("previewFrame");
            throw null;
        }
        // The frame is as wide as the display's long side in landscape or short side in portrait,
        // whatever the current rotation; the HorizontalScrollView lets it be panned when that is
        // wider than the window.
        previewHolder.addView(previewFrame, new ViewGroup.LayoutParams(this.previewWidth(), -2));
        this.previewHolder = previewHolder;
        linearLayout.addView(previewHolder, new LinearLayout.LayoutParams(-1, -2));
        final LinearLayout linearLayout3 = addSection(context, linearLayout, this);
        // Added without text here; only the field keeps a handle to it.
        final TextView dragHint = new TextView(context);
        linearLayout3.addView(dragHint);
        this.dragHint = dragHint;
        final TextView textView = new TextView(context);
        textView.setText(R.string.keyboard_layout_drag_hint);
        textView.setPadding(0, this.dpToPx(4), 0, this.dpToPx(8));
        linearLayout3.addView(textView);
        final LinearLayout body = new LinearLayout(context);
        body.setOrientation(1);
        this.body = body;
        linearLayout3.addView(body);
        final TextView warning = new TextView(context);
        warning.setPadding(0, this.dpToPx(8), 0, this.dpToPx(8));
        this.warning = warning;
        linearLayout3.addView(warning);
        // Stored values must be loaded before the preview is built, because rebuildPreview passes
        // keyboardSize and geometry to the preview; the body and its warnings depend on them too.
        // viewsReady is set only after all three steps.
        this.loadSizeAndGeometry();
        this.rebuildPreview();
        this.rebuildBody();
        viewsReady = true;
        final ScrollView view2 = new ScrollView(context);
        view2.setFillViewport(true);
        view2.addView(linearLayout);
        normalScroll = view2;
        // The FrameLayout lets enterEditMode layer a full-screen overlay over normalScroll instead
        // of replacing the content.
        final FrameLayout screen = new FrameLayout(context);
        final ScrollView normalScroll = this.normalScroll;
        if (normalScroll == null) {
            ObjectEquality.throwUninitialized("normalScroll");
            throw null;
        }
        screen.addView(normalScroll, new FrameLayout.LayoutParams(-1, -1));
        this.screen = screen;
        return screen;
    }

    /**
     * Called after each persisted size change and when leaving edit mode; it discards and rebuilds
     * the summary row, the CUSTOM note, the edit card and the alignment selector so they show the
     * current keyboardSize, then refreshes the warnings.
     */
    public final void rebuildBody() {
        final LinearLayout body = this.body;
        if (body == null) {
            return;
        }
        body.removeAllViews();
        final LinearLayout linearLayout = new LinearLayout(this.requireContext());
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        final TextView view = new TextView(this.requireContext());
        // The format string receives height first and widthPercent second.
        view.setText(this.getString(R.string.keyboard_layout_size_value, Integer.valueOf(keyboardSize.height), Integer.valueOf(keyboardSize.widthPercent)));
        view.setTextSize(16.0f);
        linearLayout.addView(view, new LinearLayout.LayoutParams(0, -2, 1.0f));
        final ImageButton view2 = new ImageButton(this.requireContext());
        view2.setId(R.id.keyboard_layout_more);
        view2.setImageResource(com.obvino.core.R.drawable.more_vert_24px);
        view2.setContentDescription(this.getString(R.string.keyboard_layout_more));
        // Color 0 is fully transparent, so only the icon is drawn.
        view2.setBackgroundColor(0);
        view2.setOnClickListener(new MoreButtonListener(view2, this, (byte) 22));
        linearLayout.addView(view2, new LinearLayout.LayoutParams(this.dpToPx(48), this.dpToPx(48)));
        final LinearLayout body2 = this.body;
        if (body2 == null) {
            ObjectEquality.throwUninitialized("body");
            throw null;
        }
        body2.addView(linearLayout);
        if (layoutType == KeyboardLayout2.CUSTOM) {
            final LinearLayout body3 = this.body;
            if (body3 == null) {
                ObjectEquality.throwUninitialized("body");
                throw null;
            }
            final TextView view3 = new TextView(this.requireContext());
            view3.setText(R.string.keyboard_layout_custom_shared);
            body3.addView(view3);
        }
        final LinearLayout body4 = this.body;
        if (body4 == null) {
            ObjectEquality.throwUninitialized("body");
            throw null;
        }
        final Context context = this.requireContext();
        final MaterialCardView materialCardView = new MaterialCardView(context);
        materialCardView.setId(R.id.keyboard_layout_edit_size);
        materialCardView.setRadius(materialCardView.getResources().getDimension(R.dimen.settings_card_corner_radius));
        materialCardView.setStrokeWidth(materialCardView.getResources().getDimensionPixelSize(R.dimen.settings_card_stroke_width));
        materialCardView.setStrokeColor(ContextHelper.resolveColor(materialCardView.getContext(), R.attr.colorOutline, -3355444));
        materialCardView.setCardBackgroundColor(ContextHelper.resolveColor(materialCardView.getContext(), R.attr.colorSurface, -1));
        materialCardView.setClickable(true);
        materialCardView.setFocusable(true);
        // The card is disabled only for CUSTOM without a loaded layout, and is then drawn at 45%
        // opacity.
        materialCardView.setEnabled(layoutType != KeyboardLayout2.CUSTOM || customLayout != null);
        float alpha;
        if (materialCardView.isEnabled()) {
            alpha = 1.0f;
        }
        else {
            alpha = 0.45f;
        }
        materialCardView.setAlpha(alpha);
        // Title and summary are joined as one description for accessibility, because the card
        // itself is the clickable element.
        materialCardView.setContentDescription(this.getString(R.string.keyboard_layout_edit_combined) + ". " + this.getString(R.string.keyboard_layout_edit_combined_summary));
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = this.dpToPx(8);
        materialCardView.setLayoutParams(layoutParams);
        final LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(0);
        linearLayout2.setGravity(16);
        linearLayout2.setPadding(this.dpToPx(16), this.dpToPx(12), this.dpToPx(16), this.dpToPx(12));
        final ImageView view4 = new ImageView(context);
        view4.setImageResource(R.drawable.composing_guide_edit);
        view4.setImageTintList(ColorStateList.valueOf(ContextHelper.resolveColor(view4.getContext(), R.attr.colorPrimary, -12303292)));
        linearLayout2.addView(view4, new LinearLayout.LayoutParams(this.dpToPx(24), this.dpToPx(24)));
        final LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(1);
        linearLayout3.setPadding(this.dpToPx(16), 0, 0, 0);
        final TextView view5 = new TextView(context);
        view5.setText(R.string.keyboard_layout_edit_combined);
        view5.setTextSize(16.0f);
        view5.setTextColor(ContextHelper.resolveColor(view5.getContext(), R.attr.colorOnSurface, -16777216));
        linearLayout3.addView(view5);
        final TextView view6 = new TextView(context);
        view6.setText(R.string.keyboard_layout_edit_combined_summary);
        view6.setTextSize(13.0f);
        view6.setTextColor(ContextHelper.resolveColor(view6.getContext(), R.attr.colorOnSurfaceVariant, -12303292));
        linearLayout3.addView(view6);
        linearLayout2.addView(linearLayout3, new LinearLayout.LayoutParams(0, -2, 1.0f));
        materialCardView.addView(linearLayout2);
        materialCardView.setOnClickListener(new ButtonClickListener(this));
        body4.addView(materialCardView);
        final LinearLayout body5 = this.body;
        if (body5 == null) {
            ObjectEquality.throwUninitialized("body");
            throw null;
        }
        body5.addView(this.createLabel(R.string.keyboard_layout_alignment));
        final RadioGroup createRadioGroup = this.createRadioGroup(ArrayUtils.listOf(new Pair[] { new Pair<>(1, R.string.keyboard_layout_align_start), new Pair<>(2, R.string.keyboard_layout_align_end) }), false);
        int n;
        // Button 2 means aligned to the end and 1 to the start, following keyboardSize.alignEnd.
        if (keyboardSize.alignEnd) {
            n = 2;
        }
        else {
            n = 1;
        }
        createRadioGroup.check(n);
        // As with the other selectors, the listener is attached after the initial check.
        createRadioGroup.setOnCheckedChangeListener(new RadioCheckListener(this, (byte) 0));
        final LinearLayout body6 = this.body;
        if (body6 == null) {
            ObjectEquality.throwUninitialized("body");
            throw null;
        }
        body6.addView(createRadioGroup);
        // Runs last so the warning text matches the size and geometry the rebuilt body shows.
        this.updateWarnings();
    }

    @Override
    public final void onDestroy() {
        Activity activity = this.getActivity();
        if (activity != null) {
            if (activity.isChangingConfigurations()) {
                activity = null;
            }
            if (activity != null) {
                activity.setRequestedOrientation(originalOrientation);
            }
        }
        super.onDestroy();
    }

    /**
     * Multiplies by the display density and rounds. Example: 16dp at density 2.75 gives 44px.
     */
    public final int dpToPx(final int n) {
        return RoundingUtils.roundToInt(n * this.getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onDestroyView() {
        if (editMode != null && actionBarHidden) {
            final Activity activity = this.getActivity();
            final AppCompatActivity baseActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
            if (baseActivity != null) {
                final ActionBar actionBar = baseActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
            }
        }
        editMode = null;
        viewsReady = false;
        // Stops any custom layout load still bound to this view.
        final kotlinx.coroutines.Job job = this.collectJob;
        if (job != null) {
            job.cancel(null);
        }
        backCallback = null;
        super.onDestroyView();
    }

    /**
     * Does nothing if already editing. Otherwise it enables the back callback, hides a showing
     * action bar and moves previewFrame into a new full-screen overlay over the hidden
     * normalScroll. The overlay has a top bar with a hint and a Done button, and the handles are
     * switched to the requested mode.
     */
    public final void enterEditMode(final SizeOrPosition editMode) {
        if (this.editMode != null) {
            return;
        }
        final Context context = this.requireContext();
        this.editMode = editMode;
        final BackCallbackHandler backCallback = this.backCallback;
        if (backCallback != null) {
            // The back callback is enabled before the overlay is built, and its dispatcher is run
            // if one is set.
            backCallback.setEnabled(true);
            final Function0 dispatcher = backCallback.dispatcher;
            if (dispatcher != null) {
                dispatcher.invoke();
            }
        }
        final Activity activity = this.getActivity();
        final AppCompatActivity baseActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        ActionBar actionBar;
        if (baseActivity != null) {
            actionBar = baseActivity.getSupportActionBar();
        }
        else {
            actionBar = null;
        }
        boolean actionBarHidden;
        if (actionBar != null) {
            // Records whether the bar was showing; a bar that was already hidden leaves the flag
            // false, so exitEditMode will not show it.
            actionBarHidden = actionBar.isShowing();
        }
        else {
            actionBarHidden = false;
        }
        this.actionBarHidden = actionBarHidden;
        if (actionBarHidden && actionBar != null) {
            actionBar.hide();
        }
        final HorizontalScrollView previewHolder = this.previewHolder;
        if (previewHolder == null) {
            ObjectEquality.throwUninitialized("previewHolder");
            throw null;
        }
        final EditContainer previewFrame = this.previewFrame;
        if (previewFrame == null) {
            ObjectEquality.throwUninitialized("previewFrame");
            throw null;
        }
        // A view can have only one parent and addView throws otherwise, so the frame must leave
        // previewHolder before the ScrollContainer takes it.
        previewHolder.removeView(previewFrame);
        final ScrollView normalScroll = this.normalScroll;
        if (normalScroll == null) {
            ObjectEquality.throwUninitialized("normalScroll");
            throw null;
        }
        normalScroll.setVisibility(8);
        final FrameLayout frameLayout = new FrameLayout(context);
        final EditContainer previewFrame2 = this.previewFrame;
        if (previewFrame2 == null) {
            ObjectEquality.throwUninitialized("previewFrame");
            throw null;
        }
        final int width = this.previewWidth();
        frameLayout.addView(new ScrollContainer(context, previewFrame2, width), new FrameLayout.LayoutParams(-1, -1));
        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        linearLayout.setPadding(this.dpToPx(16), this.dpToPx(4), this.dpToPx(12), this.dpToPx(4));
        final TextView view = new TextView(context);
        // Ordinal 0 shows the size hint, 1 the position hint and 2 the combined summary; any other
        // ordinal goes to ErrorReporter.noWhenBranchMatched and the method returns.
        final int ordinal = editMode.ordinal();
        int n;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    ErrorReporter.noWhenBranchMatched();
                    return;
                }
                n = R.string.keyboard_layout_edit_combined_summary;
            }
            else {
                n = R.string.keyboard_layout_edit_position_hint;
            }
        }
        else {
            n = R.string.keyboard_layout_edit_size_hint;
        }
        view.setText(n);
        view.setTextSize(14.0f);
        linearLayout.addView(view, new LinearLayout.LayoutParams(0, -2, 1.0f));
        final MaterialButton view2 = new MaterialButton(context);
        view2.setId(R.id.keyboard_layout_edit_done);
        view2.setText(R.string.keyboard_layout_done);
        view2.setAllCaps(false);
        view2.setOnClickListener(new ButtonClickListener(this, (byte) 1));
        linearLayout.addView(view2, new LinearLayout.LayoutParams(-2, -2));
        // Gravity 48 is TOP, so the hint and Done bar sit above the scrolling preview.
        frameLayout.addView(linearLayout, new FrameLayout.LayoutParams(-1, -2, 48));
        final FrameLayout screen = this.screen;
        if (screen == null) {
            ObjectEquality.throwUninitialized("screen");
            throw null;
        }
        screen.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
        editOverlay = frameLayout;
        final KeyboardLayoutView previewHandles = this.previewHandles;
        if (previewHandles == null) {
            ObjectEquality.throwUninitialized("handles");
            throw null;
        }
        previewHandles.setMode(editMode);
        final View previewHandles2 = this.previewHandles;
        if (previewHandles2 == null) {
            ObjectEquality.throwUninitialized("handles");
            throw null;
        }
        // The handles stay hidden while a CUSTOM screen has no loaded layout, since there is
        // nothing to drag.
        previewHandles2.setVisibility(layoutType == KeyboardLayout2.CUSTOM && customLayout == null ? 8 : 0);
        this.refreshPreview();
    }

    /**
     * Does nothing outside edit mode. It undoes enterEditMode step by step, then rebuilds the body
     * and refreshes the preview so values changed while editing appear in the normal screen.
     */
    public final void exitEditMode() {
        if (editMode == null) {
            return;
        }
        final EditContainer previewFrame = this.previewFrame;
        if (previewFrame == null) {
            ObjectEquality.throwUninitialized("previewFrame");
            throw null;
        }
        // The frame is detached from whatever parent holds it at this point, and only when that
        // parent is a ViewGroup.
        final ViewParent parent = previewFrame.getParent();
        ViewGroup parentGroup;
        if (parent instanceof ViewGroup) {
            parentGroup = (ViewGroup) parent;
        }
        else {
            parentGroup = null;
        }
        if (parentGroup != null) {
            final EditContainer previewFrame2 = this.previewFrame;
            if (previewFrame2 == null) {
                ObjectEquality.throwUninitialized("previewFrame");
                throw null;
            }
            parentGroup.removeView(previewFrame2);
        }
        final FrameLayout screen = this.screen;
        if (screen == null) {
            ObjectEquality.throwUninitialized("screen");
            throw null;
        }
        // Removing the overlay also discards its ScrollContainer and Done bar; a later
        // enterEditMode builds new ones.
        screen.removeView(editOverlay);
        editOverlay = null;
        final HorizontalScrollView previewHolder = this.previewHolder;
        if (previewHolder == null) {
            ObjectEquality.throwUninitialized("previewHolder");
            throw null;
        }
        final EditContainer previewFrame3 = this.previewFrame;
        if (previewFrame3 == null) {
            ObjectEquality.throwUninitialized("previewFrame");
            throw null;
        }
        // Reattached with the current previewWidth, the same sizing onCreateView used.
        previewHolder.addView(previewFrame3, new ViewGroup.LayoutParams(this.previewWidth(), -2));
        editMode = null;
        final KeyboardLayoutView previewHandles = this.previewHandles;
        if (previewHandles == null) {
            ObjectEquality.throwUninitialized("handles");
            throw null;
        }
        previewHandles.setMode(null);
        final View previewHandles2 = this.previewHandles;
        if (previewHandles2 == null) {
            ObjectEquality.throwUninitialized("handles");
            throw null;
        }
        // Outside edit mode the handles are always hidden, which matches the rule rebuildPreview
        // applies.
        previewHandles2.setVisibility(8);
        final ScrollView normalScroll = this.normalScroll;
        if (normalScroll == null) {
            ObjectEquality.throwUninitialized("normalScroll");
            throw null;
        }
        normalScroll.setVisibility(0);
        final BackCallbackHandler backCallback = this.backCallback;
        if (backCallback != null) {
            backCallback.setEnabled(false);
            final Function0 dispatcher = backCallback.dispatcher;
            if (dispatcher != null) {
                dispatcher.invoke();
            }
        }
        // The action bar is shown again only if enterEditMode hid it; the flag is then cleared.
        if (actionBarHidden) {
            final Activity activity = this.getActivity();
            final AppCompatActivity baseActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
            if (baseActivity != null) {
                final ActionBar actionBar = baseActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
            }
        }
        actionBarHidden = false;
        this.rebuildBody();
        this.refreshPreview();
    }

    /**
     * Cancels any earlier load and clears customLayout. If the preview exists, it hides the
     * handles and redraws so the screen shows the unloaded state. It then looks for the layout
     * whose stable id equals customLayoutId and launches a TextMacroImportJob for it on the view
     * lifecycle scope.
     */
    public final void selectCustomLayout() {
        final kotlinx.coroutines.Job job = this.collectJob;
        if (job != null) {
            job.cancel(null);
        }
        customLayout = null;
        final View previewHandles = this.previewHandles;
        if (previewHandles != null) {
            previewHandles.setVisibility(8);
            this.refreshPreview();
            this.rebuildBody();
        }
        // A linear search where the first match wins.
        final Iterator iterator = customLayouts.iterator();
        CustomKeyboardLayout customKeyboardLayout = null;
        while (iterator.hasNext()) {
            final CustomKeyboardLayout candidate = (CustomKeyboardLayout) iterator.next();
            if (ObjectEquality.areEqual(candidate.getStableId(), customLayoutId)) {
                customKeyboardLayout = candidate;
                break;
            }
        }
        // With no match there is nothing to edit, so edit mode is left and no job starts.
        if (customKeyboardLayout == null) {
            if (editMode != null) {
                this.exitEditMode();
            }
            return;
        }
        final LifecycleOwnerHolder owner = this.getViewLifecycleOwner();
        // initialize() is called before the owner's lifecycleRegistry is read to get the coroutine
        // scope.
        owner.initialize();
        this.collectJob = BuildersKt.launch(LifecycleKt.getCoroutineScope(owner.lifecycleRegistry), null, null, new TextMacroImportJob(this, customKeyboardLayout, null, (byte) 27), 3);
    }

    /**
     * Reads the size stored for this layout kind and orientation, then the geometry for the
     * matching KeyboardMode. Ordinals 0 and 1 both read QWERTY geometry, 2 reads TENKEY and 3
     * reads SUMIRE; other types get a default KeyboardSettings that is not read from storage.
     */
    public final void loadSizeAndGeometry() {
        final StateHolder2 sizeStore = this.sizeStore;
        if (sizeStore == null) {
            ObjectEquality.throwUninitialized("sizes");
            throw null;
        }
        keyboardSize = sizeStore.readSettings(this.toKeyboardKind(), landscape);
        final int ordinal = layoutType.ordinal();
        KeyboardMode keyboardMode;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        keyboardMode = null;
                    }
                    else {
                        keyboardMode = KeyboardMode.SUMIRE;
                    }
                }
                else {
                    keyboardMode = KeyboardMode.TENKEY;
                }
            }
            else {
                keyboardMode = KeyboardMode.QWERTY;
            }
        }
        else {
            keyboardMode = KeyboardMode.QWERTY;
        }
        KeyboardSettings settings;
        if (keyboardMode != null) {
            final KeyboardPreferences geometryStore = this.geometryStore;
            if (geometryStore == null) {
                ObjectEquality.throwUninitialized("geometries");
                throw null;
            }
            settings = geometryStore.loadSettings(keyboardMode, landscape);
        }
        else {
            settings = new KeyboardSettings();
        }
        geometry = settings;
    }

    /**
     * Picks a side of the display according to the chosen orientation rather than the current
     * rotation. Example: a 1080x2400 display gives 2400 in landscape and 1080 in portrait.
     */
    public final int previewWidth() {
        final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        if (landscape) {
            return Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        bundle.putString("type", this.layoutType.name());
        bundle.putBoolean("landscape", this.landscape);
        bundle.putString("custom", this.customLayoutId);
        final SizeOrPosition editMode = this.editMode;
        String modeName;
        if (editMode != null) {
            modeName = editMode.name();
        }
        else {
            modeName = null;
        }
        bundle.putString("editMode", modeName);
        bundle.putInt("originalOrientation", this.originalOrientation);
    }

    /**
     * Each Pair is (button id, string resource). Vertical groups stack full-width buttons, while
     * horizontal groups share the row equally by weight 1. Ids repeat between groups, but check()
     * and the listener look only within their own group.
     */
    public final RadioGroup createRadioGroup(final List list, final boolean vertical) {
        final RadioGroup group = new RadioGroup(this.requireContext());
        group.setOrientation(vertical ? 1 : 0);
        for (final Pair pair : (List<Pair>) list) {
            final int id = ((Number) pair.component1()).intValue();
            final int textResId = ((Number) pair.component2()).intValue();
            final RadioButton view = new RadioButton(group.getContext());
            view.setId(id);
            view.setText(textResId);
            group.addView(view, vertical ? new RadioGroup.LayoutParams(-1, -2) : new RadioGroup.LayoutParams(0, -2, 1.0f));
        }
        return group;
    }

    /**
     * Replaces the preview and handle views inside previewFrame with new ones for the current
     * layoutType, for example after the type changes. The frame is resized only while it sits in
     * previewHolder; in edit mode the ScrollContainer's sizing is left alone.
     */
    public final void rebuildPreview() {
        final View frame = this.previewFrame;
        if (frame == null) {
            return;
        }
        final ViewParent parent = frame.getParent();
        if ((parent instanceof HorizontalScrollView ? (HorizontalScrollView) parent : null) != null) {
            final EditContainer previewFrame = this.previewFrame;
            if (previewFrame == null) {
                ObjectEquality.throwUninitialized("previewFrame");
                throw null;
            }
            final ViewGroup.LayoutParams layoutParams = previewFrame.getLayoutParams();
            layoutParams.width = this.previewWidth();
            previewFrame.setLayoutParams(layoutParams);
        }
        final EditContainer previewFrame2 = this.previewFrame;
        if (previewFrame2 == null) {
            ObjectEquality.throwUninitialized("previewFrame");
            throw null;
        }
        previewFrame2.removeAllViews();
        final KeyboardPreviewView view2 = new KeyboardPreviewView(this.requireContext(), layoutType);
        view2.setId(R.id.keyboard_layout_preview);
        keyboardPreview = view2;
        // The layout-change listener is attached before the preview joins the hierarchy, so it
        // sees the first layout pass.
        view2.addOnLayoutChangeListener(new LayoutChangeDispatcher(this, (byte) 9));
        final EditContainer previewFrame3 = this.previewFrame;
        if (previewFrame3 == null) {
            ObjectEquality.throwUninitialized("previewFrame");
            throw null;
        }
        final KeyboardPreviewView keyboardPreview = this.keyboardPreview;
        if (keyboardPreview == null) {
            ObjectEquality.throwUninitialized("preview");
            throw null;
        }
        previewFrame3.addView(keyboardPreview, new FrameLayout.LayoutParams(-1, -2));
        final Context context = this.requireContext();
        final KeyboardPreviewView preview = this.keyboardPreview;
        if (preview == null) {
            ObjectEquality.throwUninitialized("preview");
            throw null;
        }
        // The handles are built over this preview with controller and callback objects bound to
        // the fragment; they are added after the preview with zero initial height.
        final KeyboardLayoutView handles = new KeyboardLayoutView(context, preview, new LayoutController(this, (byte) 0), new LayoutCallback(this, (byte) 0), new LayoutCallback(this, (byte) 1));
        handles.setId(R.id.keyboard_layout_handles);
        handles.setMode(editMode);
        // Visible only in edit mode, and for CUSTOM only when a layout is loaded.
        handles.setVisibility(editMode != null && (layoutType != KeyboardLayout2.CUSTOM || customLayout != null) ? 0 : 8);
        previewHandles = handles;
        final EditContainer previewFrame4 = this.previewFrame;
        if (previewFrame4 == null) {
            ObjectEquality.throwUninitialized("previewFrame");
            throw null;
        }
        previewFrame4.addView(handles, new FrameLayout.LayoutParams(-1, 0));
        this.refreshPreview();
    }

    /**
     * Ignored until the views are ready and after they are destroyed. Otherwise it drops the
     * custom layout, leaves edit mode, hides the handles, redraws and appends the error text to
     * customBox.
     */
    public final void showCustomError() {
        if (!viewsReady) {
            return;
        }
        customLayout = null;
        if (editMode != null) {
            this.exitEditMode();
        }
        final KeyboardLayoutView previewHandles = this.previewHandles;
        if (previewHandles == null) {
            ObjectEquality.throwUninitialized("handles");
            throw null;
        }
        previewHandles.setVisibility(8);
        this.refreshPreview();
        this.rebuildBody();
        final LinearLayout customBox = this.customBox;
        if (customBox == null) {
            ObjectEquality.throwUninitialized("customBox");
            throw null;
        }
        final TextView view = new TextView(this.requireContext());
        view.setText(R.string.keyboard_layout_custom_error);
        customBox.addView(view);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        final Activity activity = this.getActivity();
        final AppCompatActivity baseActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        if (baseActivity != null) {
            final ActionBar actionBar = baseActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(actionBar.getThemedContext().getString(R.string.keyboard_layout_settings_title));
            }
        }
        final BackCallbackHandler backCallback = new BackCallbackHandler(this, (byte) 6);
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), backCallback);
        // The field is set before the pending edit mode is replayed, so enterEditMode can enable
        // this callback.
        this.backCallback = backCallback;
        if (layoutType == KeyboardLayout2.CUSTOM) {
            final LifecycleOwnerHolder owner = this.getViewLifecycleOwner();
            owner.initialize();
            BuildersKt.launch(LifecycleKt.getCoroutineScope(owner.lifecycleRegistry), null, null, new KeyboardCallbackTask((byte) 21, null, this), 3);
        }
        // Cleared before use, so a later onViewCreated does not enter edit mode a second time.
        final SizeOrPosition pendingEditMode = this.pendingEditMode;
        if (pendingEditMode != null) {
            this.pendingEditMode = null;
            this.enterEditMode(pendingEditMode);
        }
    }

    /**
     * Maps the layout type to the key used to store sizes: 0 gives QWERTY, 1 ROMAJI, 3 SUMIRE, 4
     * GOJUON, 5 CUSTOM, 6 MORSE, and any other ordinal TENKEY. loadSizeAndGeometry and updateSize
     * both use it, so each kind and orientation keeps its own size.
     */
    public final SettingKey toKeyboardKind() {
        final int ordinal = layoutType.ordinal();
        SettingKey settingKey;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                settingKey = SettingKey.TENKEY;
                            }
                            else {
                                settingKey = SettingKey.MORSE;
                            }
                        }
                        else {
                            settingKey = SettingKey.CUSTOM;
                        }
                    }
                    else {
                        settingKey = SettingKey.GOJUON;
                    }
                }
                else {
                    settingKey = SettingKey.SUMIRE;
                }
            }
            else {
                settingKey = SettingKey.ROMAJI;
            }
        }
        else {
            settingKey = SettingKey.QWERTY;
        }
        return settingKey;
    }

    /**
     * Pushes geometry, orientation, clamped width percent, alignment, the full size and the custom
     * layout into the preview, then redraws the handles. Width percent is clamped to 1..100, so 0
     * becomes 1 and 120 becomes 100.
     */
    public final void refreshPreview() {
        final KeyboardPreviewView keyboardPreview = this.keyboardPreview;
        if (keyboardPreview == null) {
            return;
        }
        final KeyboardLayoutState size = keyboardSize;
        keyboardPreview.applyConfig(geometry, landscape, KeyboardUtils.coerceInInt(size.widthPercent, 1, 100), size.alignEnd, size, customLayout);
        final KeyboardLayoutView previewHandles = this.previewHandles;
        if (previewHandles == null) {
            ObjectEquality.throwUninitialized("handles");
            throw null;
        }
        previewHandles.invalidate();
        // Warnings are updated only once the warning view exists.
        if (warning != null) {
            this.updateWarnings();
        }
    }

    /**
     * Always replaces the in-memory size and refreshes the preview. With persist false nothing is
     * written and the body text stays unchanged; with persist true the size is saved and the body
     * rebuilt so its summary shows the new numbers.
     */
    public final void updateSize(final KeyboardLayoutState size, final boolean persist) {
        keyboardSize = size;
        if (persist) {
            final StateHolder2 sizeStore = this.sizeStore;
            if (sizeStore == null) {
                ObjectEquality.throwUninitialized("sizes");
                throw null;
            }
            final SettingKey kind = this.toKeyboardKind();
            final boolean landscape = this.landscape;
            final SettingOverride override = KeyboardSettingKeys.presetFor(kind);
            // Kinds with a preset override are saved through the WindowBoundsStore in
            // sizeStore.secondary instead of through individual preference keys.
            if (override != null) {
                ((WindowBoundsStore) sizeStore.secondary).save(override, landscape, size);
            }
            else {
                final SettingKeys keys = KeyboardSettingKeys.keysFor(kind, landscape);
                // Reads the stored values and writes only the fields that differ; if nothing
                // changed, no editor is opened.
                final KeyboardLayoutState stored = sizeStore.readSettings(kind, landscape);
                // Only changed values are written back.
                if (!stored.equals(size)) {
                    final SharedPreferences.Editor editor = ((SharedPreferences) sizeStore.primary).edit();
                    if (stored.height != size.height) {
                        editor.putInt(keys.heightKey, size.height);
                    }
                    if (stored.widthPercent != size.widthPercent) {
                        editor.putInt(keys.widthPercentKey, size.widthPercent);
                    }
                    if (stored.verticalOffset != size.verticalOffset) {
                        editor.putInt(keys.verticalOffsetKey, size.verticalOffset);
                    }
                    if (stored.marginStart != size.marginStart) {
                        editor.putInt(keys.marginStartKey, size.marginStart);
                    }
                    if (stored.marginEnd != size.marginEnd) {
                        editor.putInt(keys.marginEndKey, size.marginEnd);
                    }
                    if (stored.alignEnd != size.alignEnd) {
                        editor.putBoolean(keys.alignEndKey, size.alignEnd);
                    }
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();
                }
            }
            this.rebuildBody();
        }
        this.refreshPreview();
    }

    /**
     * Works out the keyboard width after margins and width percent, then the split gap the QWERTY
     * geometry asks for, clamped so at least 240dp of keys remain. It then collects warnings for
     * each layout type and shows them one per line.
     */
    public final void updateWarnings() {
        if (this.warning == null) {
            return;
        }
        final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int screenWidth;
        if (landscape) {
            screenWidth = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        else {
            screenWidth = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        final float width = screenWidth;
        final KeyboardLayoutState keyboardSize = this.keyboardSize;
        final int margins = keyboardSize.marginStart + keyboardSize.marginEnd;
        // A negative margin sum counts as zero, and the available width is never below 1px.
        final float available = width - (margins < 0 ? 0 : margins) * displayMetrics.density;
        final float availableWidth = available < 1.0f ? 1.0f : available;
        // Example at density 2.0 in portrait on a 1080px-wide display: margins 8+8dp take 32px,
        // leaving 1048; at 100% the keyboard is min(1048, 1080) = 1048px.
        final float keyboardWidth = Math.min(availableWidth, KeyboardUtils.coerceInInt(keyboardSize.widthPercent, 1, 100) * screenWidth / 100.0f);
        // Continuing the example, a 20% split asks for 209.6px; the cap is 1048 - 480 = 568px, so
        // the gap stays 209.6.
        final float requestedGap = geometry.split.getSplitPercent() * keyboardWidth / 100.0f;
        // Split gap leaves at least 240dp of keys.
        final float maxGap = keyboardWidth - displayMetrics.density * 240.0f;
        final float gap = Math.min(requestedGap, maxGap < 0.0f ? 0.0f : maxGap);
        final TextView warning = this.warning;
        if (warning == null) {
            ObjectEquality.throwUninitialized("warning");
            throw null;
        }
        final java.util.List messages = HiltUtils.createListBuilder();
        // Any nonzero QWERTY gap adds the glide message; the gap-limited message appears only when
        // the cap cut the requested gap.
        if (layoutType == KeyboardLayout2.QWERTY && gap > 0.0f) {
            messages.add(this.getString(R.string.keyboard_geometry_glide_disabled));
        }
        if (layoutType == KeyboardLayout2.QWERTY && gap < requestedGap) {
            messages.add(this.getString(R.string.keyboard_geometry_gap_limited));
        }
        // A centred candidate bar on QWERTY needs a gap of at least 96dp; in the example the limit
        // is 192px, which 209.6 exceeds, so no fallback message is added.
        if (layoutType == KeyboardLayout2.QWERTY && geometry.candidatePosition == CandidatePosition.CENTER && gap < displayMetrics.density * 96.0f) {
            messages.add(this.getString(R.string.keyboard_geometry_candidate_fallback));
        }
        // For tenkey and sumire, any candidate position other than TOP needs a keyboard at least
        // 256dp wide.
        if (ArrayUtils.listOf(new KeyboardLayout2[] { KeyboardLayout2.TENKEY, KeyboardLayout2.SUMIRE }).contains(layoutType) && geometry.candidatePosition != CandidatePosition.TOP && keyboardWidth < displayMetrics.density * 256.0f) {
            messages.add(this.getString(R.string.keyboard_geometry_candidate_fallback));
        }
        if (ArrayUtils.listOf(new KeyboardLayout2[] { KeyboardLayout2.TENKEY, KeyboardLayout2.SUMIRE }).contains(layoutType) && ArrayFactory.asList(new CandidatePosition[] { CandidatePosition.LEFT, CandidatePosition.RIGHT }).contains(geometry.candidatePosition)) {
            final int keyboardWidthPx = RoundingUtils.roundToInt(keyboardWidth);
            final float density = displayMetrics.density;
            final int candidateWidthPercent = geometry.candidateWidthPercent;
            int candidateWidth = 0;
            // Side candidate width is computed only when the keyboard reaches 256dp; otherwise it
            // stays 0 and no width message is added. Example: density 2, 1048px keyboard, 10%
            // asked: the percent is clamped to 15, giving 157px inside [128, 664]. That differs
            // from the 104px requested, so the width-limited message appears.
            if (keyboardWidthPx >= (int) (256.0f * density)) {
                int minWidth = (int) (64.0f * density);
                if (minWidth < 1) {
                    minWidth = 1;
                }
                int maxWidth = keyboardWidthPx - (int) (density * 192.0f);
                if (maxWidth < minWidth) {
                    maxWidth = minWidth;
                }
                // The multiplication is done in long before dividing by 100, and the result is
                // clamped between 64dp (at least 1px) and the keyboard width minus 192dp.
                candidateWidth = KeyboardUtils.coerceInInt((int) ((long) keyboardWidthPx * KeyboardUtils.coerceInInt(candidateWidthPercent, 15, 50) / 100L), minWidth, maxWidth);
            }
            final int requestedWidth = keyboardWidthPx * geometry.candidateWidthPercent / 100;
            if (candidateWidth > 0 && candidateWidth != requestedWidth) {
                messages.add(this.getString(R.string.keyboard_geometry_candidate_width_limited));
            }
        }
        // The collected messages are joined with newline separators so each one sits on its own
        // line in the single warning view.
        warning.setText(CollectionUtils.joinToString(HiltUtils.build(messages), "\n", null, null, null, 62));
    }
}
