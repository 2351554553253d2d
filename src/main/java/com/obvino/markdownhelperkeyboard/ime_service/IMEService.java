package com.obvino.markdownhelperkeyboard.ime_service;

import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.emysti.edou.R;
import com.obvino.core.data.clipboard.ClipboardItem;
import com.obvino.core.domain.key.Key;
import com.obvino.core.domain.state.GestureType;
import com.obvino.core.domain.state.InputMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import unnamed.*;

/**
 * The input method service: holds the collaborators that BaseImeService injects and drives the
 * keyboard views, candidates and the editor connection. (work in progress)
 */
public class IMEService extends BaseImeService {
    /** The editing session: pending input, candidates and history of the current editor. */
    public final InputSession inputSession = new InputSession();
    /** The companion object's set; callers read it under several names. */
    public static final java.util.Set SHARED_SET = new java.util.LinkedHashSet();

    public PreferenceStore keyboardSettings;
    public FontCache fontCache;
    public dagger.Lazy provider;
    public RomajiRepository imeSessionManager;
    /** The NG words' store (ng_word), which BaseImeService injects. */
    public NgWordRepository ngWordRepository;
    public SettingRepository keyEventRouter;
    public CandidateController candidateController;
    public DictionaryProvider dictionaryProvider;
    public ConversionEngine conversionEngine;
    public LearnRepository learnRepository;
    public SuspendStateMachine3 stateMachine;
    public SystemServiceAccessor hapticFeedback;
    public ThemeRepository keyboardLayoutManager;
    public PhraseRepository predictionController;
    public EntrySyncer entrySyncer;
    public SourceWrapper speechRecognitionPreferences;

    /** The clicked-symbol history that the symbol keyboard records its taps in. */
    public SourceWrapper queryProvider() {
        return speechRecognitionPreferences;
    }

    /** The symbol keyboard's mode whose symbols were last loaded; null until the first load. */
    public com.obvino.core.data.clicked_symbol.SymbolMode currentSymbolMode;
    /** The symbol loads in flight by key; a load finishes only while it is still registered here (SuspendTaskLambda kind 8). */
    public final java.util.Map<Object, SymbolLoadTask> symbolLoadTasks = new java.util.HashMap<>();

    /** Loads the symbols of mode: the symbol keyboard shows that mode's tab, under which its taps are recorded. */
    public Object loadSymbols(SymbolPanel panel, com.obvino.core.data.clicked_symbol.SymbolMode mode, kotlin.coroutines.Continuation continuation) {
        this.currentSymbolMode = mode;
        if (this.imeBinding != null) {
            this.imeBinding.emojiView.currentMode = mode;
        }
        return Unit.INSTANCE;
    }

    /** A finished symbol load; the panel holds nothing to refresh. */
    public static void onSymbolsLoaded(SymbolPanel panel) {
    }
    public UserDictionaryRepository processor;
    public ImeKeyHandler buffer;
    public ConverterHolder converterHolder;
    public TagRepository emptyMap;
    public TemplateRepository suspendFunction;
    public DefaultSource defaultSource;
    public StorageRepository clipboardHelper;
    public ReadingRepository keyRepeatHandler;
    public GemmaModelStore gemmaModelStore;
    public SyncUseCase syncUseCase;
    public ZenzScorer zenzScorer;
    public KeyboardOverrideStore keyboardOverrideStore;
    /** The text macros (text_macro), which BaseImeService injects. */
    public MacroRepository textMacroRepository;

    // ---- lifecycle and the key path ----

    public IMEService() {
        this.composingHolder = new StateFlowHolder(this.inputStringFlow);
        this.composingState = new StateFlowHolder(this.inputStringFlow);
        this.composingText = new StateFlowHolder(this.inputStringFlow);
        this.inputState = new StateFlowHolder(this.inputStringFlow);
        this.inputStringState = new StateFlowHolder(this.inputStringFlow);
        // the input text that the floating ten-key's mode key re-lays its keyboard with (PreferenceAction kind 2)
        this.stateHolder = new StateFlowHolder(this.inputStringFlow);
        this.sessionState = this.sessionTracker;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A keyboard size or layout change re-lays the keyboard (SettingsChangeAction kind 1); guess: ImeActionRunnable kind 0.
        this.Kb = new unnamed.ImeActionRunnable(this, (byte) 0);
        // Guess: a candidate's "Hide word" action needs only the NG word store (no switch for it is known).
        this.hideWordAvailable = this.ngWordRepository != null;
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this.settingsChangeListener);
        // The keyboard floats as the display screen's "keyboard_floating_preference" switch says (settingsChangeListener follows it).
        applyFloating(androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getBoolean("keyboard_floating_preference", false));
        // Text copied while the keyboard runs is kept in the clipboard history.
        getSystemService(android.content.ClipboardManager.class).addPrimaryClipChangedListener(this.primaryClipListener);
        this.serviceScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
        this.coroutineScope = this.serviceScope;
        this.scope = this.serviceScope;
        // The composing string is the single source of the editor's composing text: every change
        // of inputStringFlow (keys, morse, modifiers) is shown in the editor and requests its suggestions,
        // after the code that changed it has finished its own edits (the held delete commits and then
        // deletes the composing text it emptied).
        FlowKt.launchIn(FlowKt.onEach(this.inputStringFlow, new Function2() {
            @Override
            public Object invoke(Object text, Object continuation) {
                // another composition ends segment editing; while it goes on, its segments show (updateCandidateBinding)
                if (isSegmentEditing() && !text.equals(segmentsText(candidateList.segments, true))) candidateList = null;
                if (isSegmentEditing()) return updateCandidateBinding(imeWindowBinding, lastLayoutState);
                showComposing((String) text);
                requestSuggestions((String) text);
                return Unit.INSTANCE;
            }
        }), CoroutineScopeKt.CoroutineScope(this.serviceScope.getCoroutineContext().plus(Dispatchers.getMain())));
    }

    @Override
    public View onCreateInputView() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(this, R.style.Theme_Edou));
        ImeWindowBinding binding = ImeWindowBinding.inflate(inflater, null);
        this.keyboardBinding = binding;
        this.imeWindowBinding = binding;
        this.windowBinding = binding;
        this.mainBinding = binding;
        this.mainLayoutBinding = binding;
        this.baseBinding = binding;
        this.imeBinding = binding;
        this.inputView = binding.root;
        // the new views take the look when the input view starts (applyKeyboardAppearance)
        this.keyboardAppearance = null;
        binding.keyboardView.setOnFlickListener(new FlickHandler(this, binding));
        binding.keyboardView.setOnLongPressListener(new KeyLongPressHandler(this, (byte) 0));
        binding.keyboardView.setOnKeyTouchCancelListener(new KeyLongPressHandler(this, (byte) 0));
        // The mode key switches the ten-key's mode itself; the service keeps its mode in step.
        binding.keyboardView.setOnInputModeChangedListener(mode -> this.currentInputMode = mode);
        setupQwertyKeyboard(binding.qwertyView, binding);
        setupFlickKeyboard((com.obvino.custom_keyboard.view.FlickKeyboardView) binding.customKeyboardView, binding, false);
        // The Sumire keys go to the service as the custom layout's do, on the kana layout that the floating Sumire keyboard shows.
        setupFlickKeyboard((com.obvino.custom_keyboard.view.FlickKeyboardView) binding.sumireKeyboardView, binding, false);
        showSumireKeyboard((com.obvino.custom_keyboard.view.FlickKeyboardView) binding.sumireKeyboardView, this.sumireInputStyle);
        // The gojuon keys go to the service like the ten-key's (no floating binding: the input view's handler).
        setupGojuonKeyboard(binding.gojuonView, binding, null);
        // The Morse keyboard types through the service as the floating one does (its stored settings and maps).
        setupKeyboardPanel(binding.morseView);
        // The suggestion bar's edit corner: undo and redo (EditActionClickListener kinds 1 and 3) reach the service's corner
        // actions (IMEActionHandler kind 11). Guess: the first commit's corner row isn't in the files; it stands in the quick panel
        // while the undo switch is on.
        this.suggestionAdapter.cornerHandler = corner -> new IMEActionHandler(this, (byte) 11).invoke(corner);
        android.widget.LinearLayout corner = new android.widget.LinearLayout(this);
        for (int kind = 1; kind <= 3; kind += 2) {
            android.widget.TextView button = new android.widget.TextView(this);
            button.setText(kind == 1 ? com.obvino.core.R.string.undo_symbol : com.obvino.core.R.string.redo_symbol);
            button.setContentDescription(getString(kind == 1 ? com.obvino.core.R.string.undo_action_label : com.obvino.core.R.string.redo_action_label));
            button.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 20f);
            button.setPadding(24, 8, 24, 8);
            button.setOnClickListener(new EditActionClickListener(this.suggestionAdapter, (byte) kind));
            corner.addView(button);
        }
        binding.quickPanel.addView(corner);
        setupCandidateTabs(binding);
        // The suggestion bar's list shows the suggestion adapter's candidates in a row.
        binding.suggestionRecycler.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
        binding.suggestionRecycler.setAdapter(this.suggestionAdapter);
        // The hardware keyboard's floating candidate list floats at the input view's top: a tapped row goes to IMEActionHandler
        // kind 3, the pager row (position 5) turns the page (showFloatingCandidates).
        this.listAdapter = new CandidateListAdapter();
        this.listAdapter.onItemClickListener = new IMEActionHandler(this, (byte) 3);
        this.listAdapter.onItemLongClickListener = () -> {
            this.floatingCandidatePage++;
            showFloatingCandidates();
            return Unit.INSTANCE;
        };
        this.floatingCandidateList = new androidx.recyclerview.widget.RecyclerView(this);
        this.floatingCandidateList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        this.floatingCandidateList.setAdapter(this.listAdapter);
        this.floatingCandidateList.setBackgroundColor(getColor(R.color.candidate_background));
        this.floatingCandidateList.setVisibility(View.GONE);
        binding.root.addView(this.floatingCandidateList, new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        // A shortcut toolbar action reaches applyRomajiMatch (the keyboards' adapters forward theirs here, ClickDispatcher kind 2).
        this.suggestionAdapter.romajiMatchHandler = new unnamed.ImeTouchFunction(this, binding, (byte) 6);
        // The shortcut toolbar shows the stored actions (onPrimaryListChanged); a tapped one runs applyRomajiMatch (ImeTouchFunction kind 7).
        binding.topList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
        binding.topList.setAdapter(this.shortcutToolbarAdapter);
        this.shortcutToolbarAdapter.clickHandler = new unnamed.ImeTouchFunction(this, binding, (byte) 7);
        // A touch on the keyboard also reaches the touch effects behind the keys (ImeTouchFunction kinds 0 to 4);
        // an effect that isn't on and shown ignores it.
        binding.inkRoot.setTouchListener(event -> {
            for (byte kind = 0; kind <= 4; kind++) {
                new unnamed.ImeTouchFunction(this, binding, kind).invoke(event);
            }
            return Unit.INSTANCE;
        });
        setupSymbolKeyboard(binding, binding.emojiView);
        // The clipboard tab lists the clipboard history; a picked entry is pasted, pinned or deleted (ImeCallbackFunction kind 1).
        binding.emojiView.clipboardItemCallback = (item, action) -> this.clipboardItemHandler.apply(item, action, (SingleArgFunction) done -> Unit.INSTANCE);
        // the jobs of an earlier input view end with it; this view's run in a child of the service scope
        if (this.inputViewJob != null) {
            this.inputViewJob.cancel(null);
        }
        this.inputViewJob = SupervisorKt.SupervisorJob((kotlinx.coroutines.Job) this.serviceScope.getCoroutineContext().get(kotlinx.coroutines.Job.Key));
        kotlinx.coroutines.CoroutineScope viewScope = CoroutineScopeKt.CoroutineScope(this.serviceScope.getCoroutineContext().plus(this.inputViewJob));
        FlowKt.launchIn(FlowKt.onEach(this.buffer.getItems(), new Function2() {
            @Override
            public Object invoke(Object rows, Object continuation) {
                binding.emojiView.setClipboardItems(toClipboardItems((List) rows));
                return Unit.INSTANCE;
            }
        }), viewScope);
        // A tapped suggestion is committed in place of the composing text.
        this.suggestionAdapter.primaryCallback = new InputModeAction(this, binding, this.suggestionAdapter, (byte) 0);
        // ...and learnt first, while its composing text still stands (KeyEventHandler, run by the adapter before the commit).
        this.suggestionAdapter.secondaryCallback = new KeyEventHandler(this, this.suggestionAdapter, (byte) 0);
        // A long-pressed suggestion opens its action menu: runGemmaTranslation loads the prompt templates, then
        // CandidateLongPressContinuation shows the menu for the request of the editor and view now on show.
        this.suggestionAdapter.longClickListener = (candidate, position) -> {
            KeyboardPopupRequest request = currentPopupRequest();
            if (request != null) {
                String text = currentInputText();
                BuildersKt.launch(this.serviceScope, null, null, (scope, continuation) -> ImportCoroutineKt.runGemmaTranslation(this, request, text, (Candidate2) candidate, (Integer) position, (kotlin.coroutines.Continuation) continuation), 3);
            }
            return Unit.INSTANCE;
        };
        // the input view's start-up jobs (SuspendTask2 stage 16 launches them)
        BuildersKt.launch(viewScope, null, null, new SuspendTask2(this, binding, null, (byte) 16), 3);
        // the keyboard slots' floating keyboards
        BuildersKt.launch(viewScope, null, null, (scope, continuation) -> new KeyboardSetupCoroutine(this, binding).run((kotlin.coroutines.Continuation) continuation), 3);
        return attachGemmaMediaPanel(buildComposeBar(binding.root));
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        this.currentSessionId = this.sessionTracker.sessionCounter.incrementAndGet();
        // the Gemma media panel keeps the session it opened in (GemmaMediaPanel.showActions) and inserts its result only while it is current
        this.maxRecordingMs = this.inputSessionId.incrementAndGet();
        this.sessionGeneration.incrementAndGet();
        this.inputStarted.setValue(Boolean.TRUE);
    }

    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
        super.onStartInputView(editorInfo, restarting);
        this.inputViewStarted = true;
        this.isInputViewActive = true;
        this.isInputActive = true;
        this.pasteSessionId = this.currentSessionId;
        // a clipboard paste captures sessionId and pastes only while it is still pasteSessionId
        this.sessionId = this.currentSessionId;
        this.inputSuppressed.set(false);
        // the physical keyboard's composition shows the conversion while the candidate screen's live conversion is on
        this.isLiveConversionOn = PreferenceStore.isLiveConversionEnabled();
        // a hardware keyboard is connected while the configuration has one (a QWERTY keyboard)
        this.isPhysicalKeyboardConnected.set(getResources().getConfiguration().keyboard == android.content.res.Configuration.KEYBOARD_QWERTY);
        if (!restarting) {
            this.inputStringFlow.setValue("");
        }
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null) {
            binding.keyboardView.setCurrentMode(this.currentInputMode);
            // the keyboard of the keyboard order at the current (or stored) position
            KeyboardDisplayResolution resolution = resolveKeyboardDisplay(null, null, "onStartInputView", false, false);
            this.currentKeyboardIndex = resolution.resolvedIndex;
            applyKeyboardDisplay(resolution.resolvedKeyboard, "onStartInputView");
            applyEditorRules(binding, resolution.resolvedKeyboard);
            binding.qwertyView.setNumberRowShown(PreferenceStore.qwertyNumberRowEnabled());
            binding.qwertyView.setSideKeysShown(PreferenceStore.qwertyCursorKeysEnabled(), PreferenceStore.qwertyEmojiKeyEnabled(), PreferenceStore.qwertyKutenKeysEnabled());
            // glide input on QWERTY follows its setting (IMEActionHandler kind 2)
            new IMEActionHandler(this, (byte) 2).invoke(getPreferences().getBoolean("qwerty_glide_input_preference", false));
            binding.quickPanel.setVisibility(isCornerActionAllowed() ? View.VISIBLE : View.GONE);
            // The key guides (the kana and Sumire screens' switches, off until set, as the previews read them): the keys show their flick characters.
            android.content.SharedPreferences guides = getPreferences();
            binding.keyboardView.setFlickGuideEnabled(PreferenceStore.tenkeyFlickLabelsEnabled(), guides.getBoolean("tenkey_keymap_guide_english", false), guides.getBoolean("tenkey_keymap_guide_number", false));
            ((com.obvino.custom_keyboard.view.FlickKeyboardView) binding.sumireKeyboardView).setFlickGuideEnabled(guides.getBoolean(this.currentInputMode instanceof InputMode.ModeEnglish ? "sumire_keymap_guide_english"
                    : this.currentInputMode instanceof InputMode.ModeNumber ? "sumire_keymap_guide_number" : "sumire_keymap_guide_japanese", false), true);
        }
        applyKeyboardAppearance();
        refreshShortcutBar();
        commitMushroomText();
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        this.inputViewStarted = false;
        this.isInputViewActive = false;
        this.isInputActive = false;
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        this.inputStringFlow.setValue("");
        this.inputStarted.setValue(Boolean.FALSE);
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        this.selectionStart = newSelStart;
        this.selectionEnd = newSelEnd;
        this.selectionVersion.incrementAndGet();
        // A selection's text is read off the main thread (ImeActionCoroutine kind 4), and its actions are offered for it
        // (SelectedTextTask); a newer selection drops an older read. Guess: a caret is not read (the loader would offer
        // the actions for an empty text too).
        long selectionRequest = this.selectionRequestId.incrementAndGet();
        InputConnection selectionConnection = getCurrentInputConnection();
        if (newSelStart != newSelEnd && selectionConnection != null) {
            BuildersKt.launch(this.serviceScope, Dispatchers.getIO(), null, new ImeActionCoroutine(this, selectionConnection, selectionRequest, null), 2);
        }
        // The cursor left the composition (a tap elsewhere in the editor): the composition is
        // kept as typed and the composing string starts again.
        // The editor dropped the composition (candidatesStart -1: a number field refused a character) while one is kept here: it starts again too.
        if (candidatesStart != -1 ? newSelStart < candidatesStart || newSelEnd > candidatesEnd : !currentInputText().isEmpty()) {
            finishComposingText();
            // ended already: the emptied string is not sent as an empty composing text, which would replace the selection
            this.compositionEnded = !currentInputText().isEmpty();
            this.inputStringFlow.setValue("");
        }
    }

    /** The composition was ended by a moved selection; the next showComposing of an empty text sends nothing. */
    private boolean compositionEnded;

    /**
     * Runs the reactions to a changed setting (SettingsChangeAction kinds 0 to 3; kind 3 is the floating cursor's).
     */
    public final android.content.SharedPreferences.OnSharedPreferenceChangeListener settingsChangeListener = (prefs, key) -> {
        if ("keyboard_floating_preference".equals(key)) {
            applyFloating(prefs.getBoolean(key, false));
        }
        // a changed look reaches the keyboard; a picked background the docked keyboard's and the slots' backgrounds
        applyKeyboardAppearance();
        if (PreferenceStore.BACKGROUND_VIDEO_URI.getFirst().equals(key)) {
            showKeyboardBackgrounds();
        }
        for (byte kind = 0; kind <= 3; kind++) {
            new unnamed.SettingsChangeAction(this, key, kind).invoke();
        }
    };

    @Override
    public void onDestroy() {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this.settingsChangeListener);
        getSystemService(android.content.ClipboardManager.class).removePrimaryClipChangedListener(this.primaryClipListener);
        if (this.exoPlayer != null) {
            ((androidx.media3.exoplayer.ExoPlayer) this.exoPlayer).release();
            this.exoPlayer = null;
        }
        if (this.speechRecognizer != null) {
            this.speechRecognizer.destroy();
            this.speechRecognizer = null;
        }
        CoroutineScopeKt.cancel(this.serviceScope, null);
        super.onDestroy();
    }

    /**
     * Shows text as the editor's composing text. An empty text removes what is left of the
     * composition (the last character deleted, or a cleared input) and ends it.
     */
    public void showComposing(String text) {
        this.liveConversionReading = null;
        InputConnection connection = getCurrentInputConnection();
        boolean ended = this.compositionEnded;
        this.compositionEnded = false;
        if (connection == null || ended && text.isEmpty()) {
            return;
        }
        connection.setComposingText(text, 1);
        if (text.isEmpty()) {
            connection.finishComposingText();
        }
    }

    /**
     * A gesture on a ten-key or gojuon key: a character key adds its character to the composing
     * string, the side keys run their command.
     */
    public void handleFlick(Key key, Character character, String composing, StringBuilder text, boolean flick, GestureType gesture, List candidates, ImeWindowBinding binding) {
        if (isInputBlocked()) {
            return;
        }
        // a side key ends a toggle; the previous-character key steps it back
        if (!key.isCharacterKey() && key != Key.SideKeyPreviousChar) {
            this.toggleKey = null;
        }
        switch (key) {
            case SideKeyPreviousChar: {
                String stepped = this.toggleKey != null ? stepToggle(composing, this.toggleKey, -1) : null;
                if (stepped != null) {
                    this.inputStringFlow.setValue(stepped);
                    this.toggleTap = true;
                }
                return;
            }
            case SideKeyDelete:
                // Releasing a held delete ends its repeat.
                if (stopDeleteRepeat()) {
                    return;
                }
                // A flick runs the action chosen for its direction on the settings screen.
                if (runDeleteKeyFlick(binding != null ? binding.keyboardView : null, gesture)) {
                    return;
                }
                handleKeyAction(binding != null ? binding.keyboardView : null, ModifierKind.DELETE);
                return;
            case SideKeySpace:
                handleKeyAction(binding != null ? binding.keyboardView : null, ModifierKind.SPACE);
                return;
            case SideKeyEnter:
                handleKeyAction(binding != null ? binding.keyboardView : null, ModifierKind.ENTER);
                return;
            case SideKeyCursorLeft:
            case SideKeyCursorRight:
                // Releasing a held cursor key ends its repeat, as the delete key's.
                if (stopCursorRepeat()) {
                    return;
                }
                handleKeyAction(binding != null ? binding.keyboardView : null, key == Key.SideKeyCursorLeft ? ModifierKind.CURSOR_LEFT : ModifierKind.CURSOR_RIGHT);
                return;
            case SideKeySymbol:
                // The symbol key opens the symbol keyboard in place of the keys.
                if (binding != null) {
                    showSymbolKeyboard(binding.emojiView);
                }
                return;
            case KeyDakutenSmall: {
                String modified = cycleKanaMark(composing);
                if (modified != null) {
                    this.inputStringFlow.setValue(modified);
                }
                return;
            }
            default:
                break;
        }
        if (character == null || handleSpecialInput(String.valueOf(character))) {
            return;
        }
        // Toggle input (flick_input_only_preference off): a tap on the ten-key key that typed the last kana by a tap
        // gives the next character of the key's cycle in its place (あ, い, う...). Guess: digits don't toggle (11 stays 11).
        Key toggled = this.toggleTap ? this.toggleKey : null;
        this.toggleKey = key == this.toggleDown ? key : null;
        this.toggleTap = !flick;
        if (!flick && key == toggled && this.toggleKey != null && this.currentInputMode != InputMode.ModeNumber.INSTANCE && !PreferenceStore.getPreferences().getBoolean("flick_input_only_preference", false)) {
            String cycled = stepToggle(composing, key, 1);
            if (cycled != null) {
                this.inputStringFlow.setValue(cycled);
                return;
            }
        }
        text.append(composing);
        text.append(character.charValue());
        this.inputStringFlow.setValue(text.toString());
    }

    /** The ten-key key that typed the composition's last character (null after another key or on other keyboards), whether by a tap, and the key last pressed down. */
    private Key toggleKey;
    private boolean toggleTap;
    private Object toggleDown;

    /** composing with its last character moved step places along key's cycle (its characters in the current mode, tap first), or null when that character isn't in it. */
    private String stepToggle(String composing, Key key, int step) {
        StringBuilder cycle = new StringBuilder();
        for (GestureType gesture : new GestureType[]{GestureType.Tap.INSTANCE, GestureType.FlickLeft.INSTANCE, GestureType.FlickTop.INSTANCE, GestureType.FlickRight.INSTANCE, GestureType.FlickBottom.INSTANCE}) {
            Character c = com.obvino.tenkey.TenKey.characterFor(key, gesture, this.currentInputMode);
            if (c != null) cycle.append(c.charValue());
        }
        int at = composing.isEmpty() ? -1 : cycle.indexOf(composing.substring(composing.length() - 1));
        if (at < 0) {
            return null;
        }
        return composing.substring(0, composing.length() - 1) + cycle.charAt((at + step + cycle.length()) % cycle.length());
    }

    /**
     * The small/dakuten key: the composition's last kana takes the next of its forms, in the order plain, small,
     * voiced, semi-voiced (those it has; DakutenConverter derives the voiced before the semi-voiced), then plain
     * again. Null when it has no other form.
     */
    private static String cycleKanaMark(String composing) {
        if (composing.isEmpty()) {
            return null;
        }
        String last = composing.substring(composing.length() - 1);
        String plain = java.text.Normalizer.normalize(last, java.text.Normalizer.Form.NFD).substring(0, 1);
        int small = "ぁぃぅぇぉっゃゅょゎァィゥェォッャュョヮ".indexOf(plain);
        if (small >= 0) {
            plain = String.valueOf("あいうえおつやゆよわアイウエオツヤユヨワ".charAt(small));
        }
        List<String> forms = new java.util.ArrayList<>();
        forms.add(plain);
        for (ModifierKind modifier : new ModifierKind[]{ModifierKind.SMALL_KANA, ModifierKind.DAKUTEN, ModifierKind.HANDAKUTEN}) {
            String form = ObjectEquality.applyModifier(plain, modifier);
            if (form != null) forms.add(form);
        }
        int at = forms.indexOf(last);
        if (forms.size() < 2 || at < 0) {
            return null;
        }
        return composing.substring(0, composing.length() - 1) + forms.get((at + 1) % forms.size());
    }

    /**
     * A flick on the ten-key's delete key: the action that the delete key flick settings name for its direction
     * (delete_key_flick_left/up/down_preference, KeyActionMapper ids, as KeyboardLayoutUpdate gives them to the custom
     * layouts' delete keys). False when the gesture is no flick or its direction names no action (the key deletes).
     * Guess: actions without a counterpart here do nothing, as on the custom layouts.
     */
    private boolean runDeleteKeyFlick(View keyboardView, GestureType gesture) {
        String id = gesture instanceof GestureType.FlickLeft ? PreferenceStore.deleteKeyFlickPrimary()
                : gesture instanceof GestureType.FlickTop ? PreferenceStore.deleteKeyFlickSecondary()
                : gesture instanceof GestureType.FlickBottom ? PreferenceStore.deleteKeyFlickTertiary() : null;
        com.obvino.custom_keyboard.data.KeyAction action = com.obvino.custom_keyboard.data.KeyActionMapper.INSTANCE.toKeyAction(id);
        if (action == null) {
            return false;
        }
        runDeleteKeyAction(keyboardView, action);
        return true;
    }

    /** A delete key flick's action on the ten-key, and the custom layouts' editing keys (delete, space, enter, undo, and the keys of KeyEventUtil.specialKeyCode). */
    private void runDeleteKeyAction(View keyboardView, com.obvino.custom_keyboard.data.KeyAction action) {
        if (action == com.obvino.custom_keyboard.data.KeyAction.DeleteUntilSymbol.INSTANCE) {
            deleteToFlickTarget(true);
        } else if (action == com.obvino.custom_keyboard.data.KeyAction.DeleteAfterCursorUntilSymbol.INSTANCE) {
            deleteToFlickTarget(false);
        } else if (action == com.obvino.custom_keyboard.data.KeyAction.Delete.INSTANCE || action == com.obvino.custom_keyboard.data.KeyAction.Backspace.INSTANCE) {
            handleKeyAction(keyboardView, ModifierKind.DELETE);
        } else if (action == com.obvino.custom_keyboard.data.KeyAction.Space.INSTANCE) {
            handleKeyAction(keyboardView, ModifierKind.SPACE);
        } else if (action == com.obvino.custom_keyboard.data.KeyAction.Enter.INSTANCE) {
            handleKeyAction(keyboardView, ModifierKind.ENTER);
        } else if (action == com.obvino.custom_keyboard.data.KeyAction.UndoLastDelete.INSTANCE) {
            new IMEActionHandler(this, (byte) 11).invoke(Corner.UNDO);
        } else {
            Integer keyCode = KeyEventUtil.specialKeyCode(action);
            if (keyCode != null) {
                sendDownUpKeyEvents(keyCode);
            }
        }
    }

    /**
     * Deletes back (before) or forward (after) to the nearest delete key flick target (delete_key_flick_delete_targets'
     * symbols): the text between the cursor and the end of the nearest target on that side that leaves at least one
     * character to delete, or up to the text's start (end) when there is none. Back, the composition is cut the same way.
     * Guess: the first commit names the actions only (DeleteUntilSymbol, DeleteAfterCursorUntilSymbol).
     */
    private void deleteToFlickTarget(boolean back) {
        String composing = (String) this.inputStringFlow.getValue();
        InputConnection connection = getCurrentInputConnection();
        CharSequence text = back && !composing.isEmpty() ? composing
                : connection == null ? null : back ? connection.getTextBeforeCursor(1000, 0) : connection.getTextAfterCursor(1000, 0);
        if (text == null || text.length() == 0) {
            return;
        }
        String value = text.toString();
        int cut = back ? 0 : value.length();
        for (String target : deleteKeyFlickTargets()) {
            if (target.isEmpty()) continue;
            for (int at = value.indexOf(target); at >= 0; at = value.indexOf(target, at + 1)) {
                int end = at + target.length();
                if (back && end < value.length()) cut = Math.max(cut, end);
                if (!back && end > 0) cut = Math.min(cut, end);
            }
        }
        if (back && !composing.isEmpty()) {
            this.inputStringFlow.setValue(composing.substring(0, cut));
        } else if (back) {
            connection.deleteSurroundingText(value.length() - cut, 0);
            // the deleted text joins the edit history as the delete key's does (ImeActionLambda kind 1), forward as IMEActionHandler kind 10 records it
            new ImeActionLambda(this, (byte) 1).invoke(value.substring(cut), null);
        } else {
            connection.deleteSurroundingText(0, cut);
            new IMEActionHandler(this, (byte) 10).invoke(value.substring(0, cut));
        }
    }

    /** The delete key flick targets in their list order (the targets screen's table). */
    private List<String> deleteKeyFlickTargets() {
        ReadingRepository repository = this.keyRepeatHandler;
        if (repository == null) {
            return java.util.Collections.emptyList();
        }
        return firstColumn(repository.readingDao.database, "SELECT symbol FROM delete_key_flick_delete_targets ORDER BY sortOrder");
    }

    /** The first column of the rows that sql (its ? bound to args in turn) reads from database, read off the main thread. */
    private static List<String> firstColumn(androidx.room.RoomDatabase database, String sql, String... args) {
        return (List<String>) ContextHelper.runBlocking(Dispatchers.getIO(), (scope, continuation) -> androidx.room.util.DBUtil.performSuspending(database, true, false, connection -> {
            List<String> values = new java.util.ArrayList<>();
            androidx.sqlite.SQLiteStatement statement = connection.prepare(sql);
            try {
                for (int i = 0; i < args.length; i++) statement.bindText(i + 1, args[i]);
                while (statement.step()) values.add(statement.getText(0));
            } finally {
                statement.close();
            }
            return values;
        }, (kotlin.coroutines.Continuation) continuation));
    }

    /** The symbols last tapped under mode in the clicked-symbol history, newest first, each once. */
    public List<String> recentSymbols(com.obvino.core.data.clicked_symbol.SymbolMode mode) {
        SourceWrapper history = queryProvider();
        if (history == null) {
            return java.util.Collections.emptyList();
        }
        return firstColumn(history.source.store, "SELECT symbol FROM clicked_symbol_history WHERE mode = ? GROUP BY symbol ORDER BY MAX(id) DESC LIMIT 16", mode.name());
    }

    /** Runs a key command: edit and cursor keys, committing the composition. */
    public void handleKeyAction(View keyboardView, ModifierKind action) {
        InputConnection connection = getCurrentInputConnection();
        String composing = (String) this.inputStringFlow.getValue();
        if (isSegmentEditing() && editSegments(action)) {
            return;
        }
        switch (action) {
            case DELETE:
                if (!composing.isEmpty()) {
                    // a pending romaji letter ends the composition: it goes with the character
                    if (this.romajiConverter != null && this.romajiConverter.pendingRomaji.length() > 0) this.romajiConverter.pendingRomaji.setLength(this.romajiConverter.pendingRomaji.length() - 1);
                    this.inputStringFlow.setValue(composing.substring(0, composing.length() - 1));
                } else {
                    // The text that the key deletes (the selection, else the character before the cursor) joins the
                    // edit history (ImeActionLambda kind 1). Guess: read before the key, where the first commit's
                    // TextEditTracker compares the editor before and after it.
                    CharSequence selected = connection != null ? connection.getSelectedText(0) : null;
                    CharSequence before = connection != null ? connection.getTextBeforeCursor(2, 0) : null;
                    String deleted = selected != null && selected.length() > 0 ? selected.toString() : before == null || before.length() == 0 ? null
                            : before.toString().substring(Character.offsetByCodePoints(before, before.length(), -1));
                    sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
                    if (deleted != null) new ImeActionLambda(this, (byte) 1).invoke(deleted, null);
                }
                break;
            case COMMIT:
                if (!composing.isEmpty()) {
                    commitComposing();
                }
                break;
            case CONVERT:
            case SPACE:
                if (!composing.isEmpty()) {
                    // romaji: a trailing n becomes ん first, as a commit takes it; the next press converts
                    String flushed = flushedComposing();
                    if (!flushed.equals(composing)) this.inputStringFlow.setValue(flushed);
                    else if (!startSegmentEditing(composing) && !highlightNextCandidate(composing)) commitComposing();
                } else if (action == ModifierKind.SPACE && connection != null) {
                    // QWERTY romaji's space is full-width while qwerty_romaji_zenkaku_space_preference is on
                    boolean zenkaku = this.tenKeyQwertyMode.getValue() == com.obvino.core.domain.state.TenKeyQWERTYMode.TenKeyQWERTYRomaji.INSTANCE && this.currentInputMode == InputMode.ModeJapanese.INSTANCE
                            && getPreferences().getBoolean("qwerty_romaji_zenkaku_space_preference", false);
                    connection.commitText(zenkaku ? "\u3000" : " ", 1);
                }
                break;
            case ENTER:
                if (!composing.isEmpty()) {
                    commitComposing();
                } else if (!sendDefaultEditorAction(true)) {
                    // no action for enter (a multi-line field, IME_FLAG_NO_ENTER_ACTION): the Enter action's key (KeyEventUtil.specialKeyCode)
                    sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
                }
                break;
            case CURSOR_LEFT:
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case CURSOR_RIGHT:
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_RIGHT);
                break;
            case DAKUTEN:
            case HANDAKUTEN:
            case SMALL_KANA: {
                String modified = ObjectEquality.applyKanaModifier(composing, action);
                if (modified != null) {
                    this.inputStringFlow.setValue(modified);
                }
                break;
            }
            default:
                break;
        }
    }

    /** Commits the composing string to the editor as typed, or the candidate that the convert key highlighted for it. */
    private void commitComposing() {
        String composing = (String) this.inputStringFlow.getValue();
        int highlighted = this.suggestionAdapter.selectedIndex;
        if (composing.equals(this.liveConversionReading) && highlighted >= 0 && highlighted < this.suggestionAdapter.getItemCount()) {
            // learnt and committed as a tapped candidate is
            commitCandidate(toCandidateItem((Candidate2) this.suggestionAdapter.getItem(highlighted)), false);
            return;
        }
        composing = flushedComposing();
        if (this.inputStringFlow.getValue().equals(this.liveConversionReading)) composing = (String) this.lastComposingText;
        InputConnection connection = getCurrentInputConnection();
        if (connection != null) {
            connection.commitText(composing, 1);
        }
        this.lastCommittedText = composing;
        this.inputStringFlow.setValue("");
        suggestFollowUpWords(composing);
    }

    /**
     * The convert key on reading: when the conversion's best path has two or more segments, segment editing starts
     * (candidateList: a segment per path word, the first focused). False when it doesn't.
     */
    private boolean startSegmentEditing(String reading) {
        if (this.conversionEngine == null) {
            return false;
        }
        // the best path's candidate holds its words' spans of the reading
        for (Object candidate : this.conversionEngine.standardBestPath(reading, -1, null, null, null, false, false, false, 1, 0, 0, null, null, null, null).getCandidates()) {
            List spans = ((Candidate2) candidate).conversionSegments;
            if (spans != null && spans.size() >= 2) {
                List segments = new java.util.ArrayList();
                for (Object span : spans) {
                    segments.add(segmentOf(reading.substring(((Segment) span).start, ((Segment) span).end), ((Segment) span).text));
                }
                this.candidateList = new CandidateList2(segments, 0);
                updateCandidateBinding(this.imeWindowBinding, this.lastLayoutState);
                return true;
            }
        }
        return false;
    }

    /** The composing string, in romaji with a trailing n as ん (the converters' enter flush, KanaConverter.convertTrailingN). */
    public String flushedComposing() {
        String composing = (String) this.inputStringFlow.getValue();
        if (this.romajiInputActive && this.currentInputMode == InputMode.ModeJapanese.INSTANCE) {
            composing = this.kanaConverter != null ? this.kanaConverter.convertTrailingN(composing) : this.romajiConverter == null ? composing
                    : (String) (Boolean.TRUE.equals(this.zenkakuKeysEnabled) ? RomajiConverter.flushOnEnterFullWidth(composing) : RomajiConverter.flushOnEnter(composing)).getFirst();
        }
        return composing;
    }

    /**
     * The convert key on a reading of one segment: the suggestion bar's next candidate (the first at the first press, the
     * first again after the last) is highlighted (selectedSuggestionIndex) and shown as the composing text in the
     * conversion colour, which commitComposing commits while the reading stays. False while the bar shows none.
     */
    private boolean highlightNextCandidate(String reading) {
        int count = this.suggestionAdapter.getItemCount();
        if (count == 0 || !(this.suggestionAdapter.getItem(0) instanceof Candidate2)) {
            return false;
        }
        int next = (this.suggestionAdapter.selectedIndex + 1) % count;
        this.selectedSuggestionIndex = next;
        this.suggestionAdapter.setSelectedPosition(next);
        Candidate2 candidate = (Candidate2) this.suggestionAdapter.getItem(next);
        String word = candidate.commitText != null ? candidate.commitText : candidate.string;
        showComposingText(word, word.length(), conversionColor(), null);
        this.lastComposingText = word;
        this.liveConversionReading = reading;
        return true;
    }

    /** The background colour of a conversion in the composing text (CandidateTranslationUpdate's). */
    private int conversionColor() {
        return Boolean.TRUE.equals(this.highlightEnabled) && this.highlightColor != null ? this.highlightColor : getColor(com.obvino.core.R.color.orange);
    }

    /** A segment of reading showing text (null: its first candidate), with the conversion engine's candidates of reading. */
    private BunsetsuSegmentState segmentOf(String reading, String text) {
        List candidates = this.conversionEngine.directCandidates(reading, null);
        return new BunsetsuSegmentState(reading, text != null ? text : ((Candidate2) candidates.get(0)).string, candidates, 0, null, true, true, null);
    }

    /** The display texts (or the readings) of segments, joined. */
    private static String segmentsText(List segments, boolean reading) {
        StringBuilder text = new StringBuilder();
        for (Object segment : segments) text.append(reading ? ((BunsetsuSegmentState) segment).reading : ((BunsetsuSegmentState) segment).displayText);
        return text.toString();
    }

    /**
     * A key while segment editing: the cursor keys move the focus to the previous or next segment, the convert, enter
     * and commit keys commit all segments. False for the other keys.
     */
    private boolean editSegments(ModifierKind action) {
        switch (action) {
            case CURSOR_LEFT:
            case CURSOR_RIGHT:
                int focus = this.candidateList.focusedIndex + (action == ModifierKind.CURSOR_LEFT ? -1 : 1);
                this.candidateList = new CandidateList2(this.candidateList.segments, KeyboardUtils.coerceInInt(focus, 0, this.candidateList.segments.size() - 1));
                updateCandidateBinding(this.imeWindowBinding, this.lastLayoutState);
                return true;
            case SPACE:
            case ENTER:
            case COMMIT:
            case CONVERT:
                commitSegments(this.candidateList.segments.size() - 1);
                return true;
            default:
                return false;
        }
    }

    /**
     * Resizes the focused segment by step (-1 shrinks, 1 extends): one character of reading moves between it and the
     * next segment (a new one when it is the last), and both are converted again.
     */
    private void resizeSegment(int step) {
        List segments = new java.util.ArrayList(this.candidateList.segments);
        int focus = this.candidateList.focusedIndex;
        String reading = ((BunsetsuSegmentState) segments.get(focus)).reading;
        String next = focus + 1 < segments.size() ? ((BunsetsuSegmentState) segments.get(focus + 1)).reading : "";
        if (step < 0 ? reading.length() < 2 : next.isEmpty()) {
            return;
        }
        String joined = reading + next;
        int cut = reading.length() + step;
        segments.set(focus, segmentOf(joined.substring(0, cut), null));
        if (!next.isEmpty()) segments.remove(focus + 1);
        if (cut < joined.length()) segments.add(focus + 1, segmentOf(joined.substring(cut), null));
        this.candidateList = new CandidateList2(segments, focus);
        updateCandidateBinding(this.imeWindowBinding, this.lastLayoutState);
    }

    /** Commits the display texts of the segments up to last; segment editing goes on with the rest (none: it ends). */
    private void commitSegments(int last) {
        List segments = this.candidateList.segments;
        String text = segmentsText(segments.subList(0, last + 1), false);
        List rest = new java.util.ArrayList(segments.subList(last + 1, segments.size()));
        this.candidateList = rest.isEmpty() ? null : new CandidateList2(rest, Math.max(0, this.candidateList.focusedIndex - last - 1));
        InputConnection connection = getCurrentInputConnection();
        if (connection != null) {
            // the rest's composing text follows at once, so that the editor reports the composition kept
            connection.beginBatchEdit();
            connection.commitText(text, 1);
            updateCandidateBinding(this.imeWindowBinding, this.lastLayoutState);
            connection.endBatchEdit();
        }
        this.lastCommittedText = text;
        this.inputStringFlow.setValue(segmentsText(rest, true));
        if (rest.isEmpty()) suggestFollowUpWords(text);
    }

    /**
     * The connection the keys type into: while a field of the keyboard's own popups (the NG word
     * fields) is focused, that field's own connection, else the host editor's.
     */
    @Override
    public InputConnection getCurrentInputConnection() {
        if (this.focusedEditText instanceof ImeLocalTextInputEditText) {
            return ((ImeLocalTextInputEditText) this.focusedEditText).onCreateInputConnection(new EditorInfo());
        }
        return super.getCurrentInputConnection();
    }

    public boolean commitText(CharSequence text, int newCursorPosition) {
        InputConnection connection = getCurrentInputConnection();
        return connection != null && connection.commitText(text, newCursorPosition);
    }

    public boolean setComposingText(String text, int newCursorPosition) {
        InputConnection connection = getCurrentInputConnection();
        return connection != null && connection.setComposingText(text, newCursorPosition);
    }

    public boolean finishComposingText() {
        InputConnection connection = getCurrentInputConnection();
        return connection != null && connection.finishComposingText();
    }

    public boolean isInputBlocked() {
        return this.inputSuppressed.get();
    }

    public boolean isInputSuppressed() {
        return this.inputSuppressed.get();
    }

    public void setInputMode(InputMode mode) {
        this.currentInputMode = mode;
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null) {
            binding.keyboardView.setCurrentMode(mode);
        }
    }

    // ---- members used by callers (being filled in) ----
    public static final java.util.Set CACHED_KEYS = SHARED_SET;
    public java.util.Set Cb = new java.util.LinkedHashSet();
    public static final java.util.Set ENTRY_SET = SHARED_SET;
    public unnamed.FloatingCursorController Ha;
    public Object Ja;
    public static final java.util.Set KEYS = SHARED_SET;
    public static final java.util.Set KEY_CODES = SHARED_SET;
    public static final java.util.Set KEY_SET = SHARED_SET;
    public unnamed.ImeActionRunnable Kb;
    public static final java.util.Set SESSION_KEYS = SHARED_SET;
    public static final java.util.Set Ub = SHARED_SET;
    /**
     * The cursor mover of the custom layouts' select keys: it reads the editor's text under inputMutex (as commits take it) and
     * moves by a grapheme with setSelection, else with key events (ImeActionLambda kind 0), while input is started. Its
     * SelectionSetter only sets selections (it moves no window).
     */
    public final kotlin.Lazy Xa = kotlin.LazyKt.lazy(() -> new CursorMover(this.inputMutex, (x, y, commit) -> { }, new ImeActionLambda(this, (byte) 0),
            android.os.SystemClock::uptimeMillis, () -> (Boolean) this.inputStarted.getValue()));
    public unnamed.CandidateListState _zenzCandidateList;
    public Object activeDialog;
    public Object activeEditText;
    public Object activeKey;
    public Object activeState;
    public boolean alternateSuggestionsEnabled;
    public unnamed.ObjectHolder anchorHolder;
    public static final java.util.Set anchorSet = SHARED_SET;
    public unnamed.StateFlowHolder autoCloseSetting;
    public boolean autoCommitEnabled;
    public boolean autoPreviewBlocked;
    public boolean autoScrollEnabled;
    public unnamed.ImeWindowBinding baseBinding;
    public Object c3;
    public static final java.util.Set cachedKeys = SHARED_SET;
    public static final java.util.Set cachedSet = SHARED_SET;
    public unnamed.ExecutorHolder candidateAdapter;
    /** The suggestion bar's adapter (the input view's suggestion list). */
    public final unnamed.ExecutorHolder suggestionAdapter = new unnamed.ExecutorHolder();
    /** The shortcut toolbar's actions (ImeWindowBinding.topList). */
    public final unnamed.ShortcutToolbarAdapter shortcutToolbarAdapter = new unnamed.ShortcutToolbarAdapter();
    public unnamed.ImeWindowBinding candidateBinding;
    public kotlinx.coroutines.Job candidateJob;
    /** Where candidate lookups run (findWordByYomi). */
    public final kotlinx.coroutines.CoroutineDispatcher candidateDispatcher = Dispatchers.getDefault();
    public unnamed.CandidateLayout candidateLayout;
    public unnamed.CandidateList2 candidateList;
    public unnamed.FlexibleStateHolder candidateModeState;
    public boolean candidateModeSwitchEnabled;
    public android.widget.PopupWindow candidatePopup;
    public unnamed.CandidateState candidateState;
    public kotlinx.coroutines.flow.MutableSharedFlow candidateStore;
    public Object candidateSyncPending;
    public unnamed.ImeActionRunnable candidateUpdateRunnable;
    public java.util.List candidates;
    public unnamed.ComposeBar composeBar;
    /**
     * Wraps the keyboard's root in the compose bar (its lookup, draft translation and correction panels), which
     * is then the input view. Its callbacks are the service's kinds whose bodies fit each role: the dictionary
     * button opens the lookup (FunctionRef 28), back closes the panels (FunctionRef's default), a lookup goes to
     * ReceiverFunction 5, an edited draft cancels the translation (FunctionRef 24), the mic starts dictation
     * (KeyboardActionHandler 12), the draft is translated by 13 and inserted by 14, the membership buttons open
     * the membership screen (FunctionRef 25), correct is FunctionRef 26 and the correction panel reads its sentence
     * with 27 and applies a correction with ReceiverFunction 4. The translate button opens the draft panel, which
     * nothing else opens. No kind is shown for a tapped lookup candidate or the candidate line (nothing shows
     * either): they stay null.
     */
    public View buildComposeBar(android.widget.FrameLayout mainView) {
        this.composeBar = new unnamed.ComposeBar(this, mainView,
                new FunctionRef(0, this, IMEService.class, "showLookup", "showLookup()V", 0, (byte) 28),
                new FunctionRef(0, this, IMEService.class, "dismissCorrectionPanel", "dismissCorrectionPanel()V", 0, (byte) 29),
                new ReceiverFunction(2, this, IMEService.class, "lookup", "lookup(Lunnamed/CandidateList;Ljava/lang/String;)V", 0, (byte) 5),
                null, null, (kotlin.jvm.functions.Function0<Unit>) () -> {
                    this.composeBar.showPanel(true);
                    return Unit.INSTANCE;
                },
                new FunctionRef(0, this, IMEService.class, "cancelTranslation", "cancelTranslation()V", 0, (byte) 24),
                new KeyboardActionHandler(1, this, IMEService.class, "startDictation", "startDictation(Lunnamed/CandidateList;)V", 0, (byte) 12),
                new KeyboardActionHandler(1, this, IMEService.class, "translate", "translate(Ljava/lang/String;)V", 0, (byte) 13),
                new FunctionRef(0, this, IMEService.class, "openMembership", "openMembership()V", 0, (byte) 25),
                new KeyboardActionHandler(1, this, IMEService.class, "insertTranslation", "insertTranslation(Ljava/lang/String;)V", 0, (byte) 14),
                new FunctionRef(0, this, IMEService.class, "retryCorrection", "retryCorrection()V", 0, (byte) 26),
                new FunctionRef(0, this, IMEService.class, "correctionSentence", "correctionSentence()Ljava/lang/String;", 0, (byte) 27),
                new ReceiverFunction(2, this, IMEService.class, "applyCorrection", "applyCorrection(Ljava/lang/String;Ljava/lang/String;)Z", 0, (byte) 4));
        return this.composeBar;
    }
    public unnamed.CursorComposingExpectation composingExpectation;
    public unnamed.ComposingHelper composingHelper;
    public final StateFlowHolder composingHolder;
    public kotlin.ranges.IntProgression composingRange;
    public final StateFlowHolder composingState;
    public final StateFlowHolder composingText;
    public final java.util.concurrent.atomic.AtomicInteger composingUpdateCount = new java.util.concurrent.atomic.AtomicInteger();
    public Object compositionMode;
    public Object conversionConfig;
    public unnamed.ConversionHelper conversionHelper;
    public kotlinx.coroutines.flow.MutableStateFlow conversionStateFlow;
    public kotlinx.coroutines.CoroutineScope coroutineScope;
    public kotlinx.coroutines.Job correctionJob;
    public Object correctionOrigin;
    public Object correctionOutput;
    public Object correctionRequest;
    public Object correctionResult;
    public Object currentCandidates;
    public InputMode currentInputMode = InputMode.ModeJapanese.INSTANCE;
    public final java.util.concurrent.atomic.AtomicReference currentInputState = new java.util.concurrent.atomic.AtomicReference();
    public unnamed.KeyId currentKeyId;
    public Object currentKeyboardIndex;
    public long currentRequestId;
    public long currentSessionId;
    public int currentTabIndex;
    public final java.util.concurrent.atomic.AtomicReference cursorPosition = new java.util.concurrent.atomic.AtomicReference();
    public Object customComposingColorEnabled;
    public Integer customComposingTextColor;
    public Object customComposingUnderlineColor;
    public Integer customDelayMs;
    public java.util.List<com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout> customKeyboards = java.util.Collections.emptyList();
    public int customLayoutIndex;
    public String customLayoutStableId;
    /** The suggestion bar's arrow image, which leaving the split keyboard puts back (KeyboardActionHandler kind 16). */
    public kotlin.Lazy defaultDrawable = kotlin.LazyKt.lazy(() -> getDrawable(R.drawable.baseline_keyboard_arrow_down_24));
    public Object defaultEmojiSkinTone;
    public boolean dictationActive;
    public Object dictationSession;
    public java.util.List displayedCandidates;
    public Object editCounter;
    public Object editHistory;
    public kotlinx.coroutines.flow.MutableStateFlow events;
    public unnamed.ExecutorHolder executorHolder;
    public Object exoPlayer;
    public unnamed.FloatingKeyboardBinding floatingBinding;
    public unnamed.ExecutorHolder floatingCandidateAdapter;
    public unnamed.FloatingCursorController floatingController;
    /** The floating cursor pad's selection mode, which its select button switches (ReceiverActionFunction kind 3); not the floating keyboard (floatingState). */
    public boolean floatingEnabled;
    public unnamed.FloatingKeyboardBinding floatingKeyboardBinding;
    public android.widget.PopupWindow floatingKeyboardPopup;
    public unnamed.FloatingKeyboardView floatingKeyboardView;
    public Object floatingModeEnabled;
    public unnamed.FloatingKeyboardPopup floatingPopup;
    public android.widget.PopupWindow floatingPopupWindow;
    public Object floatingResizePending;
    public boolean floatingResizeScheduled;
    public float floatingStartX;
    public float floatingStartY;
    public Boolean floatingState;
    public final java.util.concurrent.atomic.AtomicReference floatingTail = new java.util.concurrent.atomic.AtomicReference("");
    public Object focusedEditText;
    public android.os.ResultReceiver gemmaImageResultReceiver;
    public unnamed.GemmaMediaPanel gemmaMediaPanel;

    /**
     * The keyboard (the compose bar around the input view) in a frame with the Gemma media panel over it: the panel
     * covers the keyboard's space while KeyLongPressHandler.toggleInputView hides the keyboard. The panel is built once and moves to each new input view
     * (GemmaMediaPanel.attachView); its clipboard image is the clipboard item on show, and the device image picker answers
     * through gemmaImageResultReceiver.
     */
    public View attachGemmaMediaPanel(View keyboard) {
        if (this.gemmaMediaPanel == null) {
            this.gemmaMediaPanel = new GemmaMediaPanel(this, this.syncUseCase, this.gemmaModelStore, this.keyboardSettings, continuation -> this.clipboardItem, new KeyLongPressHandler(this, (byte) 0));
            // the picker (GemmaImagePickerActivity) sends 1 with its copy's path, or -1 when it has none
            this.gemmaImageResultReceiver = new android.os.ResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override
                protected void onReceiveResult(int resultCode, android.os.Bundle resultData) {
                    String path = resultData != null ? resultData.getString("com.sample.markdownhelperkeyboard.extra.GEMMA_IMAGE_PATH") : null;
                    if (resultCode == 1 && path != null) {
                        importGemmaDeviceImage(path);
                    }
                }
            };
        }
        android.widget.FrameLayout frame = new android.widget.FrameLayout(this);
        frame.addView(keyboard, new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT));
        this.gemmaMediaPanel.attachView(frame);
        return frame;
    }

    /** Opens the Gemma media panel for type (the toolbar's Gemma image and audio actions) and loads type's actions. */
    public void openGemmaMediaPanel(InputModeEnum type) {
        this.gemmaMediaPanel.showActions(type);
        this.gemmaMediaPanel.loadMedia(type);
    }

    /** The device image picker's copy at path: the image panel, which the device button closed, opens again and takes the copy. */
    public void importGemmaDeviceImage(String path) {
        GemmaMediaPanel panel = this.gemmaMediaPanel;
        openGemmaMediaPanel(InputModeEnum.IMAGE);
        long requestId = panel.beginImageSelection(panel.state.statusMessage);
        BuildersKt.launch(panel.scope, null, null, (scope, continuation) -> ImportCoroutineKt.importDeviceImage(panel, requestId, path, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public HandwritingSession handwritingSession;
    public long handwritingSessionId;
    public Object heightAdjustment;
    public final java.util.concurrent.atomic.AtomicBoolean hideRequested = new java.util.concurrent.atomic.AtomicBoolean();
    public Object hideWordAvailable;
    public Integer highlightColor;
    public Boolean highlightEnabled;
    public android.widget.PopupWindow hintPopup;
    public unnamed.ImeWindowBinding imeBinding;
    public unnamed.ImeWindowBinding imeWindowBinding;
    public Object inAppEditText;
    public Object inAppSelectionEnd;
    public Object inAppSelectionStart;
    public boolean inlineEnabled;
    public unnamed.InlineMode inlineHolder = new unnamed.InlineMode();
    public Object inlineSuggestions;

    /** The editor's autofill asks for inline suggestions: the request is built by InlineSuggestionHelper, and their views are taken. */
    @Override
    public android.view.inputmethod.InlineSuggestionsRequest onCreateInlineSuggestionsRequest(android.os.Bundle uiExtras) {
        this.inlineEnabled = true;
        return InlineSuggestionHelper.buildInlineRequest(this);
    }

    /**
     * The autofill service's inline suggestions: each is inflated at its presentation spec's largest size, and once all are
     * in, the views (in the response's order; a suggestion without content has none) go to the suggestion bar
     * (KeyboardActionHandler kind 11).
     */
    @Override
    public boolean onInlineSuggestionsResponse(android.view.inputmethod.InlineSuggestionsResponse response) {
        List<android.view.inputmethod.InlineSuggestion> suggestions = response.getInlineSuggestions();
        View[] views = new View[suggestions.size()];
        java.util.concurrent.atomic.AtomicInteger pending = new java.util.concurrent.atomic.AtomicInteger(views.length);
        KeyboardActionHandler render = new KeyboardActionHandler(1, this, IMEService.class, "renderInlineSuggestionViews", "renderInlineSuggestionViews(Ljava/util/List;)V", 0, (byte) 11);
        if (views.length == 0) {
            render.invoke(java.util.Collections.emptyList());
        }
        for (int i = 0; i < views.length; i++) {
            int index = i;
            android.view.inputmethod.InlineSuggestion suggestion = suggestions.get(i);
            suggestion.inflate(this, suggestion.getInfo().getInlinePresentationSpec().getMaxSize(), getMainExecutor(), view -> {
                views[index] = view;
                if (pending.decrementAndGet() == 0) {
                    java.util.ArrayList<View> shown = new java.util.ArrayList<>();
                    for (View each : views) {
                        if (each != null) shown.add(each);
                    }
                    render.invoke(shown);
                }
            });
        }
        return true;
    }
    public unnamed.StateFlowHolder inputHolder;
    public java.util.List inputModes;
    public final java.util.concurrent.atomic.AtomicLong inputSessionId = new java.util.concurrent.atomic.AtomicLong();
    public Object inputSessionToken;
    public final MutableStateFlow inputStarted = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlowHolder inputState;
    public final MutableStateFlow inputStringFlow = StateFlowKt.MutableStateFlow("");
    public final StateFlowHolder inputStringState;
    public final java.util.concurrent.atomic.AtomicBoolean inputSuppressed = new java.util.concurrent.atomic.AtomicBoolean();
    public View inputView;
    public boolean inputViewStarted;
    public boolean isBottomPaddingEnabled;
    public boolean isComposingLocked;
    public kotlinx.coroutines.flow.MutableStateFlow isCursorDragging;
    public final java.util.concurrent.atomic.AtomicBoolean isDeleting = new java.util.concurrent.atomic.AtomicBoolean();
    public boolean isDirectMode;
    public Object isEmojiKeyboardHeightClicked;
    public Object isFloatingEnabled;
    public boolean isInputViewActive;
    public boolean isPredicting;
    public boolean isRomajiEnglish;
    public final java.util.concurrent.atomic.AtomicBoolean isTyping = new java.util.concurrent.atomic.AtomicBoolean();
    public Object isVoiceInputActive;
    public android.os.Handler k2;
    public unnamed.KanaConverter kanaConverter;
    /** The edit history: source the undoable edits (EditCommand), target the undone ones, store the key of the last delete run. */
    public unnamed.ImeKeyHandler keyHandler = new unnamed.ImeKeyHandler(new java.util.ArrayDeque(), new java.util.ArrayDeque(), null);
    public static final java.util.Set keySet = SHARED_SET;
    public unnamed.ImeWindowBinding keyboardBinding;
    public Iterable keyboardEntries;
    public Object keyboardPositionSaveEnabled;
    public unnamed.ExecutorHolder keyboardProcessor;
    public unnamed.StateFlowHolder keyboardState;
    public java.util.LinkedHashMap<KeyId, KeyboardState> keyboardStates = new java.util.LinkedHashMap<>();
    public Object lastCommittedText;
    public Object lastComposingText;
    public Object lastCorrectionKey;
    public Object lastLayoutState;
    public Object lastPreviewText;
    public final java.util.concurrent.atomic.AtomicReference lastSeen = new java.util.concurrent.atomic.AtomicReference();
    public Object latestFlag;
    /** Follows the suggestion list's width while the split keyboard lasts (LayoutChangeDispatcher kind 3). */
    public unnamed.LayoutChangeDispatcher layoutChangeListener = new unnamed.LayoutChangeDispatcher(this, (byte) 3);
    public unnamed.StateFlowHolder layoutModeHolder;
    public Object layoutType;
    public Object layoutUpdatePending;
    public kotlin.Lazy lexiconDatabase;
    public unnamed.CandidateListAdapter listAdapter;
    public Object listPopupShown;
    public java.util.Set localEditTexts;
    public Object macroActive;
    public unnamed.GeneratedMacroBinding macroBinding;
    public Object macroTarget;
    public unnamed.ImeWindowBinding mainBinding;
    public android.os.Handler mainHandler;
    public unnamed.ImeWindowBinding mainLayoutBinding;
    public long maxRecordingMs;
    public Object membershipReturnState;
    public kotlinx.coroutines.flow.MutableStateFlow modeFlow;
    public Object ngWordEditTexts;
    public Object ngWordPopup;
    /** The suffix shown after a candidate in the composing text; none while empty. */
    public final java.util.concurrent.atomic.AtomicReference numberingSuffix = new java.util.concurrent.atomic.AtomicReference("");
    public Boolean orientationLocked;
    public unnamed.StateFlowHolder p3;
    public java.util.WeakHashMap paddingCache;
    public unnamed.StateFlowHolder panelState;
    public Runnable panelUpdateRunnable;
    public Object pendingCandidate;
    public java.util.List pendingCandidates;
    public kotlin.Pair pendingCommit;
    /** The composing text that a floating list commit leaves (IMEActionHandler kind 3): the input string. */
    public kotlinx.coroutines.flow.MutableStateFlow pendingComposingText = this.inputStringFlow;
    public unnamed.CompositionState pendingCorrection;
    public unnamed.FloatingKeyboardSize pendingFloatingSize;
    public final java.util.concurrent.atomic.AtomicReference<CharSequence> pendingInput = new java.util.concurrent.atomic.AtomicReference<>("");
    public kotlinx.coroutines.Job pendingJob;
    public Object pendingKey;
    public int pendingKeyCount;
    public Object pendingLayoutRequest;
    public Object pendingMacro;
    public Object pendingMacroSnapshot;
    public unnamed.ConversionRequest pendingRequest;
    public Object pendingSegments;
    public Object pendingSplit;
    public java.util.ArrayList pendingTasks;
    public Integer popupBackgroundColor;
    public Integer popupCheckedBackgroundColor;
    public Integer popupCheckedTextColor;
    public Integer popupTextColor;
    public Object popupThemeMode;
    public Object predictionContext;
    /** The candidate tabs' conversion (ImeTabSelectionListener). */
    public unnamed.Predictor predictor = new unnamed.Predictor(this);
    public Object previewDisabledSetting;
    public boolean previewEnabled;
    public final java.util.concurrent.atomic.AtomicBoolean previewPending = new java.util.concurrent.atomic.AtomicBoolean();
    public final java.util.concurrent.atomic.AtomicBoolean previewShown = new java.util.concurrent.atomic.AtomicBoolean();
    public unnamed.ThresholdCheck primaryAreaCheck;
    public unnamed.ExecutorHolder primaryCandidateView;
    public unnamed.ExecutorHolder primaryHolder;
    public Object primaryJob;
    public Object primaryList;
    public Object primaryPending;
    public java.util.List rawCandidates;
    public Object refreshOnCornerAction;
    public static final java.util.Set registry = SHARED_SET;
    public final java.util.concurrent.atomic.AtomicLong requestCounter = new java.util.concurrent.atomic.AtomicLong();
    /** The same request counter: ConvertAndCommitJob checks one id against it on success (CandidateTranslationUpdate) and on failure (ErrorReportLambda). */
    public final java.util.concurrent.atomic.AtomicLong primaryRequestId = this.requestCounter;
    public static final java.util.Set reservedKeys = SHARED_SET;
    public boolean restoreFloating;
    public unnamed.RomajiConverter romajiConverter;
    public boolean romajiInputActive;
    public Object savedInputState;
    public androidx.recyclerview.widget.RecyclerView.LayoutManager savedLayoutManager;
    public kotlinx.coroutines.CoroutineScope scope;
    public unnamed.ThresholdCheck secondaryAreaCheck;
    public unnamed.ExecutorHolder secondaryCandidateView;
    public unnamed.ExecutorHolder secondaryHolder;
    public Object secondaryJob;
    public Object secondaryList;
    public final java.util.concurrent.atomic.AtomicLong secondaryRequestId = new java.util.concurrent.atomic.AtomicLong();
    // -1 while no candidate is selected (as a commit leaves it); the suggestion bar's index is reset apart, when it goes idle
    public Object selectedCandidateIndex = -1;
    public Object selectedSuggestionIndex;
    public Object selectedKeyboardIndex;
    public Object selectedText;
    public Object selectionActions;
    public final java.util.concurrent.atomic.AtomicLong selectionCounter = new java.util.concurrent.atomic.AtomicLong();
    public int selectionEnd;
    public final java.util.concurrent.atomic.AtomicLong selectionRequestId = new java.util.concurrent.atomic.AtomicLong();
    public int selectionStart;
    /** The selection version, which CompositionKey readers name selectionCounter. */
    public final java.util.concurrent.atomic.AtomicLong selectionVersion = this.selectionCounter;
    /** The editor session counter (sessionTracker) that a candidate tab's prediction is asked under; a result of an earlier session is dropped. */
    public final InputSessionTracker sequence;
    public kotlinx.coroutines.CoroutineScope serviceScope;
    public static final java.util.Set serviceSet = SHARED_SET;
    public final java.util.concurrent.atomic.AtomicLong sessionGeneration = new java.util.concurrent.atomic.AtomicLong();
    public long sessionId;
    public final InputSessionTracker sessionState;
    public final InputSessionTracker sessionTracker = new InputSessionTracker(new java.util.concurrent.atomic.AtomicLong());
    { this.sequence = this.sessionTracker; }
    public unnamed.StateFlowHolder settingsHolder;
    public static final java.util.Set sharedEntries = SHARED_SET;
    public static final java.util.Set sharedKeys = SHARED_SET;
    public static final java.util.Set sharedSet = SHARED_SET;
    public unnamed.ShortcutEntry shortcutEntry;
    public Object specialKeyboardMode;
    public Object splitBackgroundEnabled;
    public kotlinx.coroutines.flow.MutableStateFlow splitModeFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public unnamed.SplitLayoutState splitState;
    public unnamed.SplitTracker splitTracker;
    public unnamed.StateFlowHolder stateHolder;
    public static final java.util.Set staticSet = SHARED_SET;
    public java.util.List suggestionList;
    public Object suggestionPage;
    public boolean suggestionsEnabled;
    public boolean suggestionsExpanded;
    public final java.util.concurrent.atomic.AtomicBoolean suggestionsPending = new java.util.concurrent.atomic.AtomicBoolean();
    public boolean suppressAutoPreview;
    public boolean suppressNextSuggestion;
    public boolean tabPanelExpanded;
    public java.util.List tabs;
    public unnamed.StateFlowHolder tenKeyQwertyMode = new StateFlowHolder(StateFlowKt.MutableStateFlow(com.obvino.core.domain.state.TenKeyQWERTYMode.Default.INSTANCE));
    public static final java.util.Set textMacroBlockedModes = SHARED_SET;
    public static final java.util.Set macroKeys = SHARED_SET;
    public Object textMacroEditor;
    /** The macro input that a macro's commit replaces (ImeActionCoroutine kind 2 checks that it is unchanged and empties it): the composing reading. */
    public kotlinx.coroutines.flow.MutableStateFlow textMacroInput = this.inputStringFlow;
    public boolean textMacroLocked;
    public final java.util.concurrent.atomic.AtomicReference textMacroPreview = new java.util.concurrent.atomic.AtomicReference();
    public final java.util.concurrent.atomic.AtomicLong textMacroRequestId = new java.util.concurrent.atomic.AtomicLong();
    public long textVersion;
    public float touchStartRawX;
    public float touchStartRawY;
    public static final java.util.Set trackedSet = SHARED_SET;
    public Integer translationColor;
    public kotlinx.coroutines.Job translationJob;
    public Object translationRequest;
    public final java.util.concurrent.atomic.AtomicLong translationRequestId = new java.util.concurrent.atomic.AtomicLong();
    public boolean useAlternateSetting;
    public boolean useRomajiConverter;
    public java.util.WeakHashMap viewHeights;
    public kotlinx.coroutines.flow.MutableStateFlow visibleFlow;
    public unnamed.ImeWindowBinding windowBinding;
    public Object zenkakuKeysEnabled;
    public Object zenzDebounceMillis;
    /** After each changed setting (SettingsChangeAction kind 2): the settings listener and Kb (kind 1) already apply the change, nothing left to do. */
    public Object B6() { return Unit.INSTANCE; }
    /** After each changed setting (SettingsChangeAction kind 3): the settings listener and Kb (kind 1) already apply the change, nothing left to do. */
    public Object Ha() { return Unit.INSTANCE; }
    public boolean L4() { return false; }
    /** The split keyboard's slot takes the input (KeyboardActionHandler kind 17): it becomes the current slot and types in the input mode it kept. */
    public Object activateSplitInput(KeyId slot) {
        switchKeyboardSlot(slot);
        KeyboardState state = this.keyboardStates.get(slot);
        if (state != null) {
            setInputMode(state.inputMode);
            applySlotSettings(slot);
        }
        return Unit.INSTANCE;
    }
    /** color with its red, green and blue scaled by factor (kept within 0..255), alpha unchanged. */
    public static int adjustColor(int color, float factor) {
        int red = Math.min(255, Math.round(android.graphics.Color.red(color) * factor));
        int green = Math.min(255, Math.round(android.graphics.Color.green(color) * factor));
        int blue = Math.min(255, Math.round(android.graphics.Color.blue(color) * factor));
        return android.graphics.Color.argb(android.graphics.Color.alpha(color), red, green, blue);
    }
    public Object applyCandidateMode() { return null; }
    public Object applyCandidates(Object p0, java.util.ArrayList p1) { return null; }
    /** Marks start..end of text as the part in edit: in color, underlined (in underlineColor when one is given). */
    public Object applyComposingSpan(android.text.SpannableString text, int start, int end, int color, Object underlineColor) {
        text.setSpan(new android.text.style.ForegroundColorSpan(color), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(underlineColor instanceof Integer ? new android.text.style.UnderlineSpan() {
            @Override
            public void updateDrawState(android.text.TextPaint paint) {
                super.updateDrawState(paint);
                paint.underlineColor = (Integer) underlineColor;
            }
        } : new android.text.style.UnderlineSpan(), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return null;
    }
    /** A cursor-pad key (mask: the defaulted arguments): the editor gets the mode's D-pad key. */
    public static Object applyCursorMode(IMEService service, unnamed.CursorMode mode, int mask) {
        service.sendDownUpKeyEvents(mode.keyCode);
        return Unit.INSTANCE;
    }
    /** The floating keyboard's emoji view takes defaultEmojiSkinTone (the caller sets the main and per-state views). */
    public Object applyEmojiSkinTone() {
        FloatingKeyboardBinding binding = this.floatingKeyboardBinding;
        if (binding != null && this.defaultEmojiSkinTone instanceof String) {
            binding.floatingSymbolKeyboard.setDefaultEmojiSkinTone((String) this.defaultEmojiSkinTone);
        }
        return Unit.INSTANCE;
    }
    /**
     * Turns the floating keyboard on or off (floatingState, which its readers check; the other names
     * for the same flag, isFloatingEnabled and floatingModeEnabled, follow it); off closes its popup.
     */
    public Object applyFloating(boolean enabled) {
        this.floatingState = enabled;
        this.isFloatingEnabled = enabled;
        this.floatingModeEnabled = enabled;
        if (!enabled && this.floatingKeyboardPopup != null) {
            this.floatingKeyboardPopup.dismiss();
        }
        syncFloatingKeyboard();
        showKeyboardBackgrounds();
        return Unit.INSTANCE;
    }
    /** Sizes the floating keyboard: widthPercent of the screen's width, heightDp high (the flag's use isn't shown by its callers). */
    public Object applyFloatingKeyboardSize(unnamed.FloatingKeyboardSize size, boolean p1) {
        android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels * size.widthPercent / 100;
        int height = Math.round(size.heightDp * metrics.density);
        android.widget.PopupWindow popup = this.floatingPopupWindow;
        if (popup != null && popup.isShowing()) {
            popup.update(width, height);
        }
        FloatingKeyboardBinding binding = this.floatingKeyboardBinding;
        if (binding != null) {
            android.view.ViewGroup.LayoutParams params = binding.rootView.getLayoutParams();
            if (params != null) {
                params.width = width;
                params.height = height;
                binding.rootView.setLayoutParams(params);
            }
        }
        return Unit.INSTANCE;
    }
    public Object applyFloatingSize(unnamed.FloatingKeyboardSize size, boolean p1) { return applyFloatingKeyboardSize(size, p1); }
    /** After a keyboard list popup row is filled (KeyboardSpinnerAdapter mode 1): the adapter has set its text and colours and its layout the rest, nothing left to do. */
    public static Object applyItemStyle(android.view.View p0) { return Unit.INSTANCE; }
    /**
     * A slot's background behind its keys: the theme's (KeyboardAppearanceApplier.applyBackground), and the background
     * picked on the common settings screen (showKeyboardBackground).
     */
    public Object applyKeyboardBackground(unnamed.FloatingKeyboardBinding binding) {
        KeyboardAppearanceApplier.applyBackground(this.keyboardAppearance != null ? this.keyboardAppearance : KeyboardAppearanceApplier.build(), binding.floatingKeyboardBackgroundContainer);
        showKeyboardBackground(binding.floatingKeyboardBackgroundImage, binding.floatingKeyboardBackgroundVideo, isFloatingMode());
        return Unit.INSTANCE;
    }

    /** The picked background behind the docked keyboard's keys and each slot's; its video plays in the keyboard that shows. */
    public void showKeyboardBackgrounds() {
        if (this.imeWindowBinding != null) {
            showKeyboardBackground(this.imeWindowBinding.backgroundImage, this.imeWindowBinding.backgroundVideo, !isFloatingMode());
        }
        for (KeyboardState state : this.keyboardStates.values()) {
            applyKeyboardBackground(state.views);
        }
    }

    /**
     * The background picked on the common settings screen (keyboard_background_video_uri) behind a keyboard's keys, the
     * docked one's or a slot's: an image in the image view, else a video that the service's ExoPlayer (handed over by
     * IMEActionHandler kind 18) plays muted and looped in the PlayerView of the keyboard that shows (one player draws
     * into one view).
     */
    public void showKeyboardBackground(android.widget.ImageView imageView, androidx.media3.ui.PlayerView videoView, boolean shown) {
        String picked = PreferenceStore.getBackgroundVideoUri();
        android.net.Uri uri = picked.isEmpty() ? null : android.net.Uri.parse(picked);
        String type = uri == null ? null : getContentResolver().getType(uri);
        if (uri != null && type == null) {
            type = java.net.URLConnection.guessContentTypeFromName(picked);
        }
        boolean image = type != null && type.startsWith("image/");
        android.graphics.drawable.Drawable picture = null;
        if (image) {
            try (java.io.InputStream in = getContentResolver().openInputStream(uri)) {
                picture = android.graphics.drawable.Drawable.createFromStream(in, picked);
            } catch (java.io.IOException | SecurityException e) {
                picture = null;
            }
        }
        imageView.setImageDrawable(picture);
        imageView.setVisibility(picture != null ? View.VISIBLE : View.GONE);
        boolean video = uri != null && !image;
        if (video) {
            if (this.exoPlayer == null) {
                new IMEActionHandler(this, (byte) 18).invoke(new androidx.media3.exoplayer.ExoPlayer.Builder(this).build());
            }
            androidx.media3.exoplayer.ExoPlayer player = (androidx.media3.exoplayer.ExoPlayer) this.exoPlayer;
            androidx.media3.common.MediaItem current = player.getCurrentMediaItem();
            if (current == null || current.localConfiguration == null || !uri.equals(current.localConfiguration.uri)) {
                player.setMediaItem(androidx.media3.common.MediaItem.fromUri(uri));
                player.setVolume(0f);
                player.setRepeatMode(androidx.media3.common.Player.REPEAT_MODE_ALL);
                player.prepare();
                player.play();
            }
            videoView.setUseController(false);
        }
        videoView.setPlayer(video && shown ? (androidx.media3.common.Player) this.exoPlayer : null);
        videoView.setVisibility(video && shown ? View.VISIBLE : View.GONE);
    }

    /** The look last applied (null until the input view applies one) and the skin it was applied with. */
    public ImeKeyboardAppearance keyboardAppearance;
    public Object keyboardAppearanceSkin;

    /**
     * Builds the keyboard's look from the stored settings and, when it or the skin changed, applies it to the input
     * view's keyboards, background, touch effects and suggestion bar and to each slot's floating keyboard.
     */
    public void applyKeyboardAppearance() {
        ImeKeyboardAppearance looks = KeyboardAppearanceApplier.build();
        Object skin = PreferenceStore.getKeyboardSkinId();
        if (looks.equals(this.keyboardAppearance) && skin == this.keyboardAppearanceSkin) {
            return;
        }
        this.keyboardAppearance = looks;
        this.keyboardAppearanceSkin = skin;
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null) {
            KeyboardAppearanceApplier.applyBackground(looks, binding.root);
            showKeyboardBackground(binding.backgroundImage, binding.backgroundVideo, !isFloatingMode());
            KeyboardAppearanceApplier.applyKeys(looks, binding.keyboardView, binding.gojuonView, binding.qwertyView, binding.customKeyboardView, binding.sumireKeyboardView);
            KeyboardAppearanceApplier.configureEffects(looks, binding.baseEffectView, binding.rippleEffectView, binding.luminousBlobView, binding.trailEffectView);
        }
        KeyboardAppearanceApplier.applySuggestions(looks, this, this.suggestionAdapter);
        // its highlighted row (the convert key's) is drawn while the highlight setting is on, as ImeActionTask kind 7 sets the other candidate lists
        this.suggestionAdapter.highlightEnabled = PreferenceStore.isHighlightEnabled();
        for (KeyboardState state : this.keyboardStates.values()) {
            applyKeyboardBackground(state.views);
            configureFloatingViews(state.views);
        }
    }
    /** Shows the view of keyboard type in the input view and hides the other keyboards; a type without a view there changes nothing (reason names the caller). */
    public Object applyKeyboardDisplay(com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType type, String reason) {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null) {
            switch (type) {
                case TENKEY: showKeyboardView(binding, binding.keyboardView); break;
                case QWERTY:
                case ROMAJI: showKeyboardView(binding, binding.qwertyView); break;
                case GOJUON: showKeyboardView(binding, binding.gojuonView); break;
                case SUMIRE: showKeyboardView(binding, binding.sumireKeyboardView); break;
                case CUSTOM: showKeyboardView(binding, binding.customKeyboardView); break;
                case MORSE: showKeyboardView(binding, binding.morseView); break;
                // the split keyboard: the slots' keyboards (placed by KeyboardManager) type in the docked ones' place
                case SPLIT: showKeyboardView(binding, null); break;
                default: break;
            }
            // The split keyboard stands while it is shown: the suggestion bar's parts move into its overlay and the current
            // slot takes the input (KeyboardActionHandler kinds 16 and 17); another keyboard puts them back, the slot keeping
            // its input mode (kind 18).
            boolean split = type == com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType.SPLIT;
            if (split != isSplitModeActive()) {
                KeyId slot = this.currentKeyId != null ? this.currentKeyId : KeyId.MAIN;
                if (!split) {
                    new KeyboardActionHandler(this, (byte) 18).invoke(slot);
                }
                new KeyboardActionHandler(this, (byte) 16).invoke(split ? splitOverlay(binding) : null);
                if (split) {
                    new KeyboardActionHandler(this, (byte) 17).invoke(slot);
                } else if (this.splitOverlay != null) {
                    binding.rootLayout.removeView(this.splitOverlay);
                    this.splitOverlay = null;
                }
                syncFloatingKeyboard();
            }
            if (split) {
                return Unit.INSTANCE;
            }
            // The flick keyboards take the stored key sizes (the flick keyboard size screen's) for the current mode.
            if (type == com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType.SUMIRE || type == com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType.CUSTOM) {
                KeyboardSizing.applySumireSizing((com.obvino.custom_keyboard.view.FlickKeyboardView) (type == com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType.SUMIRE ? binding.sumireKeyboardView : binding.customKeyboardView), toKeyboardInputMode(this.currentInputMode));
            }
            // The mode follows the keyboard shown: the mode collector (TenKeyModeContinuation) shows the view of each
            // new mode, the stored layouts' collector (LayoutUpdateContinuation) loads the selected layout while the mode
            // is Custom, and the QWERTY labels follow TenKeyQWERTY / TenKeyQWERTYRomaji (ImeStateUpdateCoroutine).
            boolean custom = type == com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType.CUSTOM;
            com.obvino.core.domain.state.TenKeyQWERTYMode mode = tenKeyQwertyModeFor(type);
            if (this.tenKeyQwertyMode.getValue() != mode) {
                setTenKeyMode(mode);
            }
            // the layouts read already: the current one (the first when none is, as TenKeyModeContinuation picks it) is loaded now
            if (custom && !this.customKeyboards.isEmpty()) {
                if (currentCustomLayout() == null) {
                    this.customLayoutIndex = 0;
                    String stableId = this.customKeyboards.get(0).getStableId();
                    this.customLayoutStableId = stableId.isBlank() ? null : stableId;
                }
                loadCustomLayout(currentCustomLayout());
            }
        }
        return Unit.INSTANCE;
    }

    /** The split keyboard's overlay: a column at the top of the input view that holds the suggestion bar's parts while it stands. */
    public android.widget.LinearLayout splitOverlay;

    private android.widget.LinearLayout splitOverlay(ImeWindowBinding binding) {
        this.splitOverlay = new android.widget.LinearLayout(binding.root.getContext());
        this.splitOverlay.setOrientation(android.widget.LinearLayout.VERTICAL);
        binding.rootLayout.addView(this.splitOverlay, 0, new android.widget.LinearLayout.LayoutParams(-1, -2));
        return this.splitOverlay;
    }

    /** Loads layout's stored keys into the docked custom view (CustomLayoutLoadTask, as LayoutUpdateContinuation launches it); a newer load cancels this one. */
    private void loadCustomLayout(com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout layout) {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding == null || layout == null) {
            return;
        }
        if (this.customLayoutJob != null) {
            this.customLayoutJob.cancel(null);
        }
        this.customLayoutJob = BuildersKt.launch(this.serviceScope, Dispatchers.getDefault(), null,
                new CustomLayoutLoadTask(layout, this, (com.obvino.custom_keyboard.view.FlickKeyboardView) binding.customKeyboardView, null, (byte) 0), 2);
    }

    /** Shows one of binding's keyboard views and hides the others. */
    private static void showKeyboardView(ImeWindowBinding binding, View shown) {
        for (View view : new View[] {binding.keyboardView, binding.qwertyView, binding.gojuonView, binding.sumireKeyboardView, binding.customKeyboardView, binding.morseView}) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }
    /** The keyboard settings of the docked keyboard (onStartInputView) on the current slot's floating keyboard: the QWERTY number row, cursor, emoji and 、。 keys. */
    public Object applyKeyboardSettings() {
        FloatingKeyboardBinding views = this.floatingKeyboardBinding;
        if (views != null) {
            views.qwertyViewFloating.setNumberRowShown(PreferenceStore.qwertyNumberRowEnabled());
            views.qwertyViewFloating.setSideKeysShown(PreferenceStore.qwertyCursorKeysEnabled(), PreferenceStore.qwertyEmojiKeyEnabled(), PreferenceStore.qwertyKutenKeysEnabled());
        }
        return Unit.INSTANCE;
    }
    public static Object applyLatestFlag(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0) { return null; }
    public static Object applyListItemStyle(android.view.View p0) { return null; }
    public Object applyListUpdate(java.util.List p0, boolean p1) { return null; }
    /**
     * Applies text macro id: reads it (DatabaseQueryFunction kind 17) off the main thread, renders its body with the editor's
     * selection, the clipboard's text and the time, and hands the text with the editor snapshot taken now to ImeActionCoroutine
     * kind 2, which commits it while the editor and the macro input are unchanged. Guess: not synced (commitAfterSync false).
     */
    public Object applyMacro(long id) {
        InputConnection connection = getCurrentInputConnection();
        EditorInfo info = getCurrentInputEditorInfo();
        TextMacroEditorSnapshot snapshot = connection == null ? null : captureEditorSnapshot(connection, info != null && info.packageName != null ? info.packageName : "", (String) this.textMacroInput.getValue());
        if (snapshot == null) return Unit.INSTANCE;
        android.content.ClipData clip = getSystemService(android.content.ClipboardManager.class).getPrimaryClip();
        CharSequence clipboard = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).getText() : null;
        long requestId = this.textMacroRequestId.incrementAndGet();
        return BuildersKt.launch(this.serviceScope, Dispatchers.getIO(), null, (scope, continuation) -> {
            java.io.Serializable result;
            try {
                TextMacro macro = (TextMacro) androidx.room.util.DBUtil.performBlocking(this.textMacroRepository.dao.database, true, false, new DatabaseQueryFunction(id, (byte) 17));
                CommitRequest request = CoreUtils.parseTemplate(macro.body).render(new TemplateSampleContext(snapshot.selectedText, clipboard != null ? clipboard.toString() : "", System.currentTimeMillis(), 0));
                result = new kotlin.Triple(snapshot, request, false);
            } catch (Exception e) {
                result = new Failure(e);
            }
            return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getMain(), new ImeActionCoroutine(requestId, this, result, null), (kotlin.coroutines.Continuation) continuation);
        }, 2);
    }
    public Object applyPendingLayout() { return null; }
    /** Shows the keyboard view of the ten-key/QWERTY mode; a mode without a view in the input view (morse) changes nothing (animate isn't used). */
    public Object applyTenKeyMode(com.obvino.core.domain.state.TenKeyQWERTYMode mode, boolean animate) {
        ImeWindowBinding binding = this.imeWindowBinding;
        View view = binding == null ? null : keyboardViewFor(binding, mode);
        if (view != null) {
            showKeyboardView(binding, view);
        }
        return Unit.INSTANCE;
    }
    /** The keyboard view of binding that shows mode; null for a mode without one there (morse). */
    private static View keyboardViewFor(ImeWindowBinding binding, com.obvino.core.domain.state.TenKeyQWERTYMode mode) {
        if (mode instanceof com.obvino.core.domain.state.TenKeyQWERTYMode.Default || mode instanceof com.obvino.core.domain.state.TenKeyQWERTYMode.Number) {
            return binding.keyboardView;
        } else if (mode instanceof com.obvino.core.domain.state.TenKeyQWERTYMode.TenKeyQWERTY || mode instanceof com.obvino.core.domain.state.TenKeyQWERTYMode.TenKeyQWERTYRomaji) {
            return binding.qwertyView;
        } else if (mode instanceof com.obvino.core.domain.state.TenKeyQWERTYMode.Gojuon) {
            return binding.gojuonView;
        } else if (mode instanceof com.obvino.core.domain.state.TenKeyQWERTYMode.Sumire) {
            return binding.sumireKeyboardView;
        } else if (mode instanceof com.obvino.core.domain.state.TenKeyQWERTYMode.Custom) {
            return binding.customKeyboardView;
        }
        return null;
    }
    public Object applyToSelection(Object p0, Object p1, unnamed.ImeSuspendContinuation p2) { return null; }
    /** editText becomes the active text field (the one that counts as active, by identity). */
    public Object attachEditText(android.widget.EditText editText) {
        this.activeEditText = editText;
        return Unit.INSTANCE;
    }
    public void beginBatchEdit() {
        InputConnection connection = getCurrentInputConnection();
        if (connection != null) {
            connection.beginBatchEdit();
        }
    }
    /** A hook before a clipboard entry's action is launched (ImeCallbackFunction kind 1): pasteClipboardItem finishes the composition itself, so nothing is prepared here. */
    public Object beginClipboardPaste() { return Unit.INSTANCE; }
    /** A slot's ten-key switches its input mode (PreferenceAction kind 2, bracketed by endKeyAction): that slot becomes the current one. */
    public Object beginKeyAction(unnamed.KeyId p0) {
        switchKeyboardSlot(p0);
        return Unit.INSTANCE;
    }
    /** Whether a tapped candidate is learnt: the "learn_prediction_preference" switch (off until set, as its screen shows it), and learning not paused. Guess: the switch that the learn settings name for learning. */
    public boolean canLearnCandidate(unnamed.Candidate2 candidate) {
        return !this.learningPaused && getPreferences().getBoolean("learn_prediction_preference", false);
    }
    /** Set while the shortcut toolbar's learning pause (RomajiMatch.LEARNING_PAUSE, "学習停止") is on: tapped candidates are not learnt. */
    public boolean learningPaused;
    /** Whether a popup asked for by request may still show: the request is that of the editor and input view now on show. */
    public boolean canShowCandidatePopup(unnamed.KeyboardPopupRequest request) {
        return request != null && request.equals(currentPopupRequest());
    }
    /** Where candidate popups anchor: the custom keyboard while it shows (its key icons show the input flags; popups stay above it), else none. */
    public CandidateAnchorView candidateAnchor() {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding == null || binding.customKeyboardView.getVisibility() != View.VISIBLE) {
            return null;
        }
        return new CandidateAnchorView((com.obvino.custom_keyboard.view.FlickKeyboardView) binding.customKeyboardView, binding.customKeyboardView);
    }
    /** The editor's selection (bounds and text) read through connection, with the package and macro input it belongs to; null when the editor gives no text. */
    public static TextMacroEditorSnapshot captureEditorSnapshot(InputConnection connection, String packageName, String input) {
        android.view.inputmethod.ExtractedText extracted = connection.getExtractedText(new android.view.inputmethod.ExtractedTextRequest(), 0);
        if (extracted == null) {
            return null;
        }
        CharSequence selected = connection.getSelectedText(0);
        int start = extracted.startOffset + Math.min(extracted.selectionStart, extracted.selectionEnd);
        int end = extracted.startOffset + Math.max(extracted.selectionStart, extracted.selectionEnd);
        return new TextMacroEditorSnapshot(connection, packageName, input, start, end, selected == null ? "" : selected.toString());
    }
    /** The current editor's snapshot (its package, the composing input and the selection); null without an editor. */
    public Object captureEditorState() {
        InputConnection connection = getCurrentInputConnection();
        EditorInfo info = getCurrentInputEditorInfo();
        if (connection == null) {
            return null;
        }
        String packageName = info != null && info.packageName != null ? info.packageName : "";
        return captureEditorSnapshot(connection, packageName, currentInputText());
    }
    public static Object cleanUpPopupView(android.view.View p0) { return null; }
    /** Clears the candidates (ImeActionCoroutine: after a text macro commit, and when a translation loses its field). Guess: p0, whose meaning no caller shows, is not used. */
    public Object clearCandidateState(boolean p0) { return hideCandidates(); }
    public void clearComposing() {
        this.inputStringFlow.setValue("");
    }
    public void clearComposing(boolean finish) {
        if (finish) {
            // romaji: a trailing n is finished as ん, as enter commits it (commitComposing); a live conversion as shown
            String flushed = flushedComposing();
            if (!flushed.equals(this.inputStringFlow.getValue()) && !this.inputStringFlow.getValue().equals(this.liveConversionReading)) setComposingText(flushed, 1);
            finishComposingText();
        }
        this.inputStringFlow.setValue("");
    }
    public void clearComposingState() {
        this.inputStringFlow.setValue("");
    }
    /** Clears the composing string; reason names the caller. */
    public Object clearComposingState(String reason) {
        clearComposingState();
        return null;
    }
    /** Drops the composing string (its text was finished in the editor or is replaced). */
    public Object clearPendingComposition() {
        clearComposingState();
        return null;
    }
    public Object clearPopupState() { return null; }
    public Object clearSelectionState() { return null; }
    public Object clearSuggestions() { return clearSuggestions(true); }
    /** Drops the current suggestions; refresh empties the suggestion bar's rows too. */
    public Object clearSuggestions(boolean refresh) {
        this.suggestionList = java.util.Collections.emptyList();
        this.candidates = null;
        if (refresh) {
            this.suggestionAdapter.setCandidates(this.suggestionList);
        }
        return null;
    }
    public Object closeFloatingPanels() { return null; }
    /** After a text macro's commit: the macro list shows as candidates (showTextMacros), which clearCandidateState has just hidden; the service opens no other macro editor, so nothing is left to close. */
    public Object closeTextMacroEditor() { return Unit.INSTANCE; }
    public Object collapsePanel() { return null; }
    /** Commits the tapped candidate (its commit text, else its word) in place of the composing text, which ends. */
    public Object commitCandidate(unnamed.Candidate2 candidate, String text, com.obvino.core.domain.state.InputMode mode, int position, Object commitOption) {
        String word = candidate.commitText != null ? candidate.commitText : candidate.string;
        // a glide's other word takes the place of the word that the glide committed, while it is still before the cursor
        InputConnection glideConnection = getCurrentInputConnection();
        if (this.glideAlternatives.contains(candidate) && glideConnection != null && String.valueOf(glideConnection.getTextBeforeCursor(this.glideWord.length(), 0)).equals(this.glideWord)) {
            glideConnection.deleteSurroundingText(this.glideWord.length(), 0);
        }
        this.glideAlternatives = java.util.Collections.emptyList();
        commitText(word, 1);
        this.lastCommittedText = word;
        // a list shown over no composition (a template, a date, a glide's other words) leaves the bar, as a macro's does
        if (currentInputText().isEmpty()) hideCandidates();
        this.inputStringFlow.setValue("");
        suggestFollowUpWords(word);
        return null;
    }
    /** A floating list row tapped while composing: the same candidate of the list is committed as a tapped suggestion is (learnt, then InputModeAction kind 0). */
    public Object commitCandidate(com.obvino.core.data.floating_candidate.CandidateItem p0, boolean p1) {
        List shown = this.candidates != null ? this.candidates : java.util.Collections.emptyList();
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i) instanceof Candidate2 && p0.equals(toCandidateItem((Candidate2) shown.get(i)))) {
                for (Function2 callback : new Function2[]{this.suggestionAdapter.secondaryCallback, this.suggestionAdapter.primaryCallback}) {
                    if (callback != null) callback.invoke(shown.get(i), i);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
    public Object commitCandidate(String p0, unnamed.CommitRequest p1) { return null; }
    public void commitEmoji(String emoji) {
        commitText(emoji, 1);
    }
    /** Commits resolved composing text: the text, then the suffix after it. */
    public Object commitPair(String text, String suffix) {
        commitText(text + suffix, 1);
        this.lastCommittedText = text;
        suggestFollowUpWords(text);
        return null;
    }
    /** A result aimed at a segment (BunsetsuZenzTarget) is final: that segment and those before it are committed, the rest stays in segment editing. */
    public Object commitTarget(unnamed.BunsetsuZenzTarget p0) {
        if (isTargetValid(p0)) commitSegments(p0.segmentIndex);
        return Unit.INSTANCE;
    }
    /** Whether a tapped candidate is the service's to consume instead of a word (a text macro, which tryConsumeCandidate applies): such a candidate is not learnt (KeyEventHandler). */
    public boolean consumesCandidate(unnamed.Candidate2 p0, String p1, Object p2) { return p0.type == 52 || isSegmentEditing(); }
    public CursorController cornerController() { return null; }
    public CandidateAnchorView currentAnchorView() { return candidateAnchor(); }
    public unnamed.CandidatePanelColors currentCandidateColors() { return null; }
    /** The key of the text being edited now (input session, selection version); null without an editor. */
    public unnamed.CompositionKey currentCompositionKey() {
        return isInputConnectionReady() ? new unnamed.CompositionKey(this.sessionTracker.sessionCounter.get(), this.selectionCounter.get()) : null;
    }
    /** The custom layout on show: the one with customLayoutStableId when set, else the one at customLayoutIndex; null when none. */
    public com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout currentCustomLayout() {
        if (this.customLayoutStableId != null && !this.customLayoutStableId.isBlank()) {
            for (com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout layout : this.customKeyboards) {
                if (this.customLayoutStableId.equals(layout.getStableId())) {
                    return layout;
                }
            }
        }
        int index = this.customLayoutIndex;
        return index >= 0 && index < this.customKeyboards.size() ? this.customKeyboards.get(index) : null;
    }
    public String currentInputText() {
        return (String) this.inputStringFlow.getValue();
    }
    /**
     * The request for a popup over the editor and input view now on show; null without either. Guess: the
     * input session and the selection version tell a stale request from the current one.
     */
    public unnamed.KeyboardPopupRequest currentPopupRequest() {
        InputConnection connection = getCurrentInputConnection();
        if (this.imeWindowBinding == null || connection == null) {
            return null;
        }
        return new unnamed.KeyboardPopupRequest(this.currentSessionId, this.imeWindowBinding, connection, this.selectionVersion.get());
    }
    public long currentSessionId() { return this.currentSessionId; }
    /** The candidates of the composing text, which the suggestion bar shows when a selection offers no actions (SelectionActionsLoader). */
    public java.util.List defaultCandidates() { return buildCandidates(currentInputText(), null, this.learnRepository); }
    /** The compose bar's back button: its panels close and the keyboard and the bar's top buttons show again (what showPanel hid). */
    public Object dismissCorrectionPanel() {
        unnamed.ComposeBar bar = this.composeBar;
        if (bar != null) {
            bar.draftMode = false;
            bar.lookupPanel.setVisibility(View.GONE);
            bar.translationPanel.setVisibility(View.GONE);
            bar.hiddenRow.setVisibility(View.GONE);
            bar.memberNotice.setVisibility(View.GONE);
            bar.backButton.setVisibility(View.GONE);
            bar.dictionaryButton.setVisibility(View.VISIBLE);
            bar.translateButton.setVisibility(View.VISIBLE);
            bar.correctButton.setVisibility(View.VISIBLE);
            bar.editorContainer.setMinimumHeight(0);
            bar.editorContainer.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -2));
            bar.mainView.setVisibility(View.VISIBLE);
        }
        return null;
    }
    public void dismissKeyboard() {
        requestHideSelf(0);
    }
    public Object dismissMacroPanel() { return null; }
    public Object dismissPopup() { return null; }
    /** Closes the service's candidate and hint popups (what the flag changes isn't shown by its callers). */
    public Object dismissPopups(boolean p0) {
        if (this.candidatePopup != null) {
            this.candidatePopup.dismiss();
            this.candidatePopup = null;
        }
        if (this.hintPopup != null) {
            this.hintPopup.dismiss();
            this.hintPopup = null;
        }
        return Unit.INSTANCE;
    }
    public Object dispatchLuminousBlobTouch(android.view.MotionEvent event, com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout root, com.obvino.markdownhelperkeyboard.ime_service.image_effect.LuminousBlobEffectView frame, com.obvino.markdownhelperkeyboard.ime_service.image_effect.LuminousBlobEffectView view) {
        return handleBlobTouch(event, root, frame, view);
    }
    /** A gojuon key pressed down: no toggle key (each gojuon key types one character of its own), so a toggle ends. */
    public static Object downActionFor(com.obvino.core.domain.key.Key p0) {
        return null;
    }
    public void endBatchEdit() {
        InputConnection connection = getCurrentInputConnection();
        if (connection != null) {
            connection.endBatchEdit();
        }
    }
    /** After a slot's mode switch (PreferenceAction kind 2) the slot keeps the new input mode, as saveSplitInput keeps it. */
    public Object endKeyAction(unnamed.KeyId p0) { return saveSplitInput(p0); }
    /** The index of a tapped candidate in the current suggestions: its row plus the adapter's offset when the candidate stands there, else where it stands; null when it isn't shown. */
    public Integer findCandidateIndex(unnamed.Candidate2 candidate, int position, int offset) {
        java.util.List list = this.suggestionList != null ? this.suggestionList : java.util.Collections.emptyList();
        int index = position + offset;
        if (index >= 0 && index < list.size() && candidate.equals(list.get(index))) {
            return index;
        }
        index = list.indexOf(candidate);
        return index >= 0 ? index : null;
    }
    public Object finishPendingInput() { return null; }
    public Object flushPending() { return null; }
    public Object flushPendingCommit() { return null; }
    /** Makes one of the keyboard's own text fields the focused in-app editor, whose selection the service then follows. */
    public Object focusEditor(com.obvino.markdownhelperkeyboard.ime_service.ImeLocalTextInputEditText editText) {
        // A guess: the composition left in the editor that had the keys is finished there, so it
        // doesn't carry into the newly focused field.
        clearComposing(true);
        this.focusedEditText = editText;
        this.inAppEditText = editText;
        this.inAppSelectionStart = editText.getSelectionStart();
        this.inAppSelectionEnd = editText.getSelectionEnd();
        return Unit.INSTANCE;
    }
    public Object focusLocalEditText(com.obvino.markdownhelperkeyboard.ime_service.ImeLocalTextInputEditText editText) {
        editText.requestFocus();
        return focusEditor(editText);
    }
    /** A request's status message followed by its error's message, when the error has one. */
    public static String formatErrorMessage(String message, Throwable error) {
        String detail = error != null ? error.getLocalizedMessage() : null;
        return detail == null || detail.isEmpty() ? message : message + ": " + detail;
    }
    /** The keyboard's preference store (BaseImeService injects it as keyboardSettings). */
    public PreferenceStore getAppPreference() { return this.keyboardSettings; }
    public static long getClipboardItemId(ClipboardItem item) {
        if (item instanceof ClipboardItem.Text) {
            return ((ClipboardItem.Text) item).getId();
        }
        if (item instanceof ClipboardItem.Image) {
            return ((ClipboardItem.Image) item).getId();
        }
        return 0L;
    }

    public static long clipboardItemId(ClipboardItem item) {
        return getClipboardItemId(item);
    }
    /** The tracker of the composing text that the service set; made on first use. */
    public unnamed.ComposingHelper getComposingTracker() {
        if (composingHelper == null) {
            composingHelper = new unnamed.ComposingHelper();
        }
        return composingHelper;
    }
    public com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout getCurrentCustomLayout() { return currentCustomLayout(); }
    /** The on-device model store that BaseImeService injects. */
    public unnamed.GemmaModelStore getGemmaManager() { return this.gemmaModelStore; }
    /** The handwriting pad that the service shows (the toolbar's Gemma handwriting action). */
    public final HandwritingUiController handwritingUiController = new HandwritingUiController();
    public Object getHandwritingUiController() { return this.handwritingUiController; }
    public unnamed.InputSession getInputSession() {
        return this.inputSession;
    }
    public unnamed.FloatingKeyboardBinding getMainKeyboardBinding() { return null; }
    /** The shared preferences that the preference store reads. */
    public android.content.SharedPreferences getPreferences() { return PreferenceStore.getPreferences(); }
    /** The in-app editor's last selection and the value cached for it. */
    public final unnamed.SelectionCache selectionCache = new unnamed.SelectionCache();
    public unnamed.SelectionCache getSelectionCache() { return this.selectionCache; }
    public String getSkipReason(String p0, unnamed.InputMode2 p1) { return null; }
    public Object getStateStore() { return null; }
    public Object handleBlobTouch(android.view.MotionEvent event, com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout root, com.obvino.markdownhelperkeyboard.ime_service.image_effect.LuminousBlobEffectView frame, com.obvino.markdownhelperkeyboard.ime_service.image_effect.LuminousBlobEffectView view) {
        return forwardEffectTouch(event, root, frame, new LuminousBlobEffectHandler(view, (byte) 0), new LuminousBlobEffectHandler(view, (byte) 1), new LuminousBlobEffectHandler(view, (byte) 2), null);
    }
    public Object handleInkTouch(android.view.MotionEvent event, com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout root, View frame, com.obvino.markdownhelperkeyboard.ime_service.image_effect.SuminagashiInkView view) {
        return forwardEffectTouch(event, root, frame, new InkTouchHandler(view, (byte) 0), new InkTouchHandler(view, (byte) 1), new InkTouchHandler(view, (byte) 2), new InkViewAction(view, (byte) 1));
    }
    /**
     * The ripple view takes a pointer's press, which its release (releasePointer) looks up and without which it draws
     * nothing, the release, and the cancel of every pointer (LiquidRippleInvoker kind 1).
     */
    public Object handleLiquidTouch(android.view.MotionEvent event, com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout root, View frame, com.obvino.markdownhelperkeyboard.ime_service.image_effect.LiquidRippleEffectView view) {
        return forwardEffectTouch(event, root, frame, (id, x, y) -> recordPress(view.active, view.state.buffer, view.state.cache, id), null, (id, x, y) -> {
            view.releasePointer((Integer) id, (Float) x, (Float) y);
            return Unit.INSTANCE;
        }, new LiquidRippleInvoker(view, (byte) 1));
    }
    public Object handleSprayTouch(android.view.MotionEvent event, com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout root, View frame, com.obvino.markdownhelperkeyboard.ime_service.image_effect.SprayPaintEffectView view) {
        return forwardEffectTouch(event, root, frame, new SprayPaintAnimator(view, (byte) 0), new SprayPaintAnimator(view, (byte) 1), new SprayPaintAnimator(view, (byte) 2), null);
    }
    /** The wave view takes a pointer's press, which its release (releasePointer, with the pointer's pressure) looks up, and the release. */
    public Object handleWaveTouch(android.view.MotionEvent event, com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout root, View frame, com.obvino.markdownhelperkeyboard.ime_service.image_effect.CinematicWaveEffectView view) {
        return forwardEffectTouch(event, root, frame, (id, x, y) -> recordPress(view.active, view.waveController.cache, view.waveController.state, id), null, (id, x, y) -> {
            view.releasePointer((Integer) id, (Float) x, (Float) y, event.getPressure(event.findPointerIndex((Integer) id)));
            return Unit.INSTANCE;
        }, null);
    }
    /** An effect view's record of a pressed pointer (in its pointers map, by id), stamped with the view's clock, while the view is active. */
    static Object recordPress(boolean active, Object pointers, Object clock, Object id) {
        if (active) {
            PointerRecord press = new PointerRecord();
            press.time = ((Number) ((kotlin.jvm.functions.Function0) clock).invoke()).longValue();
            ((java.util.HashMap) pointers).put(id, press);
        }
        return Unit.INSTANCE;
    }
    /**
     * Hands a touch on the keyboard window (in root's coordinates) to an effect's pointer entries, each given the
     * pointer's id and its position in frame's coordinates: a pressed pointer to down, every pointer of a move to
     * move, a lifted pointer to up. A cancelled gesture goes to cancel, or lifts every pointer where the effect has
     * no cancel. A null entry is skipped.
     */
    public static Object forwardEffectTouch(android.view.MotionEvent event, View root, View frame, TriFunction down, TriFunction move, TriFunction up, kotlin.jvm.functions.Function0 cancel) {
        int[] rootAt = new int[2];
        int[] frameAt = new int[2];
        root.getLocationInWindow(rootAt);
        frame.getLocationInWindow(frameAt);
        int action = event.getActionMasked();
        for (int i = 0; i < event.getPointerCount(); i++) {
            boolean acting = i == event.getActionIndex();
            TriFunction entry = action == android.view.MotionEvent.ACTION_MOVE ? move
                    : action == android.view.MotionEvent.ACTION_DOWN || action == android.view.MotionEvent.ACTION_POINTER_DOWN ? (acting ? down : null)
                    : action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_POINTER_UP ? (acting ? up : null)
                    : action == android.view.MotionEvent.ACTION_CANCEL && cancel == null ? up : null;
            if (entry != null) {
                entry.apply(event.getPointerId(i), event.getX(i) + rootAt[0] - frameAt[0], event.getY(i) + rootAt[1] - frameAt[1]);
            }
        }
        if (action == android.view.MotionEvent.ACTION_CANCEL && cancel != null) {
            cancel.invoke();
        }
        return Unit.INSTANCE;
    }
    public static Object handleCandidate(unnamed.Candidate2 p0) { return null; }
    /**
     * Custom mode with no stored custom layouts: the first keyboard of the keyboard order that isn't CUSTOM is shown
     * instead, as KeyboardLayoutUpdate falls back; an order of CUSTOM alone keeps the (empty) custom view.
     */
    public Object handleEmptyCustomLayouts() {
        for (com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType type : PreferenceStore.keyboardTypes()) {
            if (type != com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType.CUSTOM) {
                return switchKeyboard(type, "handleEmptyCustomLayouts");
            }
        }
        return Unit.INSTANCE;
    }
    /**
     * Undo (Corner.UNDO): the newest edit of the history goes back into the editor, a deleted text where it was
     * deleted, and moves to the undone side. Guess: the first commit records deletes only (DeleteCommittedText).
     */
    public Object handleFirstCorner() {
        InputConnection connection = getCurrentInputConnection();
        Object command = connection != null ? ((java.util.ArrayDeque) this.keyHandler.source).peekLast() : null;
        if (command instanceof DeleteCommittedText) {
            DeleteCommittedText delete = (DeleteCommittedText) command;
            connection.commitText(delete.deletedText, delete.direction == CursorSide.BeforeCursor ? 1 : 0);
            ((java.util.ArrayDeque) this.keyHandler.source).removeLast();
            ((java.util.ArrayDeque) this.keyHandler.target).addLast(command);
            this.keyHandler.store = null;
            onEditHistoryChanged();
        }
        return null;
    }
    public Object handleFirstCornerAlt() { return null; }
    /** A gesture on the floating keyboard: handled like one on the main keyboard. */
    public void handleFloatingFlick(Key key, Character character, String composing, StringBuilder text, boolean flick, GestureType gesture, List candidates, FloatingKeyboardBinding binding) {
        handleFlick(key, character, composing, text, flick, gesture, candidates, null);
    }
    public Object handleFourthCorner() { return null; }
    public Object handleInput(Object p0, Object p1, Object p2, unnamed.IMEServiceContinuation3 p3) { return null; }
    /** A ten-key (or gojuon key) held past the long-press timeout (KeyLongPressHandler): holding delete or a cursor key repeats it; holding the mode key opens the keyboard list (guess). */
    public Object handleLongPress(com.obvino.core.domain.key.Key p0) {
        if (p0 == Key.SideKeyDelete) {
            startDeleteRepeat();
        } else if (p0 == Key.SideKeyCursorLeft || p0 == Key.SideKeyCursorRight) {
            startCursorRepeat(p0 == Key.SideKeyCursorLeft ? ModifierKind.CURSOR_LEFT : ModifierKind.CURSOR_RIGHT);
        } else if (p0 == Key.SideKeyInputMode) {
            showListPopup(this.imeWindowBinding);
        }
        return null;
    }
    /** The Morse sidetone that sounds while the signal key is held (null while silent). */
    public android.media.AudioTrack morseTone;
    /**
     * The Morse signal key pressed (ImeActionHandler kind 0): with morse_sound on, a sine tone of morse_frequency Hz at
     * morse_volume percent sounds until the key is let go (handleMorseReleased).
     */
    public Object handleMorsePressed() {
        handleMorseReleased();
        unnamed.MorseSettings settings = new unnamed.SettingsRepository(this).readMorseSettings();
        if (!settings.sound || settings.volume <= 0) {
            return Unit.INSTANCE;
        }
        // one second of the tone (16-bit samples, low byte first), a whole number of cycles, played in a loop
        int rate = 44100;
        byte[] samples = new byte[rate * 2];
        for (int i = 0; i < rate; i++) {
            short sample = (short) (Math.sin(2 * Math.PI * settings.frequency * i / rate) * Short.MAX_VALUE * settings.volume / 100);
            samples[2 * i] = (byte) sample;
            samples[2 * i + 1] = (byte) (sample >> 8);
        }
        android.media.AudioTrack tone = new android.media.AudioTrack(android.media.AudioManager.STREAM_MUSIC, rate, android.media.AudioFormat.CHANNEL_OUT_MONO,
                android.media.AudioFormat.ENCODING_PCM_16BIT, samples.length, android.media.AudioTrack.MODE_STATIC);
        tone.write(samples, 0, samples.length);
        tone.setLoopPoints(0, rate, -1);
        tone.play();
        this.morseTone = tone;
        return Unit.INSTANCE;
    }
    /** The Morse signal key let go (ImeActionHandler kind 0): the sidetone stops. */
    public Object handleMorseReleased() {
        if (this.morseTone != null) {
            this.morseTone.stop();
            this.morseTone.release();
            this.morseTone = null;
        }
        return Unit.INSTANCE;
    }
    public Object handlePendingEdit() { return null; }
    /** Redo (Corner.REDO): the newest undone edit is done again (its text deleted again) and goes back to the history. */
    public Object handleSecondCorner() {
        InputConnection connection = getCurrentInputConnection();
        Object command = connection != null ? ((java.util.ArrayDeque) this.keyHandler.target).peekLast() : null;
        if (command instanceof DeleteCommittedText) {
            DeleteCommittedText delete = (DeleteCommittedText) command;
            int length = delete.deletedText.length();
            connection.deleteSurroundingText(delete.direction == CursorSide.BeforeCursor ? length : 0, delete.direction == CursorSide.BeforeCursor ? 0 : length);
            ((java.util.ArrayDeque) this.keyHandler.target).removeLast();
            ((java.util.ArrayDeque) this.keyHandler.source).addLast(command);
            this.keyHandler.store = null;
            onEditHistoryChanged();
        }
        return null;
    }
    public Object handleSecondCornerAlt() { return null; }
    public Object handleSecondaryLongPress(com.obvino.core.domain.key.Key p0) { return null; }
    public boolean handleSpecialInput(String p0) { return false; }
    public Object handleThirdCorner() { return null; }
    public boolean hasActiveComposition() {
        return !currentInputText().isEmpty();
    }
    public boolean hasComposingText() {
        return !currentInputText().isEmpty();
    }
    public boolean hasPendingCommit() { return false; }
    /** Hides the candidates: the suggestion bar is emptied and gives its place back to the shortcut toolbar. */
    public Object hideCandidates() {
        clearSuggestions(true);
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null) {
            hideSuggestionArea(binding);
        }
        return null;
    }
    /**
     * Recognised text (VoiceInputListener) is committed; with the space replacement switch on (半角スペースの自動置換,
     * VoiceInputPreferenceFragment's keys and defaults), its half-width spaces are removed or become the custom text.
     */
    public void inputRecognizedText(String text) {
        android.content.SharedPreferences preferences = PreferenceStore.getPreferences();
        if (preferences.getBoolean("voice_input_space_replacement_enabled", false)) {
            String custom = preferences.getString("voice_input_space_custom_text", "");
            text = text.replace(" ", "custom".equals(preferences.getString("voice_input_space_replacement", "remove")) && custom != null ? custom : "");
        }
        commitText(text, 1);
    }
    /** The recogniser that voice input listens with, made on first use. */
    public android.speech.SpeechRecognizer speechRecognizer;
    /**
     * Voice input (the toolbar's 音声入力, a custom key's VoiceInput): the device's recogniser listens and hands its results to
     * VoiceInputListener. Guess: a plain recognise-speech request, without partial results (inputRecognizedText commits each
     * text it gets, so partial results would be committed twice).
     */
    public void startVoiceInput() {
        if (this.speechRecognizer == null) {
            this.speechRecognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(this);
            this.speechRecognizer.setRecognitionListener(new unnamed.VoiceInputListener(this));
        }
        this.isVoiceInputActive = true;
        this.speechRecognizer.startListening(new android.content.Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL, android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM));
    }
    public boolean isComposingActive() {
        return !currentInputText().isEmpty();
    }
    public boolean isConversionActive() { return isSegmentEditing(); }
    /** Undo and redo run while the undo switch (undo_enable_preference, 元に戻す機能) is on. Guess: off by default. */
    public boolean isCornerActionAllowed() { return PreferenceStore.getPreferences().getBoolean("undo_enable_preference", false); }
    public boolean isCorrectionEnabled() { return false; }
    public boolean isCurrent(String p0, unnamed.ImeState p1) { return false; }
    public boolean isCurrentRequest(String p0, Object p1) { return false; }
    public boolean isCurrentRequest(String p0, unnamed.ImeOptions p1) { return false; }
    /** The compose bar's mic terms (ComposeBar.updateButtonStates' canDictate): no dictation holds the draft and no composition is pending. */
    public boolean isDictationAllowed() {
        unnamed.ComposeBar bar = this.composeBar;
        return bar != null && !bar.inputLocked && bar.composition.length() == 0;
    }
    /** The keyboard floats while floatingState is on (applyFloating sets it). */
    public boolean isFloatingMode() { return Boolean.TRUE.equals(this.floatingState); }
    public boolean isFloatingPositionLocked() { return false; }
    public boolean isInputConnectionReady() {
        return getCurrentInputConnection() != null;
    }
    public boolean isInputLocked() { return false; }
    public boolean isLongPressBlocked() { return isInputBlocked(); }
    public boolean isMainViewActive() {
        return this.imeWindowBinding != null && this.isInputViewActive;
    }
    public boolean isPasswordInput() {
        EditorInfo info = getCurrentInputEditorInfo();
        if (info == null) {
            return false;
        }
        int variation = info.inputType & (EditorInfo.TYPE_MASK_CLASS | EditorInfo.TYPE_MASK_VARIATION);
        return variation == (EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || variation == (EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD);
    }
    public boolean isPopupBlocked(unnamed.KeyboardPopupRequest p0) { return false; }
    public boolean isPopupLocked() { return false; }
    public boolean isPreviewTarget(String p0) { return false; }
    /** Segments of a conversion are being edited (the convert key set candidateList) until they are committed or the composition changes. */
    public boolean isSegmentEditing() { return this.candidateList != null && !this.candidateList.segments.isEmpty(); }
    public boolean isSelectionMode() { return false; }
    /** The split keyboard is shown while its layout state stands (KeyboardActionHandler kind 16 sets it and drops it). */
    public boolean isSplitModeActive() { return this.splitState != null; }
    /** Suggestions stay hidden in a password field while hide_candidate_password_preference is on (off until set, as its screen shows it). */
    public boolean isSuggestionBlocked() {
        return isPasswordInput() && getPreferences().getBoolean("hide_candidate_password_preference", false);
    }
    public static boolean isSystemCandidate(unnamed.Candidate2 p0) { return false; }
    /** A segment target still stands while the segment at its index has its reading. */
    public boolean isTargetValid(unnamed.BunsetsuZenzTarget p0) {
        List segments = isSegmentEditing() ? this.candidateList.segments : java.util.Collections.emptyList();
        return p0.segmentIndex >= 0 && p0.segmentIndex < segments.size() && ((BunsetsuSegmentState) segments.get(p0.segmentIndex)).reading.equals(p0.segmentReading);
    }
    public unnamed.ZenzCorrectionContext currentContextFor(unnamed.Alignment p0) { return null; }
    public static Object keyInputOf(com.obvino.core.domain.key.Key p0) { return mapKey(p0); }
    /** The layouts that layoutRefFor handed out, one per keyboard view (null: no view). */
    public final java.util.Map<View, unnamed.KeyboardLayoutRef> layoutRefs = new java.util.HashMap<>();
    /**
     * The layout that shows mode in the input view: one per keyboard view, so modes on one view (ten-key and number, QWERTY and
     * romaji) share it; a mode without a view there (morse) or no input view yet resolves to none. TenKeyModeContinuation sizes
     * the keyboard again when a mode change changes it.
     */
    public unnamed.KeyboardLayoutRef layoutRefFor(com.obvino.core.domain.state.TenKeyQWERTYMode p0) {
        View view = this.baseBinding == null ? null : keyboardViewFor(this.baseBinding, p0);
        return this.layoutRefs.computeIfAbsent(view, unnamed.KeyboardLayoutRef::new);
    }
    /** The pressed ten-key key as handleDownGesture takes it. */
    public static Object mapKey(com.obvino.core.domain.key.Key p0) { return p0; }
    public boolean matchesReading(String p0, unnamed.InputMode2 p1) { return false; }
    /** Moves a showing popup to x, y, keeping its size. */
    public static Object movePopup(android.widget.PopupWindow popup, int x, int y) {
        popup.update(x, y, -1, -1);
        return Unit.INSTANCE;
    }
    /**
     * The suggestion adapter changed (ObserverDispatcher kind 2, registered once the floating keyboards are built): each
     * slot's candidate list takes its rows, and a tapped row goes to its callbacks (DualCallbackInvoker, as ImeActionRunnable
     * kind 1 forwards them). Guess: the first commit's sync (kind 1) copies the rows through the suggestion source, which
     * holds no candidates in this build; the rows are copied instead.
     */
    public Object onAdapterDataChanged() {
        for (KeyboardState state : this.keyboardStates.values()) {
            state.adapter.primaryCallback = new DualCallbackInvoker(this.suggestionAdapter, (byte) 0);
            state.adapter.secondaryCallback = new DualCallbackInvoker(this.suggestionAdapter, (byte) 1);
            state.adapter.setCandidates(this.suggestionAdapter.candidates);
        }
        return Unit.INSTANCE;
    }
    /** After a correction's commit (ReceiverFunction kind 4): the pending correction is cleared there and the panel clears its stored result (ActionClickListener2 kind 3), nothing left to do. */
    public Object onCorrectionCommitted() { return Unit.INSTANCE; }
    /** After the edit history changed (a delete recorded, an undo or redo): the undo and redo corners read it when tapped and show no state of it, nothing left to do. */
    public Object onEditHistoryChanged() { return Unit.INSTANCE; }
    public Object onEmojiSkinToneChanged() { return null; }
    /** The handwriting pad is closed: its session ends. */
    public Object onHandwritingClosed() { return resetHandwriting(); }
    public Object onInputModeChanged(String p0) { return null; }
    /** A cancelled touch on a ten-key or gojuon key: delete, the cursor keys and space go to their cancel handlers. */
    public Object onKeyCanceled(Key key) {
        switch (key) {
            case SideKeyDelete:
                onDeleteKeyCanceled();
                break;
            case SideKeyCursorLeft:
                onCursorLeftKeyCanceled();
                break;
            case SideKeyCursorRight:
                onCursorRightKeyCanceled();
                break;
            case SideKeySpace:
                onSpaceKeyCanceled();
                break;
            default:
                break;
        }
        return null;
    }
    /** The stored shortcut toolbar actions changed (collectShortCurrent): the toolbar shows them. */
    public Object onPrimaryListChanged() {
        this.shortcutToolbarAdapter.setItems((List) this.primaryList);
        refreshShortcutBar();
        return null;
    }
    public Object onSwitchMode() { return null; }
    public Object performPendingAction(unnamed.CandidateList2 p0, int p1, unnamed.PhaseParams2 p2, unnamed.FloatingKeyboardBinding p3) { return null; }
    /** A text deleted after the cursor (IMEActionHandler kind 10) joins the edit history as a new entry, as ImeActionLambda kind 1 adds one. */
    public Object performTextAction(unnamed.DeleteCommittedText command) {
        this.keyHandler.store = null;
        ((java.util.ArrayDeque) this.keyHandler.source).addLast(command);
        ((java.util.ArrayDeque) this.keyHandler.target).clear();
        onEditHistoryChanged();
        return Unit.INSTANCE;
    }
    public Object prepareCandidateCommit() { return null; }
    /** A tapped suggestion closes the popups over the bar before it is committed (InputModeAction), as a tab click does. */
    public Object prepareCommit() { return dismissPopups(false); }
    /** A gojuon key's flick (GojuonFlickListener), even one then ignored: the key feedback that the other keyboards give on a press (guess). */
    public Object prepareKeyboard(com.obvino.gojuon_keyboard.GojuonKeyboardView p0) {
        performKeyFeedback(p0);
        return Unit.INSTANCE;
    }
    public Object prepareKeyboardSwitch() { return null; }
    public Object prepareSuggestions() { return null; }
    public Object pressKey(com.obvino.core.domain.key.Key p0) { return null; }
    public static Object previewTextOf(unnamed.Candidate2 p0) { return null; }
    /** A gesture on the floating keyboard: handled like one on the main keyboard. */
    public void processKey(Key key, Character character, String composing, StringBuilder text, boolean flick, GestureType gesture, List candidates, FloatingKeyboardBinding binding) {
        // The symbol key opens the floating keyboard's own symbol keyboard in place of its keys.
        if (key == Key.SideKeySymbol && binding != null) {
            binding.floatingKeyboardContainer.setVisibility(View.GONE);
            showSymbolKeyboard(binding.floatingSymbolKeyboard);
            return;
        }
        handleFlick(key, character, composing, text, flick, gesture, candidates, null);
    }
    public Object processPending(Object p0, unnamed.ImeServiceContinuation4 p1) { return null; }
    /** A menu item picked for request: it runs only while request is still the current one. */
    public boolean processPopupRequest(unnamed.KeyboardPopupRequest request) {
        return canShowCandidatePopup(request);
    }
    public Object processResult(Object p0, int p1, unnamed.ImeServiceContinuation2 p2) { return null; }
    /** The floating cursor was switched off (SettingsChangeAction kind 3): its pad closes. */
    public Object q0() {
        if (this.floatingController != null) this.floatingController.detach();
        return Unit.INSTANCE;
    }
    /** An event log hook (a translation's use): nothing is recorded, rightly a no-op. */
    public Object recordEvent(String p0) { return Unit.INSTANCE; }
    /** A log hook for a text macro's commit (ImeActionCoroutine kind 2): nothing reads a recorded commit, rightly a no-op. */
    public Object recordMacroCommit(unnamed.MacroCommitEntry p0) { return Unit.INSTANCE; }
    /** A log hook for a skipped correction result (ImeCandidateCoroutine gives the reason): nothing is recorded, rightly a no-op. */
    public static Object recordSkip(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, String p1, int p2) { return Unit.INSTANCE; }
    public static Object recordSkip(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, Object p1, int p2) { return Unit.INSTANCE; }
    public Object refreshCandidateView() { return null; }
    /** Shows the current candidates (candidates, which a translated candidate replaces in: CandidateTranslationUpdate) in the suggestion bar. */
    public Object refreshCandidates() {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null && this.candidates != null) {
            showSuggestions(binding, currentInputText(), this.candidates);
        }
        return Unit.INSTANCE;
    }
    /** refreshCandidates with its defaults (p2 is the defaults' mask). */
    public static Object refreshCandidates(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, boolean p1, int p2) {
        return p0.refreshCandidates();
    }
    public static Object refreshCandidatesWithDefaults(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, boolean p1, int p2) { return null; }
    /** Shows the inline suggestion views in the suggestion bar while inline mode is on (its strip), keeping what it shows besides. */
    public Object refreshInlineViews() {
        this.suggestionAdapter.setSuggestionSource(this.suggestionAdapter.suggestionSource,
                new InlineSuggestionStripState(this.inlineSuggestions instanceof List ? (List) this.inlineSuggestions : java.util.Collections.emptyList(), this.inlineHolder.inlineMode, null));
        return Unit.INSTANCE;
    }
    /** A log hook with its reason after a custom layout loads (SelectionActionsLoader kind 0): applyKeyboardLayout has drawn the layout's romaji and direct mode keys, which nothing else reads, rightly a no-op. */
    public Object refreshInputMode(String p0) { return Unit.INSTANCE; }
    /** After the Gemma panel or handwriting pad closes (KeyLongPressHandler): the input view is shown again there, nothing left to do. */
    public Object refreshInputView() { return Unit.INSTANCE; }
    /** Re-lays the input view's keyboard after the keyboard shown changed (TenKeyModeContinuation's fallback from an empty custom mode). */
    public Object refreshKeyboard() { return refreshKeyboardLayout(); }
    /**
     * Re-lays the input view's keyboard after a setting changed (Kb, which SettingsChangeAction kind 1 posts
     * on each change): the start-up's height pass (BindingStateCollector). Guess: the height is the part of
     * the layout that a setting changes here; nothing shows more.
     */
    public Object refreshKeyboardLayout() {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null) {
            applyKeyboardHeight(this, binding, null, 14);
        }
        refreshShortcutBar();
        return Unit.INSTANCE;
    }
    public Object refreshKeyboardLayout(unnamed.FloatingKeyboardBinding p0, String p1) { return null; }
    /** After the symbol keyboard's delete (IMEServiceSymbolKeyboardListener kinds 1 and 4) and a disabled layout state (ImeActionLambda): the candidates are hidden there and the editor's selection update (onUpdateSelection) follows the delete, nothing left to do. */
    public Object refreshKeyboardState() { return Unit.INSTANCE; }
    /** After a ten-key mode change (TenKeyModeContinuation, LayoutUpdateContinuation): applyTenKeyMode, which follows, shows the mode's keys; after a forward delete (IMEActionHandler) nothing on the keys changed: nothing left to do. */
    public Object refreshKeyboardView() { return Unit.INSTANCE; }
    public Object refreshLayout() { return null; }
    public static Object refreshLayout(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, boolean p1, int p2) { return null; }
    public Object refreshMainLayout() { return null; }
    /** Sizes the shortcut toolbar (the size screen's height and icon size) and shows or hides it per its settings, where no suggestions take its place. */
    public Object refreshShortcutBar() {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null) {
            int heightDp = getPreferences().getInt("shortcut_toolbar_height_dp", 36);
            this.shortcutToolbarAdapter.setSize(heightDp, getPreferences().getInt("shortcut_toolbar_icon_size_dp", 28));
            binding.topList.setMinimumHeight(0);
            binding.topList.getLayoutParams().height = Math.round(heightDp * getResources().getDisplayMetrics().density);
            binding.topList.requestLayout();
        }
        if (binding != null && !this.isSuggestionVisible) {
            hideSuggestionArea(binding);
        }
        return null;
    }

    /**
     * Where the shortcut toolbar shows. Guess: shortcut_toolbar_visibility_preference switches it on (the setting search
     * names it beside the integrated setting), and shortcut_toolbar_integrated_in_suggestion_preference moves its actions
     * from their own row into the suggestion bar.
     */
    public unnamed.ShortcutToolbarPresentation shortcutToolbarPresentation() {
        boolean visible = getPreferences().getBoolean("shortcut_toolbar_visibility_preference", false);
        boolean integrated = visible && getPreferences().getBoolean("shortcut_toolbar_integrated_in_suggestion_preference", false);
        return new unnamed.ShortcutToolbarPresentation(visible && !integrated, integrated, integrated);
    }

    /** Requests the suggestions of the composing text again (after a text macro commit cleared the candidates). */
    public Object refreshSuggestions() {
        requestSuggestions(currentInputText());
        return Unit.INSTANCE;
    }
    public Object refreshViews() { return null; }
    public Object releaseKey(com.obvino.core.domain.key.Key p0) { return null; }
    /** A copy of list with replacement in candidate's place: at position when it stands there, else where it first stands (a list without it, or none, stays as it is). */
    public static java.util.List replaceCandidate(java.util.List list, unnamed.Candidate2 candidate, int position, unnamed.Candidate2 replacement) {
        if (list == null) {
            return null;
        }
        java.util.ArrayList copy = new java.util.ArrayList(list);
        int index = position >= 0 && position < copy.size() && candidate.equals(copy.get(position)) ? position : copy.indexOf(candidate);
        if (index >= 0) {
            copy.set(index, replacement);
        }
        return copy;
    }
    public Object repositionPopup(android.widget.PopupWindow p0, unnamed.AnchorInfo p1, String p2) { return null; }
    /**
     * Lays the suggestion bar out for what it holds (p1 and p2: the defaults' flag and mask): while inline suggestions are in it
     * (KeyboardActionHandler kind 11) it shows in the shortcut toolbar's place; typing's suggestions replace them (showSuggestionArea).
     */
    public static Object requestLayoutUpdate(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, boolean p1, int p2) {
        ImeWindowBinding binding = p0.imeWindowBinding;
        if (binding != null && p0.inlineHolder.inlineMode && p0.suggestionAdapter.stripState.showInlineSuggestions) {
            binding.topList.setVisibility(View.GONE);
            binding.mainList.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
    /** Asks again for the suggestions of the composing string (a setting or a finished background step may change them). Guess from the callers (SettingsChangeAction kind 2 refreshes only with text composing). */
    public static Object requestRefresh(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, unnamed.RefreshTrigger p1) {
        p0.requestSuggestions((String) p0.inputStringFlow.getValue());
        return Unit.INSTANCE;
    }
    // ---- Zenz rescoring (CandidateLoadCoroutine): with a Zenz model stored on the Zenz screen, the candidates of the
    // composing text are reranked by the Zenz runtime's scores once the input rests for zenzDebounceMillis ----
    /** The reranked candidates by RerankRequest.cacheKey; the revision of the latest candidate list. */
    public final java.util.Map rerankCache = new java.util.HashMap();
    public long inputRevision;
    public boolean autoSelectSuppressed;
    public String highlightedCandidateText;

    /** Whether Zenz rescoring is on: a Zenz model is stored (the Zenz screen's model entry). */
    public boolean isZenzEnabled() {
        String path = PreferenceStore.getPreferences().getString((String) PreferenceStore.ZENZ_MODEL_PATH.getFirst(), "");
        return path != null && !path.isEmpty() && this.zenzScorer != null;
    }

    /** Starts the rerank of the candidates shown for text (a new input revision), after the Zenz debounce time. */
    public void rerankLater(String text, List suggestions) {
        long revision = ++this.inputRevision;
        RerankRequest plan = new RerankRequest(text + "\u0000" + suggestions, new unnamed.RerankRequest.Key(text));
        long debounce = this.zenzDebounceMillis instanceof Number ? ((Number) this.zenzDebounceMillis).longValue() : 300L;
        new Handler(Looper.getMainLooper()).postDelayed(() -> BuildersKt.launch(this.serviceScope, null, null, (scope, continuation) -> CandidateLoadCoroutineKt.candidateLoadCoroutine(this, text, (List) suggestions, plan, revision, new CandidateContext(), new CandidateBinding(), (kotlin.coroutines.Continuation) continuation), 3), debounce);
    }

    /** The candidates of keyword ordered by the Zenz runtime's scores for them after the text before the composition (highest first, ties keep their order). */
    public Object rerankCandidates(Object keyword, Object candidates, Object plan, kotlin.coroutines.Continuation<? super java.util.List<Candidate2>> continuation) {
        String input = (String) keyword;
        List<Candidate2> list = (List<Candidate2>) candidates;
        InputConnection connection = getCurrentInputConnection();
        CharSequence before = connection != null ? connection.getTextBeforeCursor(1000, 0) : null;
        String left = before == null ? "" : before.toString();
        if (left.endsWith(input)) {
            left = left.substring(0, left.length() - input.length());
        }
        try {
            float[] scores = this.zenzScorer.score(input, left, list, 30000L);
            Integer[] order = new Integer[list.size()];
            for (int i = 0; i < order.length; i++) order[i] = i;
            java.util.Arrays.sort(order, (a, b) -> Float.compare(scores[b], scores[a]));
            java.util.ArrayList<Candidate2> reranked = new java.util.ArrayList<>();
            for (Integer index : order) reranked.add(list.get(index));
            return reranked;
        } catch (Exception e) {
            throw new IllegalStateException("Zenz rescoring failed", e);
        }
    }
    public unnamed.RerankRequest.Key resolveRerankKey(String input) {
        return new unnamed.RerankRequest.Key((String) this.inputStringFlow.getValue());
    }
    public boolean isCurrentInput(String keyword) {
        return keyword.equals(this.inputStringFlow.getValue());
    }
    public boolean canApplyCandidates(String keyword, CandidateContext context) {
        return isCurrentInput(keyword) && this.imeWindowBinding != null;
    }
    /** Keeps reranked as the shown candidates of keyword. */
    public void applyCandidates(String keyword, List reranked, CandidateContext context) {
        this.suggestionList = reranked;
        this.candidates = reranked;
    }
    /** Shows reranked in the suggestion bar. */
    public void bindCandidates(CandidateBinding binding, String keyword, List reranked) {
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.imeWindowBinding.suggestionRecycler.getAdapter();
        if (adapter instanceof ExecutorHolder) {
            ((ExecutorHolder) adapter).setCandidates(reranked);
        }
    }
    public static String candidateText(Candidate2 candidate) {
        return candidate.string;
    }
    /** Marks candidate as the highlighted (first) row of the suggestion bar. */
    public void highlightCandidate(Candidate2 candidate) {
        this.highlightedCandidateText = candidate.string;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.imeWindowBinding.suggestionRecycler.getAdapter();
        if (adapter instanceof ExecutorHolder) {
            ((ExecutorHolder) adapter).setSelectedPosition(this.candidates.indexOf(candidate));
        }
    }
    /** A fetched keyword's text (fetchKeyword): shown as the message while the input is the same revision. */
    public void onKeywordFetched(long revision, String keyword, String text) {
        if (revision == this.inputRevision) {
            showMessage(text);
        }
    }
    public void onKeywordFetchFailed(long revision, Throwable error, String failureMessage) {
        if (revision == this.inputRevision) {
            showMessage(failureMessage);
        }
    }
    /** After a floating list row was committed with nothing composing: the pending candidates go. */
    public Object resetAfterCommit() {
        resetCandidates();
        return Unit.INSTANCE;
    }
    public void resetComposing(boolean finish) {
        clearComposing(finish);
    }
    /** A custom layout's own key state goes back to its start (shift and caps lock off) before another layout shows, or when none is left. */
    public Object resetCustomLayoutState() {
        this.customShift = false;
        this.customCapsLock = false;
        this.shiftState = ShiftState.OFF;
        return Unit.INSTANCE;
    }
    /** Ends the handwriting session, if one runs, and takes its pad away. */
    public Object resetHandwriting() {
        if (this.handwritingSession != null && this.handwritingSession.active) {
            this.handwritingSession.dismiss();
        }
        this.handwritingSession = null;
        this.handwritingUiController.reset();
        return Unit.INSTANCE;
    }
    /** Ends the input in progress: the composing string is cleared. */
    public Object resetInputState() {
        clearComposingState();
        return null;
    }
    public Object resetInputView() { return null; }
    /** The keys' state ends when the ten-key/QWERTY mode changes (TenKeyModeContinuation): a ten-key toggle doesn't go on after another keyboard showed. */
    public Object resetKeyboardState() {
        this.toggleKey = null;
        this.toggleTap = false;
        return Unit.INSTANCE;
    }
    /** resetKeyboardState with its defaults (p2 is the defaults' mask). */
    public static Object resetKeyboardState(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, boolean p1, int p2) { return p0.resetKeyboardState(); }
    public Object resetLayoutState() { return null; }
    /** Before a key's text result (ImeActionHandler): the service holds no pending commit (hasPendingCommit), nothing to reset. */
    public Object resetPendingState() { return Unit.INSTANCE; }
    /** The floating panels' colours: the chosen keyboard skin's (as the candidate preview shows them), else the panels' own defaults. */
    public Object resolveCandidatePanelColors() {
        PreferenceStore.init(this);
        com.obvino.core.ui.skin.KeyboardSkin skin = com.obvino.core.ui.skin.KeyboardSkinRegistry.find(PreferenceStore.getKeyboardSkinId());
        return skin != null ? CandidatePanelColorsFactory.create(this, skin.getPalette(), PreferenceStore.getKeyboardSkinId() == com.obvino.core.domain.skin.KeyboardSkinId.CUPERTINO_CLASSIC, 4) : KeyboardBaseView.DEFAULT_COLORS;
    }
    public Object resolveCandidates(Object p0, Object p1, Object p2, unnamed.ImeSuspendContinuation3 p3) { return null; }
    public unnamed.ResolvedInput resolveInput(String p0) { return null; }
    /**
     * Which keyboard to show: the requested one when the keyboard order holds it, else the one at the
     * saved position (the current or else the stored selected index when none is given), else the first; an empty order
     * falls back to the ten-key. reason names the caller; the two flags' use isn't shown by callers.
     */
    public unnamed.KeyboardDisplayResolution resolveKeyboardDisplay(Object requested, Object savedPosition, String reason, boolean p3, boolean p4) {
        List<com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType> order = PreferenceStore.keyboardTypes();
        boolean emptyOrder = order.isEmpty();
        if (emptyOrder) {
            order = java.util.Collections.singletonList(com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType.TENKEY);
        }
        // The keyboard switched to in this session (switchKeyboard) comes before the stored one.
        Integer position = savedPosition != null ? (Integer) savedPosition : this.currentKeyboardIndex != null ? (Integer) this.currentKeyboardIndex : PreferenceStore.readInt(0, "keyboard_selected_index");
        boolean outOfRange = position < 0 || position >= order.size();
        com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType positionKeyboard = outOfRange ? null : order.get(position);
        boolean requestedMissing = requested != null && !order.contains(requested);
        com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType resolved = requested != null && !requestedMissing
                ? (com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType) requested
                : positionKeyboard != null ? positionKeyboard : order.get(0);
        return new KeyboardDisplayResolution((com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType) requested, position, positionKeyboard, order, resolved, order.indexOf(resolved), requestedMissing, outOfRange, emptyOrder);
    }
    /** The keyboard view of a layout (layoutRefFor), null for none. */
    public static Object resolveLayoutView(unnamed.KeyboardLayoutRef p0) { return p0 == null ? null : p0.view; }
    public Object restoreKeyboardView() { return null; }
    public Object resumeProcessing(Object p0, Object p1, unnamed.IMEServiceContinuation p2) { return null; }
    /**
     * The compose bar's Correct (FunctionRef 26): the correction panel (ComposeBar.translationPanel) opens over the
     * keys as showPanel opens the lookup, hiding the top buttons that Back (dismissCorrectionPanel) shows again,
     * and reads the editor's current sentence (its reset, through FunctionRef 27).
     */
    public Object retryCorrection() {
        unnamed.ComposeBar bar = this.composeBar;
        if (bar != null) {
            bar.dictionaryButton.setVisibility(View.GONE);
            bar.translateButton.setVisibility(View.GONE);
            bar.correctButton.setVisibility(View.GONE);
            bar.backButton.setVisibility(View.VISIBLE);
            bar.mainView.setVisibility(View.INVISIBLE);
            bar.translationPanel.setVisibility(View.VISIBLE);
            bar.translationPanel.reset();
        }
        return null;
    }
    /** The split keyboard's slot keeps the input mode it typed in (KeyboardActionHandler kind 18), for its next activateSplitInput. */
    public Object saveSplitInput(KeyId slot) {
        KeyboardState state = this.keyboardStates.get(slot);
        if (state != null) {
            state.inputMode = this.currentInputMode;
        }
        return Unit.INSTANCE;
    }
    /** A tapped text macro row of the floating list (type 52) applies its macro, as a tapped macro suggestion does (tryConsumeCandidate). */
    public Object selectCandidateBySourceId(long p0) { return applyMacro(p0); }
    /**
     * The custom layout at index (of customKeyboards) becomes the current one and is loaded into the custom view;
     * its stableId is remembered as LayoutUpdateContinuation remembers a selection.
     */
    public Object selectTab(int index, unnamed.TabSelectionReason reason) {
        if (index < 0 || index >= this.customKeyboards.size()) {
            return Unit.INSTANCE;
        }
        com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout layout = this.customKeyboards.get(index);
        this.customLayoutIndex = index;
        this.customLayoutStableId = layout.getStableId().isBlank() ? null : layout.getStableId();
        if (LayoutSelection.shouldRemember(layout, Boolean.TRUE.equals(PreferenceStore.rememberCustomLayout()), reason)) {
            PreferenceStore.setLastCustomLayoutId(layout.getStableId());
        }
        loadCustomLayout(layout);
        return Unit.INSTANCE;
    }
    public Object serviceCall(Object p0, Object p1, Object p2, unnamed.ServiceCallContinuation p3) { return null; }
    /** Shows a selection's actions (SelectionActionsLoader) in the suggestion bar, as a panel's candidates are shown. */
    public static Object setCandidates(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, java.util.ArrayList p1) {
        p0.showPanelCandidates(p1);
        return Unit.INSTANCE;
    }
    public Object setCandidatesLoading(boolean p0) { return null; }
    /**
     * Shows the handwriting pad over the keyboard's space (as the Gemma media panel covers it), or ends the session and
     * brings the keyboard back (a commit, a key sent from the pad, back).
     */
    public Object setHandwritingActive(boolean p0) {
        com.obvino.markdownhelperkeyboard.gemma.handwriting.GemmaHandwritingKeyboardView pad = this.handwritingUiController.view;
        if (!p0) {
            if (this.handwritingSession != null) {
                this.handwritingSession.active = false;
            }
            this.handwritingUiController.reset();
        } else if (pad != null && pad.getParent() == null && this.gemmaMediaPanel != null) {
            ((android.view.ViewGroup) this.gemmaMediaPanel.views.root.getParent()).addView(pad);
        }
        new KeyLongPressHandler(this, (byte) 0).toggleInputView(p0);
        return Unit.INSTANCE;
    }
    /**
     * The toolbar's Gemma handwriting action: a new session (its id is handwritingSessionId, so a result of an earlier one
     * isn't committed) on a new pad, whose picked candidate is committed (KeyboardActionHandler kind 8) and whose controls
     * run the session's callbacks (FunctionRef kinds 18 to 22, a key sent to the editor KeyboardActionHandler kind 7).
     */
    public void openHandwriting() {
        resetHandwriting();
        HandwritingController controller = new HandwritingController(this, this.gemmaModelStore);
        HandwritingSession session = new HandwritingSession(this, controller, ++this.handwritingSessionId);
        com.obvino.markdownhelperkeyboard.gemma.handwriting.GemmaHandwritingKeyboardView pad = new com.obvino.markdownhelperkeyboard.gemma.handwriting.GemmaHandwritingKeyboardView(this);
        pad.session = session;
        pad.settings = (GemmaHandwritingSettings) new ImeActionTask(this, (byte) 13).invoke();
        pad.onTextSelected = new KeyboardActionHandler(1, session, HandwritingSession.class, "commitText", "commitText(Ljava/lang/String;)V", 0, (byte) 8);
        pad.onClear = new FunctionRef(0, session, HandwritingSession.class, "clear", "clear()V", 0, (byte) 18);
        pad.onUndo = new FunctionRef(0, session, HandwritingSession.class, "undo", "undo()V", 0, (byte) 19);
        pad.onRecognize = new FunctionRef(0, session, HandwritingSession.class, "recognizeNow", "recognizeNow()V", 0, (byte) 20);
        pad.onCommit = new FunctionRef(0, session, HandwritingSession.class, "commit", "commit()V", 0, (byte) 21);
        pad.onClose = new FunctionRef(0, controller, HandwritingController.class, "close", "close()V", 0, (byte) 22);
        pad.onKey = new KeyboardActionHandler(1, controller, HandwritingController.class, "sendKey", "sendKey(I)V", 0, (byte) 7);
        this.handwritingSession = session;
        this.handwritingUiController.view = pad;
        setHandwritingActive(true);
    }
    /** setSpecialInputMode under the name that VoiceInputListener calls. */
    public Object setInputModeActive(unnamed.SpecialInputMode p0, boolean p1) { return setSpecialInputMode(p0, p1); }
    public Object setKeyEventSink(unnamed.KeyEventSink p0, boolean p1) { return null; }
    public Object setKeyboardVisible(boolean p0) { return null; }
    /** The Gemma panel or handwriting pad opened/closed (KeyLongPressHandler): they show and hide themselves, nothing left to do. */
    public Object setOverlayVisible(boolean p0) { return Unit.INSTANCE; }
    public Object setPanelVisible(boolean p0) { return null; }
    public Object setPhysicalKeyboardMode(boolean p0) { return null; }
    public Object setPopupShowing(boolean p0) { return null; }
    /** QwertyGlideDecode: the QWERTY keyboard takes glides while on, decoded with the glide index (DictionaryFileRepository's). */
    public Object setSpecialInputMode(unnamed.SpecialInputMode p0, boolean p1) {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (p0 == unnamed.SpecialInputMode.QwertyGlideDecode && binding != null) {
            if (!p1) {
                binding.qwertyView.decoder = null;
            } else if (binding.qwertyView.decoder == null) {
                unnamed.SettingsStore source = (unnamed.SettingsStore) ((ApplicationComponentHolder) generatedComponent()).impl.dictionaryFileRepositoryProvider.get();
                binding.qwertyView.decoder = new unnamed.GlideTypingEngine(new unnamed.SettingsRepository(source), this.serviceScope);
            }
        }
        return Unit.INSTANCE;
    }
    /** The ten-key/QWERTY mode becomes mode: the service's mode (tenKeyQwertyMode) and the current key's saved state. */
    public Object setTenKeyMode(com.obvino.core.domain.state.TenKeyQWERTYMode mode) {
        ((MutableStateFlow) this.tenKeyQwertyMode.flow).setValue(mode);
        KeyboardState state = this.currentKeyId != null ? this.keyboardStates.get(this.currentKeyId) : null;
        if (state != null) {
            state.currentMode = mode;
        }
        return Unit.INSTANCE;
    }
    /** A candidate's translation starts or ends (runCandidateAction, CandidateTranslationUpdate): the CandidateTranslation special input mode. Guess: the mode's name. */
    public Object setTranslating(boolean p0) { return setSpecialInputMode(unnamed.SpecialInputMode.CandidateTranslation, p0); }
    /** The translation of the composing text ends (ImeActionCoroutine kind 1): as setTranslating. */
    public Object setTranslationRunning(boolean p0) { return setTranslating(p0); }
    /** A segment target's result is committed once the focus has moved past its segment. Guess: the caller only logs the selection and the segment otherwise. */
    public boolean shouldCommitTarget(unnamed.BunsetsuZenzTarget p0) { return isTargetValid(p0) && p0.segmentIndex < this.candidateList.focusedIndex; }
    public boolean shouldIgnoreInput() { return isInputBlocked(); }
    /** A candidate action (translation, prompt) run on the candidate at position; requestKind names the action. */
    public void runCandidateAction(unnamed.Candidate2 candidate, int position, String inProgress, String empty, String failed, int requestKind, kotlin.jvm.functions.Function2 task) {
        unnamed.ImeSuspendTask3Kt.runCandidateAction(this, candidate, position, inProgress, empty, failed, requestKind, task);
    }

    /**
     * Shows labels as a menu above the input view of request; a picked row runs onPick with its index
     * (CandidateItemClickListener). Guess: maxRows is the most rows shown at once, the rest scroll.
     */
    public Object showActionMenu(unnamed.KeyboardPopupRequest request, java.util.ArrayList labels, String title, int maxRows, unnamed.CandidateActionHandler onPick) {
        View anchor = anchorViewFor(request.mainView);
        if (anchor == null) {
            return Unit.INSTANCE;
        }
        android.widget.ListView list = new android.widget.ListView(anchor.getContext());
        android.widget.ArrayAdapter<Object> adapter = new android.widget.ArrayAdapter<>(anchor.getContext(), android.R.layout.simple_list_item_1, labels);
        list.setAdapter(adapter);
        list.setBackgroundResource(R.drawable.rounded_corners_bg);
        int width = Math.min((int) (240.0f * getResources().getDisplayMetrics().density), anchor.getWidth());
        int rowHeight = 0;
        if (!labels.isEmpty()) {
            View row = adapter.getView(0, null, list);
            row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            rowHeight = row.getMeasuredHeight();
        }
        int height = rowHeight * Math.min(labels.size(), maxRows) + list.getPaddingTop() + list.getPaddingBottom();
        android.widget.PopupWindow popup = new android.widget.PopupWindow(list, width, height, false);
        popup.setOutsideTouchable(true);
        list.setOnItemClickListener(new CandidateItemClickListener(this, request, popup, labels, onPick));
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        if (!showPopup(popup, anchor, android.view.Gravity.TOP | android.view.Gravity.LEFT, Math.max(0, location[1] - height), title, location[0], () -> Unit.INSTANCE)) {
            showMessage(getString(R.string.ime_popup_unavailable));
        }
        return Unit.INSTANCE;
    }
    public Object showCandidates(Object p0, int p1, Object p2, Object p3, unnamed.ImeSuspendContinuation2 p4) { return null; }
    /** Shows text as the composing text, its first length characters highlighted in color (and in textColor when one is given). */
    public Object showComposingText(String text, int length, int color, Integer textColor) {
        InputConnection connection = getCurrentInputConnection();
        if (connection != null) {
            android.text.SpannableString spannable = new android.text.SpannableString(text);
            spannable.setSpan(new android.text.style.BackgroundColorSpan(color), 0, length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (textColor != null) {
                spannable.setSpan(new android.text.style.ForegroundColorSpan(textColor), 0, length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            connection.setComposingText(spannable, 1);
        }
        return null;
    }
    public Object showFloatingKeyboard(boolean p0) { return null; }
    public void showMessage(String message) {
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
    }
    public Object showPreview(unnamed.Candidate2 p0) { return null; }
    /**
     * Shows one of the service's own popups at x, y (gravity as for showAtLocation) in the window of
     * anchor; onDismiss runs when it closes. False when that window can't show it (title names the
     * popup in the log).
     */
    public boolean showPopup(android.widget.PopupWindow popup, View anchor, int gravity, int y, String title, int x, kotlin.jvm.functions.Function0 onDismiss) {
        popup.setOnDismissListener(onDismiss::invoke);
        try {
            popup.showAtLocation(anchor, gravity, x, y);
            return true;
        } catch (android.view.WindowManager.BadTokenException e) {
            popup.setOnDismissListener(null);
            android.util.Log.w("IMEService", "Cannot show " + title, e);
            return false;
        }
    }
    public void showStatusMessage(String message) {
        showMessage(message);
    }
    /** The dictation that the mic starts (KeyboardActionHandler 12 keeps it in dictationSession until DictationReceiver ends it). */
    public unnamed.DictationSession startDictation() { return new unnamed.DictationSession(); }
    /** Before a selection's actions are shown (SelectionActionsLoader): setCandidates right after shows them in the suggestion bar, nothing left to do. */
    public static Object switchCandidateMode(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, String p1, int p2) { return Unit.INSTANCE; }
    public Object switchInputMode() { return null; }
    /**
     * Shows keyboard type (from the keyboard list popup, or a slot's state) and keeps its position in the keyboard order
     * as the current one; modeOrReason is the input mode to type in (KeyboardStateAction) or the caller's name.
     */
    public Object switchKeyboard(com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType type, Object modeOrReason) {
        String reason = modeOrReason instanceof String ? (String) modeOrReason : "switchKeyboard";
        if (modeOrReason instanceof InputMode) {
            setInputMode((InputMode) modeOrReason);
        }
        KeyboardDisplayResolution resolution = resolveKeyboardDisplay(type, null, reason, false, false);
        this.currentKeyboardIndex = resolution.resolvedIndex;
        return applyKeyboardDisplay(resolution.resolvedKeyboard, reason);
    }

    /**
     * The keyboard list popup: the keyboards of the stored order (the current one checked), then the other enabled
     * input methods; ListPopupItemClickListener handles the picked row. Guess: it opens over the keyboard.
     */
    public Object showListPopup(ImeWindowBinding binding) {
        View anchor = anchorViewFor(binding);
        if (anchor == null) {
            return Unit.INSTANCE;
        }
        KeyboardDisplayResolution resolution = resolveKeyboardDisplay(null, null, "showListPopup", false, false);
        java.util.ArrayList<CandidateItem5> items = new java.util.ArrayList<>();
        for (Object type : resolution.keyboardOrder) {
            items.add(new TypedTitle((com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType) type, RoundingUtils.label(this, (com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType) type)));
        }
        for (android.view.inputmethod.InputMethodInfo info : getSystemService(android.view.inputmethod.InputMethodManager.class).getEnabledInputMethodList()) {
            if (!info.getPackageName().equals(getPackageName())) {
                items.add(new InputMethodEntry(info.getId(), info.loadLabel(getPackageManager()).toString()));
            }
        }
        android.widget.ListView list = new android.widget.ListView(anchor.getContext());
        list.setAdapter(new KeyboardSpinnerAdapter(this, items));
        list.setBackgroundResource(R.drawable.rounded_corners_bg);
        list.setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
        list.setItemChecked(resolution.resolvedIndex, true);
        int width = Math.min((int) (240.0f * getResources().getDisplayMetrics().density), anchor.getWidth());
        android.widget.PopupWindow popup = new android.widget.PopupWindow(list, width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        list.setOnItemClickListener(new ListPopupItemClickListener(this, popup, items, binding));
        this.listPopupShown = showPopup(popup, anchor, android.view.Gravity.CENTER, 0, "showListPopup", 0, () -> {
            this.listPopupShown = false;
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
    /** Switches to the ten-key/QWERTY mode and shows its keyboard view. */
    public Object switchTenKeyQwertyMode(com.obvino.core.domain.state.TenKeyQWERTYMode mode, boolean animate) {
        setTenKeyMode(mode);
        return applyTenKeyMode(mode, animate);
    }
    /** The floating cursor's settings (SettingsChangeAction: a disabled cursor drops its state). */
    public unnamed.FloatingCursorSettings t3() { return new unnamed.FloatingCursorSettings(androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)); }
    public Object t6() { return null; }
    public static unnamed.Candidate2 toCandidate(unnamed.Suggestion p0, String p1) { return null; }
    /** A trace hook (KeyboardActionHandler names the step): nothing is recorded, rightly a no-op. */
    public static Object trace(String p0) { return Unit.INSTANCE; }
    /** A tapped text macro candidate (type 52) is applied by its source id instead of committed, as the floating candidate list does (IMEActionHandler kind 3). */
    public boolean tryConsumeCandidate(unnamed.Candidate2 p0, String p1, Object p2) {
        // while segment editing, the focused segment switches to the tapped candidate
        if (isSegmentEditing()) {
            List segments = new java.util.ArrayList(this.candidateList.segments);
            BunsetsuSegmentState focused = (BunsetsuSegmentState) segments.get(this.candidateList.focusedIndex);
            segments.set(this.candidateList.focusedIndex, BunsetsuSegmentState.copy(focused, p0.commitText != null ? p0.commitText : p0.string, null, Math.max(0, focused.candidates.indexOf(p0)), null, true, false, null, 0xD4));
            this.candidateList = CandidateList2.copyWith(this.candidateList, segments, 0, 0, 0);
            updateCandidateBinding(this.imeWindowBinding, this.lastLayoutState);
            return true;
        }
        if (p0.type != 52) return false;
        if (p0.sourceId != null) applyMacro(p0.sourceId);
        return true;
    }
    public Object update(boolean p0, unnamed.ServiceContinuation p1) { return null; }
    public Object updateCandidateBar() { return null; }
    public Object updateCandidateState() { return null; }
    public static Object updateCandidateViews(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, boolean p1, int p2) { return null; }
    /** Shows candidates for text in the input view's suggestion bar: the given list, else text's own candidates in that mode. */
    public Object updateCandidates(String text, Object candidates) {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding == null) {
            return null;
        }
        return showSuggestions(binding, text, candidates instanceof List ? (List) candidates : buildCandidates(text, candidates, this.learnRepository));
    }
    public Object updateFloatingKeyboard(unnamed.FloatingKeyboardBinding p0, String p1) { return null; }
    /** Redraws the handwriting pad from its session's state. */
    public Object updateHandwritingState() {
        if (this.handwritingUiController.view != null && this.handwritingSession != null) {
            this.handwritingUiController.view.showState();
        }
        return Unit.INSTANCE;
    }
    public Object updateImeLayout(boolean p0, boolean p1) { return null; }
    public Object updateInputModeViews() { return null; }
    public Object updateInputViewState() { return null; }
    public Object updateKeyboardPosition() { return null; }
    /** A failed candidate action's job ends (ErrorReportLambda), as setTranslating ends a finished one (CandidateTranslationUpdate). */
    public Object updateLoadingState(boolean p0) { return setTranslating(p0); }
    public Object updatePhysicalKeyboardViews() { return null; }
    public void updateSelection(int oldStart, int oldEnd, int newStart, int newEnd) {
        this.selectionStart = newStart;
        this.selectionEnd = newEnd;
    }
    public static Object updateState(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, boolean p1, int p2) { return null; }
    /** Shows suggestions (an empty list after a floating list row's commit) in the suggestion bar and the floating list. */
    public Object updateSuggestions(Object p0, unnamed.EmptyLists p1) {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null) {
            showSuggestions(binding, (String) p0, p1);
        }
        return Unit.INSTANCE;
    }
    public Object updateSuggestions(java.util.List p0, boolean p1) { return null; }
    /** After a text macro's commit (ImeActionCoroutine kind 2) the shortcut toolbar is sized and shown again where no suggestions take its place. */
    public Object updateToolbarState() {
        refreshShortcutBar();
        return Unit.INSTANCE;
    }
    /** After each changed setting (SettingsChangeAction kind 3): the settings listener and Kb (kind 1) already apply the change, nothing left to do. */
    public Object v6() { return Unit.INSTANCE; }
    /** The view that popups over binding's input view are shown in: its root, while it is in a window. */
    public android.view.View anchorViewFor(unnamed.ImeWindowBinding binding) {
        return binding != null && binding.root.getWindowToken() != null ? binding.root : null;
    }
    public static boolean applyInputMode(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, com.obvino.core.domain.state.InputMode p1, unnamed.ImeWindowBinding p2) { return false; }
    /** Sizes the keyboard to the height set for the current orientation (dp). */
    public static Object applyKeyboardHeight(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, unnamed.ImeWindowBinding p1, Object p2, int p3) {
        boolean landscape = p0.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        int height = landscape ? PreferenceStore.keyboardHeightLandscape() : PreferenceStore.keyboardHeightPortrait();
        android.view.ViewGroup.LayoutParams params = p1.keyboardView.getLayoutParams();
        params.height = Math.round(height * p0.getResources().getDisplayMetrics().density);
        p1.keyboardView.setLayoutParams(params);
        // The QWERTY view (its keys lie between percent guidelines, so it has no height of its own) takes the QWERTY keyboard's own
        // height, which the keyboard size screen stores apart from the ten-key's (KeyboardPreviewView draws QWERTY and romaji at
        // qwertyHeightPortrait/Landscape), read as that screen reads it.
        android.view.ViewGroup.LayoutParams qwertyParams = p1.qwertyView.getLayoutParams();
        qwertyParams.height = Math.round(new StateHolder2(PreferenceStore.getPreferences()).readSettings(SettingKey.QWERTY, landscape).height * p0.getResources().getDisplayMetrics().density);
        p1.qwertyView.setLayoutParams(qwertyParams);
        // Guess: so does the gojuon view (its keys are sized as percentages of its height).
        android.view.ViewGroup.LayoutParams gojuonParams = p1.gojuonView.getLayoutParams();
        gojuonParams.height = params.height;
        p1.gojuonView.setLayoutParams(gojuonParams);
        applyKeyboardBounds(p0, p1.keyboardView, SettingKey.TENKEY, landscape);
        applyKeyboardBounds(p0, p1.qwertyView, SettingKey.QWERTY, landscape);
        // The Sumire and custom layout views take the size that the size screen stores for their kind (its preview draws
        // each kind at its own height); the flick key height scales it as it scales FlickKeyboardView's default 220 dp.
        for (View flick : new View[] {p1.sumireKeyboardView, p1.customKeyboardView}) {
            SettingKey kind = flick == p1.sumireKeyboardView ? SettingKey.SUMIRE : SettingKey.CUSTOM;
            flick.getLayoutParams().height = Math.round(new StateHolder2(PreferenceStore.getPreferences()).readSettings(kind, landscape).height
                    * p0.getResources().getDisplayMetrics().density * PreferenceStore.getSumireKeyHeight() / 100f);
            applyKeyboardBounds(p0, flick, kind, landscape);
        }
        return null;
    }
    /**
     * Sizes and places keyboard by the width, margins, end alignment and bottom offset that the keyboard
     * size screen stores for kind (StateHolder2.readSettings), with its preview's math (KeyboardPreviewView):
     * the screen width less both margins, at most the width percent of the screen; aligned to the end it
     * keeps the end margin, else the start margin; the bottom offset (px, as the screen's exact values
     * dialog stores it) is room below it. Gojuon and Morse bounds (WindowBoundsStore) are not applied.
     */
    public static void applyKeyboardBounds(IMEService service, View keyboard, SettingKey kind, boolean landscape) {
        android.util.DisplayMetrics metrics = service.getResources().getDisplayMetrics();
        KeyboardLayoutState bounds = new StateHolder2(PreferenceStore.getPreferences()).readSettings(kind, landscape);
        float screenWidth = Math.max(metrics.widthPixels, 1);
        float start = Math.max(bounds.marginStart, 0) * metrics.density;
        float end = Math.max(bounds.marginEnd, 0) * metrics.density;
        float width = Math.min(Math.max(screenWidth - start - end, 1f), KeyboardUtils.coerceInInt(bounds.widthPercent, 1, 100) * screenWidth / 100f);
        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) keyboard.getLayoutParams();
        params.width = width >= screenWidth ? android.view.ViewGroup.LayoutParams.MATCH_PARENT : Math.round(width);
        params.leftMargin = Math.round(bounds.alignEnd ? screenWidth - end - width : start);
        params.bottomMargin = Math.max(bounds.bottomOffset, 0);
        keyboard.setLayoutParams(params);
    }
    /**
     * Shows a loaded custom layout on a custom keyboard view as KeyboardLayoutUpdate applies one: the delete key flick settings
     * merged into its delete keys before setKeyboard, then the direct mode, romaji/English, shift and caps lock keys' icons
     * (the modes as the load set them), and the keyboard's look on its keys. The flag's use isn't shown by its callers.
     */
    public Object applyKeyboardLayout(View keyboardView, Object layout, boolean p2) {
        com.obvino.custom_keyboard.view.FlickKeyboardView flickView = (com.obvino.custom_keyboard.view.FlickKeyboardView) keyboardView;
        flickView.clearSumireSpecialKeyActionResolver();
        flickView.setKeyboard(com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts.INSTANCE.applyDeleteKeyFlickSettings((com.obvino.custom_keyboard.data.KeyboardLayout) layout,
                new com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts.DeleteKeyFlickSettings(PreferenceStore.deleteKeyFlickPrimary(), PreferenceStore.deleteKeyFlickSecondary(), PreferenceStore.deleteKeyFlickTertiary())));
        flickView.updateKeyIconByAction(com.obvino.custom_keyboard.data.KeyAction.SwitchDirectMode.INSTANCE, this.isDirectMode ? com.obvino.core.R.drawable.language_japanese_kana_right_24px : com.obvino.core.R.drawable.language_japanese_kana_left_24px);
        flickView.updateKeyIconByAction(com.obvino.custom_keyboard.data.KeyAction.SwitchRomajiEnglish.INSTANCE, this.isRomajiEnglish ? com.obvino.core.R.drawable.language_japanese_kana_left_bold_24px : com.obvino.core.R.drawable.language_japanese_kana_right_bold_24px);
        setCustomShift(flickView, this.customShift, this.customCapsLock);
        // the layout's new keys take the keyboard's look
        if (this.keyboardAppearance != null) {
            KeyboardAppearanceApplier.applyKeys(this.keyboardAppearance, flickView);
        }
        return Unit.INSTANCE;
    }
    public Object applyMainBinding(unnamed.ImeWindowBinding p0) { return null; }
    /** Shows a conversion result's candidates for text in binding's suggestion bar. */
    public Object applyResult(unnamed.ImeWindowBinding binding, String text, java.util.List candidates) {
        return showSuggestions(binding, text, candidates);
    }
    /**
     * A shortcut toolbar action (ImeTouchFunction kinds 6 and 7); the floating toggle switches floating mode, the learning pause pauses or
     * resumes learning, select all / copy / paste are the editor's context menu actions, emoji and clipboard open the symbol keyboard's tab,
     * the keyboard picker the keyboard list and settings the settings app, the floating clipboard and cursor open or close their panels
     * over the keyboard, the dictionaries and layout edit open their settings screens, live conversion switches it, the date offers
     * today's date candidates; voice input starts the recogniser, Gemma image and audio open the Gemma media panel and Gemma handwriting
     * the handwriting pad, mushroom hands the text to a mushroom app. Input behavior: not written yet.
     */
    public Object applyRomajiMatch(unnamed.RomajiMatch p0, unnamed.ImeWindowBinding p1) {
        if (p0 == unnamed.RomajiMatch.KEYBOARD_FLOATING_TOGGLE) {
            return applyFloating(!isFloatingMode());
        }
        if (p0 == unnamed.RomajiMatch.LEARNING_PAUSE) {
            this.learningPaused = !this.learningPaused;
            return Unit.INSTANCE;
        }
        InputConnection connection = getCurrentInputConnection();
        if (connection != null && (p0 == unnamed.RomajiMatch.SELECT_ALL || p0 == unnamed.RomajiMatch.COPY || p0 == unnamed.RomajiMatch.PASTE)) {
            connection.performContextMenuAction(p0 == unnamed.RomajiMatch.SELECT_ALL ? android.R.id.selectAll : p0 == unnamed.RomajiMatch.COPY ? android.R.id.copy : android.R.id.paste);
        } else if (p0 == unnamed.RomajiMatch.EMOJI) {
            showEmojiKeyboard(p1);
        } else if (p0 == unnamed.RomajiMatch.CLIP_BOARD && p1 != null) {
            showSymbolKeyboard(p1.emojiView);
            p1.emojiView.selectTab(com.obvino.core.data.clicked_symbol.SymbolMode.CLIPBOARD);
        } else if (p0 == unnamed.RomajiMatch.KEYBOARD_PICKER) {
            return showListPopup(p1);
        } else if (p0 == unnamed.RomajiMatch.FLOATING_CLIPBOARD && p1 != null) {
            toggleFloatingClipboard(p1.root);
        } else if (p0 == unnamed.RomajiMatch.FLOATING_CURSOR && p1 != null) {
            toggleFloatingCursor(p1.root);
        } else if (p0 == unnamed.RomajiMatch.VOICE_INPUT) {
            startVoiceInput();
        } else if ((p0 == unnamed.RomajiMatch.GEMMA_IMAGE || p0 == unnamed.RomajiMatch.GEMMA_AUDIO) && this.gemmaMediaPanel != null) {
            openGemmaMediaPanel(p0 == unnamed.RomajiMatch.GEMMA_IMAGE ? InputModeEnum.IMAGE : InputModeEnum.AUDIO);
        } else if (p0 == unnamed.RomajiMatch.GEMMA_HANDWRITING) {
            openHandwriting();
        } else if (p0 == unnamed.RomajiMatch.SETTINGS || p0 == unnamed.RomajiMatch.USER_DICTIONARY || p0 == unnamed.RomajiMatch.SYSTEM_USER_DICTIONARY || p0 == unnamed.RomajiMatch.LEARN_DICTIONARY || p0 == unnamed.RomajiMatch.KEYBOARD_LAYOUT_EDIT) {
            // As the setup screen opens the settings app (SetupActionTask kind 8), with the new task flag that a service needs (FunctionRef kind 25);
            // the dictionaries and the keyboard layout editor (the size and position screen, whose strings are keyboard_layout_edit_*) on their screens.
            startActivity(new android.content.Intent(this, com.obvino.markdownhelperkeyboard.setting_activity.MainActivity.class).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(com.obvino.markdownhelperkeyboard.setting_activity.MainActivity.EXTRA_DESTINATION, p0 == unnamed.RomajiMatch.USER_DICTIONARY ? R.id.userDictionaryFragment
                            : p0 == unnamed.RomajiMatch.SYSTEM_USER_DICTIONARY ? R.id.systemUserDictionaryBuilderFragment : p0 == unnamed.RomajiMatch.LEARN_DICTIONARY ? R.id.dictionaryLearnFragment
                            : p0 == unnamed.RomajiMatch.KEYBOARD_LAYOUT_EDIT ? R.id.keyboardGeometrySettingsFragment : 0));
        } else if (p0 == unnamed.RomajiMatch.LIVE_CONVERSION_TOGGLE) {
            // switches the candidate screen's live conversion, which onStartInputView reads again
            this.isLiveConversionOn = !PreferenceStore.isLiveConversionEnabled();
            getPreferences().edit().putBoolean("live_conversion_preference", this.isLiveConversionOn).apply();
        } else if (p0 == unnamed.RomajiMatch.MUSHROOM) {
            startMushroom();
        } else if (p0 == unnamed.RomajiMatch.DATE_PICKER) {
            // today in the date screen's formats, as the date reading きょう offers them
            showPanelCandidates(DateFormatInfo.candidates("きょう", getPreferences(), java.util.Calendar.getInstance()));
        } else if (p0 == unnamed.RomajiMatch.TEXT_MACRO || p0 == unnamed.RomajiMatch.TEMPLATE) {
            // LoadTemplatesCoroutine: mode 0 lists the text macros (read on the caller's dispatcher, IO here), others the user templates
            LoadTemplatesCoroutine loader = new LoadTemplatesCoroutine(this, new KeyboardPanel(), (byte) (p0 == unnamed.RomajiMatch.TEXT_MACRO ? 0 : 1));
            BuildersKt.launch(this.serviceScope, Dispatchers.getIO(), null, (scope, continuation) -> loader.run((kotlin.coroutines.Continuation) continuation), 2);
        } else {
            return null;
        }
        return Unit.INSTANCE;
    }
    /** The text that a mushroom app returned, and the editor (EditorTarget) that it goes into once that has the input again. */
    public String mushroomText;
    public unnamed.EditorTarget mushroomTarget;
    /**
     * Hands the composing text, or else the selection, to a mushroom app (MushroomActivity, with its receiver under the key that
     * ReceiverIntents reads); the text that comes back (result -1) replaces it in the same editor.
     */
    public void startMushroom() {
        InputConnection connection = getCurrentInputConnection();
        CharSequence selected = connection != null ? connection.getSelectedText(0) : null;
        String text = !currentInputText().isEmpty() ? currentInputText() : selected != null ? selected.toString() : "";
        unnamed.EditorTarget target = editorTarget();
        android.os.ResultReceiver receiver = new android.os.ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, android.os.Bundle resultData) {
                if (resultCode == -1 && resultData != null && resultData.getString("replace_key") != null) {
                    mushroomText = resultData.getString("replace_key");
                    mushroomTarget = target;
                    commitMushroomText();
                }
            }
        };
        startActivity(new android.content.Intent(this, com.obvino.markdownhelperkeyboard.mushroom.MushroomActivity.class).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("replace_key", text).putExtra("com.example.markdownhelperkeyboard.mushroom.RECEIVER", receiver));
    }
    /** The editor that has the input (guess: the token is the keyboard window's). */
    public unnamed.EditorTarget editorTarget() {
        EditorInfo info = getCurrentInputEditorInfo();
        return new unnamed.EditorTarget(getWindow().getWindow().getAttributes().token, info != null ? info.packageName : null, info != null ? info.fieldId : 0, info != null ? info.fieldName : null, info != null ? info.inputType : 0);
    }
    /** Puts a mushroom app's text in place of the composing text or selection once its editor has the input. */
    public void commitMushroomText() {
        if (this.mushroomText != null && this.isInputActive && editorTarget().equals(this.mushroomTarget)) {
            clearComposingState();
            commitText(this.mushroomText, 1);
            this.mushroomText = null;
        }
    }
    /** The floating clipboard history window (the toolbar's floating clipboard), built on first use. */
    public unnamed.ClipboardController floatingClipboard;
    /**
     * Opens the floating clipboard history over anchor's window, or closes it when it shows (guess: the action toggles it). Its list
     * follows the clipboard history as the clipboard tab's does, and a picked entry goes to clipboardItemHandler like the tab's.
     */
    public void toggleFloatingClipboard(View anchor) {
        if (this.floatingClipboard == null) {
            java.util.concurrent.atomic.AtomicReference<List> rows = new java.util.concurrent.atomic.AtomicReference<>(java.util.Collections.emptyList());
            // The panel's switch is a Material one: it needs the app theme, as the input view has it.
            unnamed.ClipboardController controller = new unnamed.ClipboardController(new ContextThemeWrapper(this, R.style.Theme_Edou), androidx.preference.PreferenceManager.getDefaultSharedPreferences(this), this.clipboardItemHandler, () -> toClipboardItems(rows.get()));
            this.floatingClipboard = controller;
            FlowKt.launchIn(FlowKt.onEach(this.buffer.getItems(), (Function2) (items, continuation) -> {
                rows.set((List) items);
                controller.loadHistory();
                return Unit.INSTANCE;
            }), this.serviceScope);
        }
        if (this.floatingClipboard.layoutParams != null) {
            this.floatingClipboard.dismiss();
        } else {
            this.floatingClipboard.show(anchor);
        }
    }
    /**
     * Opens the cursor pad over anchor's window, or closes it when it is open (guess: the action toggles it); the pad shows only while
     * the floating_cursor_enabled switch is on (FloatingCursorController.updateLayout). Its keys move the cursor (IMEActionHandler kind
     * 26) and its select button switches the selection mode (ReceiverActionFunction kind 3). Guesses: the pad may show whenever it is
     * open (kind 6's check reads state that nothing sets yet), its dismissal hides the candidates (kind 4) and the close callback
     * (visibilityProvider) has no known IME side.
     */
    public void toggleFloatingCursor(View anchor) {
        if (this.floatingController == null) {
            this.floatingController = new unnamed.FloatingCursorController(this, t3(), () -> Boolean.TRUE, new unnamed.ReceiverActionFunction(this),
                    new unnamed.IMEActionHandler(this, (byte) 26), new unnamed.ReceiverActionFunction(0, this, IMEService.class, "toggleCursorSelection", "toggleCursorSelection()V", 0, (byte) 3),
                    () -> Unit.INSTANCE, new unnamed.ReceiverActionFunction(0, this, IMEService.class, "hideCandidates", "hideCandidates()V", 0, (byte) 4));
        }
        if (this.floatingController.anchorView != null) {
            this.floatingController.detach();
        } else {
            this.floatingController.attach(anchor);
        }
    }
    public static Object applyWindowBinding$default(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, unnamed.ImeWindowBinding p1, Object p2, int p3) { return null; }
    /** Shows the candidates of a current request for text in binding's suggestion bar. */
    public Object applyWindowCandidates(unnamed.ImeWindowBinding binding, String text, java.util.List candidates) {
        return showSuggestions(binding, text, candidates);
    }
    public Object attachBinding(unnamed.ImeWindowBinding p0) { return null; }
    /** A keyboard view whose layout was applied (or kept) is laid out and drawn again. */
    public static Object attachKeyboardView(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, View p1) {
        p1.requestLayout();
        p1.invalidate();
        return Unit.INSTANCE;
    }
    public Object bindFloatingWindow(unnamed.ImeWindowBinding p0) { return null; }
    public Object bindSplitViews(unnamed.ImeWindowBinding p0, boolean p1) { return null; }
    /** After a keyboard of the keyboard list set its input mode (ListPopupItemClickListener): the QWERTY keys take that mode's labels, as its romaji/English key gives them. */
    public Object bindWindow(unnamed.ImeWindowBinding p0) {
        if (this.currentInputMode == InputMode.ModeJapanese.INSTANCE) {
            p0.qwertyView.setRomajiKeyboard(buildQwertyKeys(true));
        } else {
            p0.qwertyView.resetQWERTYKeyboard(buildQwertyKeys(false));
        }
        return Unit.INSTANCE;
    }
    public Object dispatchBubbleTouch(android.view.MotionEvent event, com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout root, com.obvino.markdownhelperkeyboard.ime_service.image_effect.SuminagashiInkView frame, com.obvino.markdownhelperkeyboard.ime_service.image_effect.SuminagashiInkView view) {
        return handleInkTouch(event, root, frame, view);
    }
    public Object dispatchRippleTouch(android.view.MotionEvent event, com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout root, com.obvino.markdownhelperkeyboard.ime_service.image_effect.SuminagashiInkView frame, com.obvino.markdownhelperkeyboard.ime_service.image_effect.LiquidRippleEffectView view) {
        return handleLiquidTouch(event, root, frame, view);
    }
    public Object dispatchSparkleTouch(android.view.MotionEvent event, com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout root, com.obvino.markdownhelperkeyboard.ime_service.image_effect.SuminagashiInkView frame, com.obvino.markdownhelperkeyboard.ime_service.image_effect.SprayPaintEffectView view) {
        return handleSprayTouch(event, root, frame, view);
    }
    public Object dispatchTrailTouch(android.view.MotionEvent event, com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout root, com.obvino.markdownhelperkeyboard.ime_service.image_effect.SuminagashiInkView frame, com.obvino.markdownhelperkeyboard.ime_service.image_effect.CinematicWaveEffectView view) {
        return handleWaveTouch(event, root, frame, view);
    }
    /** The binding of the floating keyboard view; null without one. */
    public static unnamed.FloatingKeyboardBinding findKeyboardBinding(unnamed.FloatingKeyboardView view) { return view != null ? view.binding : null; }
    /** A ten-key key pressed down (mapKey's key): the toggle goes on only on the key that typed the last kana. */
    public Object handleDownGesture(Object p0) {
        this.toggleDown = p0;
        return null;
    }
    public static Object handleKeyboardState(unnamed.KeyboardState p0) { return null; }
    public void performKeyFeedback(View keyboardView) {
        keyboardView.performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_TAP);
    }
    public static Object prepareConversion(String p0, Object p1) { return null; }
    /** A floating ten-key key pressed down: as on the docked ten-key. */
    public Object processKeyDown(Object p0) { return handleDownGesture(p0); }
    /** A floating ten-key's mode key switched its keys itself (PreferenceAction kind 2); as for the docked one, the service keeps only the mode: nothing to do. */
    public Object refreshWindowLayout(unnamed.ImeWindowBinding p0, String p1) { return Unit.INSTANCE; }
    /** The input mode that binding's ten-key types in (the mode key and setInputMode keep it and the service's in step). */
    public com.obvino.core.domain.state.InputMode resolveInputMode(unnamed.ImeWindowBinding p0) { return p0.keyboardView.getCurrentMode(); }
    /** Takes the symbol keyboard off the input view and the floating keyboards, so that their keyboards are seen again. */
    public Object restoreKeyboardViews(unnamed.ImeWindowBinding binding) {
        binding.symbolContainer.setVisibility(View.GONE);
        for (KeyboardState state : this.keyboardStates.values()) {
            state.views.floatingKeyboardContainer.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
    public Object showSuggestions(unnamed.ImeWindowBinding binding, String text, java.util.List suggestions, boolean refresh) {
        return showSuggestions(binding, text, suggestions);
    }
    /** Shows symbolKeyboard; the input view's own one (with its container) takes the keyboards' place. */
    public Object showSymbolKeyboard(com.obvino.symbol_keyboard.CustomSymbolKeyboardView symbolKeyboard) {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null && symbolKeyboard == binding.emojiView) {
            showKeyboardView(binding, null);
            binding.symbolContainer.setVisibility(View.VISIBLE);
        }
        symbolKeyboard.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
    /**
     * The candidate tabs (shown while candidate_tab_visibility_preference is on) in the stored tab order, titled as the
     * settings preview titles them; a picked tab converts the composing text for its tab (ImeTabSelectionListener).
     * Guess: the first commit's tab setup isn't in the files; the tabs are set up once with the input view.
     */
    private void setupCandidateTabs(ImeWindowBinding binding) {
        this.inputModes = PreferenceStore.getTabs();
        for (Object mode : this.inputModes) {
            binding.tabs.addTab(binding.tabs.newTab().setText(((InputConversionMode) mode).tabTitle()));
        }
        binding.tabs.setVisibility(PreferenceStore.isTabsEnabled() ? View.VISIBLE : View.GONE);
        binding.tabs.addOnTabSelectedListener(new ImeTabSelectionListener(this, binding));
    }
    /** Shows the suggestions of text in binding's suggestion bar (the adapter on its list) and keeps them as the current list. */
    public Object showSuggestions(unnamed.ImeWindowBinding binding, String text, java.util.List suggestions) {
        suggestions = withoutNgWords(text, suggestions);
        this.suggestionList = suggestions;
        // ...also as the candidates, in which a translated candidate takes its place (CandidateTranslationUpdate)
        this.candidates = suggestions;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = binding.suggestionRecycler.getAdapter();
        if (adapter instanceof ExecutorHolder) {
            ((ExecutorHolder) adapter).setCandidates(suggestions);
        }
        this.floatingCandidatePage = 0;
        showFloatingCandidates();
        if (suggestions.size() > 1 && text != null && !text.isEmpty() && isZenzEnabled()) {
            rerankLater(text, suggestions);
        }
        return null;
    }
    public Object showAlternateSuggestions(unnamed.ImeWindowBinding p0, String p1, java.util.List p2) { return null; }
    public boolean tryApplySuggestions(String p0, unnamed.ImeWindowBinding p1, unnamed.FloatingKeyboardBinding p2) { return false; }
    public Object applyFallbackSuggestions(unnamed.FloatingKeyboardBinding p0, String p1, java.util.List p2) { return null; }
    public final java.util.concurrent.atomic.AtomicBoolean isInputFinished = new java.util.concurrent.atomic.AtomicBoolean();
    // The conversion variant cycle (VoiceRecordingJob kind 1).
    public unnamed.ConversionCycleState cycleState;
    public Object currentVariant;
    public java.util.List cycleVariants;
    public boolean isCycleActive() { return false; }
    public java.util.List buildCandidates(String p0, Object p1, Object p2) { return java.util.Collections.emptyList(); }
    public static java.util.List<String> toCandidateItems(java.util.List p0) { return java.util.Collections.emptyList(); }
    public static int matchScore(String p0, String p1) { return 0; }
    public unnamed.ConversionCycleState refreshCycleState(unnamed.ConversionCycleState p0) { return p0; }
    public Object showCycleCandidates(unnamed.SuggestionPanel p0, unnamed.PanelConfig p1) { return null; }
    /**
     * Shows the segments being edited: their display texts as the composing text, the focused one marked in the colour
     * of a conversion (CandidateTranslationUpdate's), and the focused segment's candidates in p0's suggestion bar.
     */
    public Object updateCandidateBinding(unnamed.ImeWindowBinding p0, Object p1) {
        if (!isSegmentEditing()) {
            return Unit.INSTANCE;
        }
        List segments = this.candidateList.segments;
        int focus = this.candidateList.focusedIndex;
        int start = segmentsText(segments.subList(0, focus), false).length();
        BunsetsuSegmentState focused = (BunsetsuSegmentState) segments.get(focus);
        InputConnection connection = getCurrentInputConnection();
        if (connection != null) {
            android.text.SpannableString text = new android.text.SpannableString(segmentsText(segments, false));
            text.setSpan(new android.text.style.BackgroundColorSpan(conversionColor()), start, start + focused.displayText.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            connection.setComposingText(text, 1);
        }
        if (p0 != null) {
            showSuggestions(p0, focused.reading, focused.candidates);
        }
        return Unit.INSTANCE;
    }
    /** Moves the floating keyboard's popup (when there is one) to x, y. */
    public static Object updateFloatingPosition(android.widget.PopupWindow popup, int x, int y) {
        if (popup != null) {
            movePopup(popup, x, y);
        }
        return Unit.INSTANCE;
    }
    /** The composing text changed (InputStateTask): onCreate's collector of inputStringFlow shows it and asks for its suggestions, so nothing is left to do. */
    public Object updateInputView(unnamed.ImeWindowBinding p0, String p1) { return Unit.INSTANCE; }
    public static Object updateSplitBinding(com.obvino.markdownhelperkeyboard.ime_service.IMEService p0, unnamed.ImeWindowBinding p1, Object p2, int p3) { return null; }
    public static boolean switchInputMode(IMEService service, InputMode mode, ImeWindowBinding binding) { return false; }
    /** Shows candidates (a list) for the composing text in the suggestion bar; none hide it, giving its place back to the toolbar. */
    public Object showCandidates(Object candidates) {
        return ((List) candidates).isEmpty() ? hideCandidates() : updateCandidates(currentInputText(), candidates);
    }
    public Object refreshViews(ImeWindowBinding binding) { return null; }
    public Object buildCandidates(Object conversion, String reading, Object state, boolean p3) { return null; }
    public void bindKeyboard(com.obvino.gojuon_keyboard.GojuonKeyboardView keyboardView) { }
    public boolean shouldIgnoreLongPress() { return isInputBlocked(); }
    /** A held gojuon key, on the floating keyboard (its popup) or in the input view: as a held ten-key (the gojuon keys report the ten-key's Keys). */
    public void onLongPressWithPopup(Key key) { handleLongPress(key); }
    public void onLongPressDefault(Key key) { handleLongPress(key); }

    /** Set while the QWERTY layout-switch key is held; a cancelled touch clears it (StateHolder2). */
    public boolean isSwitchDefaultLayoutPressed;

    /** A keyboard view that is not in the input view the service shows now is stale: its touches are dropped. */
    public boolean isStaleKeyboardView(View view) {
        View root = this.inputView;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) return false;
        }
        return true;
    }

    // ---- held delete (ImeCoroutineTask3.repeatDelete) ----
    public final java.util.concurrent.atomic.AtomicBoolean isDeleteKeyIdle = new java.util.concurrent.atomic.AtomicBoolean(true);
    public final java.util.concurrent.atomic.AtomicBoolean isDeleteRepeatFinished = new java.util.concurrent.atomic.AtomicBoolean(true);
    public final java.util.concurrent.atomic.AtomicLong deleteRequestId = new java.util.concurrent.atomic.AtomicLong();
    public final DeleteRequestTracker deleteRequestTracker = new DeleteRequestTracker();
    /** Collects the text a held delete removes while it is set; nothing sets it yet. */
    public DeletedTextRecord deletedTextRecord;
    public kotlinx.coroutines.Job deleteRepeatJob;

    /** The delete key held: the repeat deletes every 64 ms until the key is released or its touch cancelled. */
    public void startDeleteRepeat() {
        if (!this.isDeleting.compareAndSet(false, true)) return;
        this.isDeleteKeyIdle.set(false);
        this.isDeleteRepeatFinished.set(false);
        long requestId = this.deleteRequestId.incrementAndGet();
        this.deleteRepeatJob = BuildersKt.launch(this.serviceScope, null, null, (scope, continuation) -> new ImeCoroutineTask3().repeatDelete((kotlinx.coroutines.CoroutineScope) scope, this, requestId, new DeleteKeySource(), (kotlin.coroutines.Continuation) continuation), 3);
    }

    /** Ends a held delete (the repeat stops at its next step); true when one was running. */
    public boolean stopDeleteRepeat() {
        return this.isDeleting.getAndSet(false);
    }

    public void onDeleteRepeatEnded() {
        this.deleteRepeatJob = null;
    }

    public DeleteRequestTracker deleteRequestTracker() { return this.deleteRequestTracker; }
    public CandidateController candidateHolder() { return this.candidateController; }

    /** A candidate is selected: a delete with no composing text drops the candidates instead of editor text. */
    public boolean isCandidateSelectMode() {
        return this.candidateController != null && this.candidateController.selectedCandidate != null;
    }

    public static void handleCandidateDelete(IMEService service, DeleteKeySource source) {
        service.candidateController.clear();
    }

    public boolean isDeletedTextCaptureEnabled() { return this.deletedTextRecord != null; }

    /** The character that a delete key event removes next (a surrogate pair whole), or "". */
    public String readTextBeforeCursor(InputConnection connection) {
        CharSequence before = connection != null ? connection.getTextBeforeCursor(2, 0) : null;
        if (before == null || before.length() == 0) return "";
        int start = before.length() == 2 && !Character.isSurrogatePair(before.charAt(0), before.charAt(1)) ? 1 : 0;
        return before.subSequence(start, before.length()).toString();
    }

    /** Runs before each repeated delete key event; the first commit shows nothing for it to do. */
    public void prepareDeleteKey() {
    }

    public void deleteSurroundingTextInCodePoints(int before, int after) {
        InputConnection connection = getCurrentInputConnection();
        if (connection != null) {
            connection.deleteSurroundingTextInCodePoints(before, after);
        }
    }

    // The QWERTY keys' cancel handlers (StateHolder2); a cancelled delete touch ends a held delete.
    public void onDeleteKeyCanceled() { stopDeleteRepeat(); }

    // ---- editor session flag and physical-keyboard composition (ImeCoroutineTask3) ----
    public boolean isEditorSessionReady;
    public com.obvino.core.domain.physical_keyboard.PhysicalCandidateCompositionSession physicalCompositionSession;
    public final java.util.concurrent.atomic.AtomicBoolean isPhysicalKeyboardConnected = new java.util.concurrent.atomic.AtomicBoolean();
    public Boolean isLiveConversionOn;

    public boolean isSelectingText() { return this.selectionStart != this.selectionEnd; }
    public boolean canShowPhysicalComposition() { return isInputConnectionReady(); }

    /** The part of word that the composition covers: start and end index. */
    public kotlin.Pair<Integer, Integer> lookupCandidateSpan(String word) {
        return new kotlin.Pair<>(0, word.length());
    }

    public static String buildComposition(String word, int start, int end) {
        return word.substring(start, end);
    }

    public boolean isCompositionUnchanged(String word, String composition) {
        return composition.equals(this.lastComposingText);
    }

    /** The reading whose live conversion the composing text shows (commitComposing commits that), else null. */
    private String liveConversionReading;

    /** Shows the live conversion of word, the first of its candidates (runImeStateUpdate has just built them), as the composing text. */
    public void showPhysicalComposition(String word) {
        java.util.List list = this.candidates;
        unnamed.Candidate2 first = list != null && !list.isEmpty() && list.get(0) instanceof unnamed.Candidate2 ? (unnamed.Candidate2) list.get(0) : null;
        String shown = first == null ? word : first.commitText != null ? first.commitText : first.string;
        this.lastComposingText = shown;
        showComposing(shown);
        this.liveConversionReading = word;
    }

    // ---- hardware keyboard keys (PhysicalKeyPressHandler) ----
    public com.obvino.core.domain.physical_keyboard.PhysicalKeyboardInputMode physicalInputMode;

    /**
     * A hardware key typed as romaji (romajiComposition, as a QWERTY key): the whole composition to show
     * (PhysicalKeyPressHandler sets the input string to it), or null when the key gives none.
     */
    public kotlin.Pair mapPhysicalKey(int keyCode, KeyEvent event) {
        if (this.romajiConverter == null) return null;
        String composition = romajiComposition((String) this.inputStringFlow.getValue(), (char) RomajiConverter.keyEventToChar(event));
        return composition == null ? null : new kotlin.Pair(composition, 0);
    }

    /**
     * The composition after the romaji keystroke character: a user map (PipelineStageFlow) converts the whole composition,
     * as the Morse keyboard's romaji; the built-in map's converter composes single keystrokes, its pending letters
     * (full-width while its keys are, ImeCandidateCoroutine) ending the composition, and the text it gives replaces the
     * earlier characters it covers. Null when the built-in map gives no text for the keystroke.
     */
    private String romajiComposition(String composing, char character) {
        this.romajiInputActive = true;
        if (this.kanaConverter != null) return this.kanaConverter.convert(composing + character);
        if (!composing.endsWith(this.romajiConverter.pendingRomaji.toString())) this.romajiConverter.clear();
        kotlin.Pair composed = this.romajiConverter.composeCharacter(character, Boolean.TRUE.equals(this.zenkakuKeysEnabled));
        if (((String) composed.getFirst()).isEmpty()) return null;
        int covered = Math.min(((Number) composed.getSecond()).intValue(), composing.length());
        return composing.substring(0, composing.length() - covered) + composed.getFirst();
    }

    /**
     * A hardware key in Japanese mode: a key with a character goes to the composition through PhysicalKeyPressHandler
     * (mapPhysicalKey), enter and delete act on a composition as the keyboard's keys do, space and henkan as its convert key; other keys go to the editor.
     * Guess: the first commit's onKeyDown isn't in the files.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back closes the open Gemma media panel first (GemmaMediaPanel.handleBack is false while it is closed)
        if (keyCode == KeyEvent.KEYCODE_BACK && this.gemmaMediaPanel != null && this.gemmaMediaPanel.handleBack()) return true;
        // back ends an open handwriting session (BackInvokeCallback kind 1)
        if (keyCode == KeyEvent.KEYCODE_BACK && this.handwritingSession != null && this.handwritingSession.active) {
            new BackInvokeCallback(this, (byte) 1).onBackInvoked();
            return true;
        }
        // while segment editing, left and right move the focus, with shift they resize the focused segment
        if (isSegmentEditing() && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            if (event.isShiftPressed()) resizeSegment(keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1);
            else handleKeyAction(null, keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? ModifierKind.CURSOR_LEFT : ModifierKind.CURSOR_RIGHT);
            return true;
        }
        if (this.currentInputMode != InputMode.ModeJapanese.INSTANCE || this.romajiConverter == null || event.isCtrlPressed() || event.isAltPressed()) return super.onKeyDown(keyCode, event);
        boolean editKey = keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DEL;
        boolean convertKey = keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_HENKAN;
        if ((editKey || convertKey) && !((String) this.inputStringFlow.getValue()).isEmpty()) {
            handleKeyAction(null, convertKey ? ModifierKind.CONVERT : keyCode == KeyEvent.KEYCODE_ENTER ? ModifierKind.ENTER : ModifierKind.DELETE);
            return true;
        }
        if (editKey || RomajiConverter.keyEventToChar(event) == 0) return super.onKeyDown(keyCode, event);
        if (((String) this.inputStringFlow.getValue()).isEmpty()) this.physicalCompositionSession = new com.obvino.core.domain.physical_keyboard.PhysicalCandidateCompositionSession();
        BuildersKt.launch(this.serviceScope, null, null, (scope, continuation) -> new PhysicalKeyPressHandler((byte) 1, keyCode, this, event, kotlin.Unit.INSTANCE).run((kotlin.coroutines.Continuation) continuation), 3);
        return true;
    }
    // A cancelled cursor key touch ends a held cursor key's repeat, as onDeleteKeyCanceled ends the delete's (StateHolder2).
    public void onCursorLeftKeyCanceled() { stopCursorRepeat(); }
    public void onCursorRightKeyCanceled() { stopCursorRepeat(); }

    /** The step of a held cursor key, while one is held. */
    private Runnable cursorRepeat;

    /**
     * A cursor key held: it moves the cursor now and then every 64 ms until the key is released or its touch cancelled.
     * Guess: the first commit shows the cursor keys' cancel handlers beside the held delete's, not the repeat itself; it
     * repeats as the held delete does (ImeCoroutineTask3.repeatDelete's 64 ms).
     */
    public void startCursorRepeat(ModifierKind action) {
        stopCursorRepeat();
        this.cursorRepeat = new Runnable() {
            @Override
            public void run() {
                handleKeyAction(imeWindowBinding != null ? imeWindowBinding.keyboardView : null, action);
                mainHandler.postDelayed(this, 64L);
            }
        };
        this.cursorRepeat.run();
    }

    /** Ends a held cursor key's repeat; true when one was running. */
    public boolean stopCursorRepeat() {
        Runnable repeat = this.cursorRepeat;
        this.cursorRepeat = null;
        if (repeat != null) this.mainHandler.removeCallbacks(repeat);
        return repeat != null;
    }
    public void onSpaceKeyCanceled() { }
    /** The clipboard history repository: the ImeKeyHandler that BaseImeService builds as buffer. */
    public ImeKeyHandler getClipboardRepository() { return this.buffer; }

    // ---- clipboard ----
    public ClipboardItem clipboardItem;
    /** The id of the newest clipboard item request; only its result is applied (ImeClipboardWorker). */
    public final java.util.concurrent.atomic.AtomicLong clipboardCounter = new java.util.concurrent.atomic.AtomicLong();
    public boolean persistClipboardItem;
    public String clipboardPreviewText;
    public boolean isInputActive;
    public long pasteSessionId;
    public final kotlinx.coroutines.sync.Mutex inputMutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);

    public ImeKeyHandler clipboardRepository() { return this.buffer; }

    /** The text of the clipboard item on show; an image or no item has none. */
    public String getClipboardText() {
        return this.clipboardItem instanceof ClipboardItem.Text ? ((ClipboardItem.Text) this.clipboardItem).getText() : "";
    }

    /** Pastes a clipboard item into the editor: a text item is committed as text. */
    public void pasteClipboardItem(ClipboardItem item) {
        if (item instanceof ClipboardItem.Text) {
            clearComposing(true);
            commitText(((ClipboardItem.Text) item).getText(), 1);
        }
    }

    public void showClipboardItem(ClipboardItem item) { this.clipboardItem = item; }

    /** Runs a picked clipboard history entry's action (paste, pin, unpin, delete) and reports whether it succeeded. */
    public final TriFunction clipboardItemHandler = new ImeCallbackFunction(3, this, IMEService.class, "onClipboardItemAction", "onClipboardItemAction(Lcom/obvino/core/data/clipboard/ClipboardItem;Lunnamed/ClipboardCallback;Lunnamed/SingleArgFunction;)V", 0, (byte) 1);

    public final android.content.ClipboardManager.OnPrimaryClipChangedListener primaryClipListener = this::onPrimaryClipChanged;

    /**
     * Copied text: it is saved in the clipboard history off the main thread and then shown as the
     * clipboard item, unless a newer copy came since (ClipboardRecordTask).
     */
    public void onPrimaryClipChanged() {
        android.content.ClipData clip = getSystemService(android.content.ClipboardManager.class).getPrimaryClip();
        CharSequence text = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).getText() : null;
        if (text == null || text.length() == 0) {
            return;
        }
        long requestId = this.clipboardCounter.incrementAndGet();
        BuildersKt.launch(this.serviceScope, null, null, new ClipboardRecordTask(this, requestId, text.toString()), 3);
    }

    /** The item read for requestId is shown only while no newer request came (as ImeClipboardWorker.applyClipboardItem). */
    public void applyClipboardItem(long requestId, ClipboardItem item, boolean persist) {
        if (this.clipboardCounter.get() == requestId) {
            ClipboardSaveCoroutineKt.applyItem(this, item, persist);
        }
    }

    /**
     * The clipboard tab's entries from the history rows: a text entry shows its preview (pasting
     * loads the whole text by id). Guess: the list holds the previews, not each entry's file; image
     * entries are not listed (their bitmaps would be loaded by ClipboardImageLoader, which nothing runs).
     */
    public static List<ClipboardItem> toClipboardItems(List<com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem> rows) {
        List<ClipboardItem> items = new java.util.ArrayList<>();
        for (com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem row : rows) {
            if (row.getItemType() == ClipboardItemType.TEXT) {
                items.add(new ClipboardItem.Text(row.getId(), row.getPreview(), row.isPinned()));
            }
        }
        return items;
    }
    public void refreshClipboardHistory() { }
    public void refreshClipboardView() { }
    public void onSnapshotCommitted(long timestamp, IndicRomanizerExtension snapshot, InputConnection connection, boolean committed) { }
    public void handleCandidates(CandidateList2 candidates, int mode, FloatingKeyboardBinding callback, SequenceLoader loader) { }
    public void handleCandidatesAlt(CandidateList2 candidates, int mode, FloatingKeyboardBinding callback, SequenceLoader loader) { }
    /**
     * The clipboard text offered as a suggestion: a candidate, as the suggestion bar's rows and its tap handlers take them.
     * Guess: no candidate type for it is shown; 0, as the follow-up words.
     */
    public List buildClipboardSuggestions() {
        return this.clipboardPreviewText != null ? java.util.Collections.singletonList(new Candidate2(this.clipboardPreviewText, (byte) 0, (byte) 0, 0)) : java.util.Collections.emptyList();
    }

    /**
     * Shows suggestions (the copied text's) in the suggestion bar. Guess: the shortcut toolbar keeps its row above it,
     * so that its actions (paste after a copy) stay at hand.
     */
    public void showSuggestions(List suggestions) {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null) {
            showSuggestions(binding, "", suggestions);
            animateSuggestionView(binding.mainList, true);
        }
    }

    /** Runs task on the main thread. */
    public void postTask(Runnable task) { this.mainHandler.post(task); }
    public void runOnMain(Runnable task) { this.mainHandler.post(task); }

    /** Runs the selected-text task on the main thread. */
    public void postSelectionTask(SelectedTextTask task) { this.mainHandler.post(task); }

    /** The on-device language model the service runs the text actions on: the graph's GemmaModelStore. */
    public GemmaModelStore gemmaEngine() { return this.gemmaModelStore; }

    /** The suggestion panel; refreshed suggestions are submitted to it only while it shows. */
    public SuggestionPanel suggestionPanel;

    /**
     * The candidates of reading in the key input mode, built with the learn repository (SuspendTask kind 27): the words
     * learnt for it (each a Candidate2 of type 34 whose origin is the learn dictionary), then the user dictionary's words
     * (ImeSuspendTask4 kind 11, as readUserWordSettings sets it), then the user templates and text macros of reading, then its
     * utility candidates, then the conversion engine's direct candidates, then a date reading's dates; the same word once (CommonUtils2.deduplicate), less
     * those that an NG word hides. The learnt words are the rows learnt for reading itself, or,
     * while the learn dictionary's prediction search is on, the rows whose input starts with reading (LearnRepository.fetch's
     * order), at most the learn dictionary's prediction candidate limit. Guess: the learnt words lead; the defaults are
     * those that the conversion engine screen shows (search off, limit 4).
     */
    public List buildCandidates(String reading, Object mode, LearnRepository learnRepository) {
        List candidates = new java.util.ArrayList();
        // while learning is paused (incognito), learnt words are offered only with show_learned_candidates_in_incognito_preference on (guess: on until set)
        if (learnRepository != null && !reading.isEmpty() && (!this.learningPaused || getPreferences().getBoolean("show_learned_candidates_in_incognito_preference", true))) {
            android.content.SharedPreferences preferences = getPreferences();
            boolean predictionSearch = preferences.getBoolean("enable_prediction_search_learn_dictionary_preference", false);
            int limit = preferences.getInt("learn_dictionary_prediction_candidate_limit_preference", 4);
            // Room reads off the main thread; the suggestion update waits for the rows
            List<com.obvino.markdownhelperkeyboard.learning.database.LearnEntity> learnt = (List) ContextHelper.runBlocking(Dispatchers.getIO(), (scope, continuation) -> predictionSearch
                    ? learnRepository.fetch(reading, limit, (kotlin.coroutines.Continuation) continuation)
                    : learnRepository.searchInput(reading, (kotlin.coroutines.Continuation) continuation));
            for (com.obvino.markdownhelperkeyboard.learning.database.LearnEntity entity : learnt) {
                candidates.add(new Candidate2(entity.getOut(), (byte) 34, (byte) reading.length(), entity.getScore(), entity.getInput(), entity.getLeftId(), entity.getRightId(), null, null, null, null, null, null, null, 0, 61312));
            }
        }
        if (this.processor != null) {
            readUserWordSettings();
            // ImeSuspendTask4 kind 11: the user dictionary's words whose reading starts with reading (Room reads off the main thread)
            candidates.addAll((List) ContextHelper.runBlocking(Dispatchers.getIO(), (Function2) new ImeSuspendTask4(this, reading, null, (byte) 11)));
        }
        if (this.suspendFunction != null) {
            // ImportCoroutine.loadCandidates: the user templates of reading (ImeSuspendTask4 kind 10), then the text macros of
            // reading. Guess: both follow the dictionary screen's template switch, on while unset
            this.extraCandidatesEnabled = getPreferences().getBoolean("user_template_prediction_enable_preference", true);
            this.textMacroEnabled = this.extraCandidatesEnabled;
            candidates.addAll((List) ContextHelper.runBlocking(Dispatchers.getIO(), (scope, continuation) -> ImportCoroutineKt.loadCandidates(this, reading, (kotlin.coroutines.Continuation) continuation)));
        }
        candidates.addAll(utilityCandidates(reading));
        if (this.conversionEngine != null) {
            candidates.addAll(this.conversionEngine.directCandidates(reading, null));
        }
        candidates.addAll(DateFormatInfo.candidates(reading, getPreferences(), java.util.Calendar.getInstance()));
        return withoutNgWords(reading, withCandidateOrder(reading, CommonUtils2.deduplicate(candidates, true, true)));
    }

    /** Interprets readings as calculations, formulas and unit conversions. */
    public final InputInterpreter inputInterpreter = new InputInterpreter();

    /**
     * The utility candidates of reading: a number's kanji and grouped forms (JapaneseNumbers; a number read in kana also
     * gives its digits), then what InputInterpreter makes of it with the utility candidate screen's switches, angle unit,
     * precision and unit targets (calculation 49, unit conversion 50, formula 53 and 54, the types that CandidateListAdapter
     * badges). Guess: the number forms are type 22, a numeric candidate; forms equal to reading are left out.
     */
    public List utilityCandidates(String reading) {
        List candidates = new java.util.ArrayList();
        if (reading.isEmpty()) {
            return candidates;
        }
        byte length = (byte) Math.min(reading.length(), 255);
        Long number = null;
        if (reading.chars().allMatch(Character::isDigit) && reading.length() <= 18) {
            number = Long.parseLong(java.text.Normalizer.normalize(reading, java.text.Normalizer.Form.NFKC));
        } else {
            kotlin.Pair digits = JapaneseNumbers.parseJapaneseNumberOrNull(reading);
            if (digits != null) {
                number = Long.parseLong((String) digits.getSecond());
                for (Object form : new Object[]{digits.getSecond(), digits.getFirst()}) {
                    candidates.add(new Candidate2((String) form, (byte) 22, length, 0));
                }
            }
        }
        if (number != null) {
            for (String form : new String[]{JapaneseNumbers.toKanjiDigits(number), JapaneseNumbers.toKanjiMyriad(number), JapaneseNumbers.formatWithSeparators(String.valueOf(number))}) {
                if (!form.equals(reading)) {
                    candidates.add(new Candidate2(form, (byte) 22, length, 0));
                }
            }
        }
        android.content.SharedPreferences preferences = getPreferences();
        QueryOptions settings = PreferenceStore.INSTANCE.getSettings();
        // the unit targets are the aliases that an automatic conversion offers
        QueryOptions options = new QueryOptions(settings.unitTargets, preferences.getBoolean("utility_expression_candidate_enabled", true), settings.parseContext,
                preferences.getBoolean("utility_calculation_enabled", true), "radian".equals(preferences.getString("utility_angle_mode", "degree")) ? AngleUnit.RADIANS : AngleUnit.DEGREES,
                settings.outputFormat, preferences.getBoolean("utility_formula_candidate_enabled", false), preferences.getBoolean("utility_unit_conversion_enabled", true), settings.unitTargets);
        for (Object result : this.inputInterpreter.resolveQuery(reading, options).candidates) {
            UtilityCandidate utility = (UtilityCandidate) result;
            byte type = utility.kind == CalculationKind.UNIT_CONVERSION ? (byte) 50 : utility.kind == CalculationKind.FORMULA_UNICODE ? (byte) 53
                    : utility.kind == CalculationKind.FORMULA_TEX ? (byte) 54 : (byte) 49;
            candidates.add(new Candidate2(utility.text, type, length, 0, reading, null, null, null, null, utility.formulaPresentation, null, null, null, null, 0, 60896));
        }
        return candidates;
    }


    /**
     * candidates in the order that the candidate order screen saved for reading (OrderOverrideDao.queryByInputs, its rows by
     * scope, then rank): the saved words first, in rank order, then the others as they came. Guess: an order saved for this
     * input only (EXACT_INPUT, listed first) wins over one of the wider scope; saved words that are not candidates are not added.
     */
    public List withCandidateOrder(String reading, List candidates) {
        CandidateOrderOverrideRepository repository = this.candidateOrderOverrideRepository;
        if (repository == null || reading.isEmpty() || candidates.isEmpty()) {
            return candidates;
        }
        // Room reads off the main thread; the suggestion update waits for the rows
        List<CandidateOrderOverrideEntity> rows = (List) ContextHelper.runBlocking(Dispatchers.getIO(), (scope, continuation) -> repository.dao.queryByInputs(new java.util.ArrayList<>(java.util.Collections.singletonList(reading)), (kotlin.coroutines.Continuation) continuation));
        if (rows.isEmpty()) {
            return candidates;
        }
        List<String> order = new java.util.ArrayList<>();
        for (CandidateOrderOverrideEntity row : rows) {
            if (row.scope.equals(rows.get(0).scope)) {
                order.add(row.candidate);
            }
        }
        List ordered = new java.util.ArrayList(candidates);
        ordered.sort(java.util.Comparator.comparingInt(candidate -> {
            int rank = candidate instanceof Candidate2 ? order.indexOf(((Candidate2) candidate).string) : -1;
            return rank < 0 ? Integer.MAX_VALUE : rank;
        }));
        return ordered;
    }

    /** suggestions less the candidates that an NG word hides: ColorAndUiUtils.haveNgWord on each one's reading (text where it has none) and word. */
    public List withoutNgWords(String text, List suggestions) {
        List<com.obvino.markdownhelperkeyboard.ng_word.database.NgWord> ngWords = this.ngWords;
        if (suggestions == null || ngWords.isEmpty()) {
            return suggestions;
        }
        List kept = new java.util.ArrayList();
        for (Object suggestion : suggestions) {
            if (suggestion instanceof Candidate2) {
                Candidate2 candidate = (Candidate2) suggestion;
                if (ColorAndUiUtils.Companion.haveNgWord(candidate.yomi != null ? candidate.yomi : (text != null ? text : ""), candidate.string, ngWords)) {
                    continue;
                }
            }
            kept.add(suggestion);
        }
        return kept;
    }

    // ---- romaji maps ----
    /** The romaji map repository: the RomajiRepository that BaseImeService injects as imeSessionManager. */
    public RomajiRepository getRomajiMapRepository() { return this.imeSessionManager; }

    // ---- conversion and candidates (ImeSuspendTask4) ----
    /** Fetches the candidates of an input for the candidate bar. */
    public final kotlin.Lazy fetchValueLazy = kotlin.LazyKt.lazy(() -> new FetchValue(this));
    /** The candidates waiting to be shown, their version (one up per list) and the selection among them. */
    public boolean hasPendingCandidates;
    public int pendingCandidateVersion;
    public Candidate2 pendingCandidateSelection;
    /** User-word suggestions: off while unset (null); the minimum reading length (2 while unset) and the row limit. */
    public Boolean userWordSuggestionsEnabled;
    /** User template candidates (ImeSuspendTask4 label 10): off while unset (null). Text macro candidates: off while false. */
    public Boolean extraCandidatesEnabled;
    public boolean textMacroEnabled;

    /** The floating candidate list (hosting listAdapter) and its page. */
    public androidx.recyclerview.widget.RecyclerView floatingCandidateList;
    public int floatingCandidatePage;

    /**
     * Shows the current candidates in the floating candidate list while a hardware keyboard is connected and a reading is
     * composing: a page of as many rows as stand before the pager row, then the pager row while the candidates fill more pages.
     */
    public void showFloatingCandidates() {
        if (this.listAdapter == null) {
            return;
        }
        List shown = new java.util.ArrayList();
        if (this.isPhysicalKeyboardConnected.get() && isComposingActive() && this.candidates != null) {
            for (Object candidate : this.candidates) {
                if (candidate instanceof Candidate2) shown.add(candidate);
            }
        }
        int pageSize = this.listAdapter.pagerPosition;
        int pages = (shown.size() + pageSize - 1) / pageSize;
        int start = pages == 0 ? 0 : this.floatingCandidatePage % pages * pageSize;
        List<com.obvino.core.data.floating_candidate.CandidateItem> rows = new java.util.ArrayList<>();
        for (Object candidate : shown.subList(start, Math.min(start + pageSize, shown.size()))) {
            rows.add(toCandidateItem((Candidate2) candidate));
        }
        if (pages > 1) {
            rows.add(new com.obvino.core.data.floating_candidate.CandidateItem(getString(R.string.floating_candidate_next_page), (byte) 0, (byte) 0, null, null, null, "", ""));
        }
        this.listAdapter.submitList(rows);
        this.floatingCandidateList.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * candidate as a floating list row: a utility candidate (the types that CandidateListAdapter badges: calculation 49, unit
     * conversion 50, formula 53 and 54) is drawn from its text as a formula row; the text committed is the fallback.
     */
    public static com.obvino.core.data.floating_candidate.CandidateItem toCandidateItem(Candidate2 candidate) {
        boolean utility = candidate.type == 49 || candidate.type == 50 || candidate.type == 53 || candidate.type == 54;
        return new com.obvino.core.data.floating_candidate.CandidateItem(candidate.string, candidate.length, candidate.type, candidate.sourceId,
                utility ? candidate.string : null, candidate.commitText != null ? candidate.commitText : candidate.string, "", "");
    }

    /** Shows the text macros (TextMacro) of panel as candidates, named as loadCandidates names them. */
    public void showTextMacros(KeyboardPanel panel, List macros) {
        List<Candidate2> candidates = new java.util.ArrayList<>();
        for (TextMacro macro : (List<TextMacro>) macros) {
            candidates.add(new Candidate2(macro.name, (byte) 52, (byte) 0, -2147483596, macro.reading, null, null, macro.id, null, null, null, null, null, null, 0, 65376));
        }
        showPanelCandidates(candidates);
    }
    /** Shows the user templates (UserTemplate) of panel as candidates, as ImeSuspendTask4 label 10 builds them. */
    public void showUserTemplates(KeyboardPanel panel, List templates) {
        List<Candidate2> candidates = new java.util.ArrayList<>();
        for (com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate template : (List<com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate>) templates) {
            candidates.add(new Candidate2(template.getWord(), (byte) 46, (byte) template.getReading().length(), template.getPosScore()));
        }
        showPanelCandidates(candidates);
    }
    /**
     * Shows a panel's candidates in the suggestion bar in the toolbar's place, as suggestFollowUpWords does; a tapped one is committed
     * (tryConsumeCandidate applies a macro). Guess: listAdapter is the floating candidate list, whose rows are CandidateItems.
     */
    private void showPanelCandidates(List<Candidate2> candidates) {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null) {
            showSuggestions(binding, "", candidates);
            animateSuggestionView(binding.mainList, true);
            showSuggestionArea(binding);
        }
    }
    /** A list of panel that failed to load is shown as a status message. */
    public void handleTemplateLoadFailure(KeyboardPanel panel, Exception error) {
        showStatusMessage(getString(R.string.text_macro_operation_failed, String.valueOf(error.getLocalizedMessage())));
    }
    public Integer userWordMinLength;
    public int userWordLimit;
    /**
     * Takes the user dictionary's suggestion settings: the dictionary screen's switch (guess: its key, and on while
     * unset), and the conversion engine screen's prefix match number (the shortest reading that is searched) and
     * prediction candidate limit, with that screen's defaults (2 and 4).
     */
    public void readUserWordSettings() {
        android.content.SharedPreferences preferences = getPreferences();
        this.userWordSuggestionsEnabled = preferences.getBoolean("user_dictionary_prediction_enable_preference", true);
        this.userWordMinLength = preferences.getInt("user_dictionary_prefix_match_number", 2);
        this.userWordLimit = preferences.getInt("user_dictionary_prediction_candidate_limit_preference", 4);
    }
    public kotlinx.coroutines.flow.Flow keyboardStateFlow;
    public kotlinx.coroutines.flow.Flow preferenceFlow;
    /** The editor state captured before the membership or account screen opens. */
    public Object pendingEditorState;

    /** The user template repository: the TemplateRepository that BaseImeService injects as suspendFunction. */
    public TemplateRepository getUserTemplateRepository() { return this.suspendFunction; }
    /** The user dictionary repository: the one that BaseImeService injects as processor. */
    public UserDictionaryRepository userDictionaryRepository() { return this.processor; }

    /** True while input is still the composing string, so a late result for older input is dropped. */
    public boolean isInputCurrent(String input) {
        return input.equals(this.inputStringFlow.getValue());
    }

    /** Drops the pending candidates and their selection and refreshes the candidate views. */
    public void resetCandidates() {
        this.pendingCandidates = java.util.Collections.emptyList();
        this.hasPendingCandidates = false;
        this.pendingCandidateSelection = null;
        updateCandidateViews(this, false, 2);
    }

    /** Converts input for the candidate tab: its candidates, as the state that callers read. */
    public ImeState convertInput(String input, Alignment tab, Object context) {
        return new ImeState(buildCandidates(input, tab, this.learnRepository));
    }

    /** A conversion asked for by mode: the candidates of input are updated. */
    public Object runConversion(String input, InputMode2 mode) {
        return updateCandidates(input, mode);
    }

    /** Takes input as the composing string, which shows it and starts its candidates. */
    public void processInput(String input) {
        this.inputStringFlow.setValue(input);
    }

    /** Updates the candidate list for input. */
    public void updateListForInput(String input) {
        updateCandidates(input, null);
    }

    public Object buildConversionContext() { return null; }

    // ---- the input view's start-up jobs (ImeSetupContinuation; SuspendTask2 stage 16 launches them) ----
    /** The (input, candidates) events of requests without a view, which ImeCoroutine publishes as events; null until the first. */
    public final MutableStateFlow inputEventStream = StateFlowKt.MutableStateFlow(null);
    { this.events = this.inputEventStream; }
    /** The keyboard settings and the display state that size the input view (null until set). */
    public final StateFlowHolder settingsState = new StateFlowHolder(StateFlowKt.MutableStateFlow(null));
    public final MutableStateFlow displayState = StateFlowKt.MutableStateFlow(null);
    /** The latest suggestion request (a SuggestionRequest; null before the first) that runImeStateUpdate applies. */
    public final StateFlowHolder suggestionState = new StateFlowHolder(StateFlowKt.MutableStateFlow(null));

    /** Requests the suggestions of the composing string text: active with text, idle when it is empty. */
    public void requestSuggestions(String text) {
        SuggestionStatus status = text.isEmpty() ? SuggestionStatus.IdleStatus : SuggestionStatus.ActiveStatus;
        ((MutableStateFlow) this.suggestionState.flow).setValue(new SuggestionRequest(this.requestCounter.incrementAndGet(), System.currentTimeMillis(), text, status));
    }
    /** Whether the input view shows its suggestion bar. */
    public final MutableStateFlow toggleState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    /** The binding state that BindingTask takes (null until set). */
    public final MutableStateFlow bindingState = StateFlowKt.MutableStateFlow(null);

    /** The candidate controller, whose state the input view shows. */
    public CandidateController controller() { return this.candidateController; }

    /** Shows or hides the suggestion bar of binding. */
    public void applyToggle(ImeWindowBinding binding, boolean visible) {
        binding.suggestionContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // ---- the start-up bodies of ImeServiceCoroutine.kt (ImeServiceCoroutine kinds) ----
    /** An on/off flag that keeps its latest value for new collectors; flagState reads the same flow. */
    public final kotlinx.coroutines.flow.MutableSharedFlow<Boolean> flagFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    public final kotlinx.coroutines.flow.MutableSharedFlow<Boolean> flagState = this.flagFlow;
    /** The saved candidate orders (candidate_order_override), which BaseImeService injects. */
    public CandidateOrderOverrideRepository candidateOrderOverrideRepository;
    /** The NG words (ng_word rows, in id order) that loadNgWords keeps current. */
    public List ngWords = java.util.Collections.emptyList();
    /** The latest (placement overrides, action overrides) pair of the Sumire special keys. */
    public kotlin.Pair sumireSpecialKeyOverrides;
    /** The zenz suggestion lists that collectOrderFlow hands to ImeCandidateCoroutine label 2. */
    public final kotlinx.coroutines.flow.MutableSharedFlow<List<Suggestion>> eventFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    /** The value that collectEmptyState hands to applyEnabled. */
    public final MutableStateFlow<Boolean> enabledState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** The font state that collectFontFlow selects the keyboard font from: the injected font cache's, which the local font screen applies to. */
    public kotlinx.coroutines.flow.StateFlow<Object> getSettingsFlow() { return (kotlinx.coroutines.flow.StateFlow) this.fontCache.state; }
    /** The state whose updates collectTenKeyFlow collects (null until set). */
    public final StateFlowHolder tenKeyState = new StateFlowHolder(StateFlowKt.MutableStateFlow(null));
    public StateFlowHolder obtainState() { return this.tenKeyState; }
    public Object prepare() { return null; }
    public Object backgroundWorker() { return null; }
    /** collectMisc's flag at start: nothing in the service reads it, nothing left to do. */
    public Object applyEnabled(boolean p0) { return Unit.INSTANCE; }
    /** The layout of the mode that collectKeyMode starts from (layoutRefFor). */
    public Object resolveLayout(com.obvino.core.domain.state.TenKeyQWERTYMode p0) { return layoutRefFor(p0); }
    /** The font of a font state, carrying the typeface that the state loaded (guess: the snapshot alone names only its family). */
    public Object selectKeyboardFont(Object p0) {
        unnamed.KotlinResult state = (unnamed.KotlinResult) p0;
        return new com.obvino.core.ui.font.KeyboardFontSnapshot(state.getSnapshot().getFontFamily(), state.getSnapshot().getRevision(), state.getTypeface());
    }
    /** Puts the selected font on the shown keyboards' keys and on the suggestions, as KeyboardSetupCoroutine does for the floating ones. */
    public Object applyKeyboardFont(Object p0) {
        com.obvino.core.ui.font.KeyboardFontSnapshot font = (com.obvino.core.ui.font.KeyboardFontSnapshot) p0;
        if (this.imeWindowBinding != null) {
            com.obvino.core.ui.font.KeyboardFontApplicator.INSTANCE.applyToKeyboardViews(this.imeWindowBinding.root, font);
        }
        this.suggestionAdapter.setKeyboardFont(font);
        return Unit.INSTANCE;
    }

    // ---- the custom layout list and the keyboard slots (LayoutUpdateContinuation, CustomLayoutLoadTask) ----
    /** The job that loads the selected custom layout into the keyboard; a newer selection cancels it. */
    public kotlinx.coroutines.Job customLayoutJob;
    /** The parent job of the current input view's collectors and start-up jobs. */
    private kotlinx.coroutines.Job inputViewJob;
    /** The shift key's state; loading a custom layout turns it off. */
    public ShiftState shiftState = ShiftState.OFF;
    /** Each slot's saved keyboard config. */
    public final kotlin.Lazy<SlotConfigStore> slotConfigStore = kotlin.LazyKt.lazy(() -> new SlotConfigStore(this));
    /** The editor input classes that the number keyboard serves. */
    public static final java.util.Set<Integer> numberKeyboardKinds = java.util.Set.of(EditorInfo.TYPE_CLASS_NUMBER, EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD, EditorInfo.TYPE_CLASS_PHONE);

    /** The input class and variation of the current editor; 0 without one. */
    public int getActiveKeyboardKind() {
        EditorInfo info = getCurrentInputEditorInfo();
        return info == null ? 0 : info.inputType & (EditorInfo.TYPE_MASK_CLASS | EditorInfo.TYPE_MASK_VARIATION);
    }

    /** The romaji mode a custom layout starts in: the layout's own flag (no mode is kept per layout). */
    public boolean loadRomajiMode(long layoutId, String stableId, boolean layoutRomaji) { return layoutRomaji; }
    /** The direct mode a custom layout starts in: the layout's own flag (no mode is kept per layout). */
    public boolean loadDirectMode(long layoutId, String stableId, boolean layoutDirectMode) { return layoutDirectMode; }
    /** The view that holds a floating slot's keyboards (its root), on which applyTenKeyMode(View, ...) shows a mode. */
    public static View findKeyboardView(FloatingKeyboardBinding binding) { return binding.rootView; }
    /** Shows mode's keyboard on the floating slot whose keyboards keyboardView holds (applySlotSettings); animate isn't used. */
    public Object applyTenKeyMode(View keyboardView, com.obvino.core.domain.state.TenKeyQWERTYMode mode, boolean animate) {
        for (java.util.Map.Entry<KeyId, KeyboardState> slot : this.keyboardStates.entrySet()) {
            if (slot.getValue().views.rootView == keyboardView) {
                slot.getValue().currentMode = mode;
                applySlotSettings(slot.getKey());
            }
        }
        return Unit.INSTANCE;
    }
    /** A number field's keyboard comes back after the custom layouts changed: the ten-key in number input. */
    public Object resetNumberKeyboard() {
        setInputMode(InputMode.ModeNumber.INSTANCE);
        return applyTenKeyMode(com.obvino.core.domain.state.TenKeyQWERTYMode.Number.INSTANCE, false);
    }

    // ---- the keyboard slots' floating keyboards (KeyboardSetupCoroutine) ----
    /** Places the slots' floating keyboards over the input window. */
    public KeyboardManager keyboardManager;
    /** The suggestion adapter's observer that the set-up registered. */
    public androidx.recyclerview.widget.RecyclerView.AdapterDataObserver slotAdapterObserver;
    /** The style a Sumire slot types in: a value of sumire_input_method_values. */
    public String sumireInputStyle = "flick";
    /** The password fields, which show QWERTY while switch_qwerty_keyboard_password_preference is on. */
    public static final java.util.Set<Integer> qwertyInputTypes = java.util.Set.of(
            EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD,
            EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_WEB_PASSWORD);

    public Boolean getQwertyForInputType() {
        return PreferenceStore.getPreferences().getBoolean("switch_qwerty_keyboard_password_preference", false);
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The input mode that a password field's QWERTY keyboard or a number field took over; the next other field gets it back (null while none did). */
    private InputMode modeBeforePasswordField;

    /**
     * The editor's rules at the start of the input view, over the keyboard shown: a password field (qwertyInputTypes) gets the
     * QWERTY keyboard in English while getQwertyForInputType is on, as the keyboard slots' set-up (KeyboardSetupCoroutine)
     * starts them. In landscape the QWERTY keyboard starts in romaji while landscape_force_qwerty_romaji_preference is on
     * (guess from its key and title, 横画面 QWERTY の入力モード: no reader of it is in the files; off until set, as its screen shows it).
     */
    public void applyEditorRules(ImeWindowBinding binding, com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType shown) {
        // A number field (numberKeyboardKinds) gets the Number mode and number input over any keyboard, as the keyboard
        // slots' set-up gives a slot there; the mode collector (TenKeyModeContinuation) shows its ten-key.
        if (numberKeyboardKinds.contains(getActiveKeyboardKind())) {
            if (this.modeBeforePasswordField == null) {
                this.modeBeforePasswordField = this.currentInputMode;
            }
            setTenKeyMode(com.obvino.core.domain.state.TenKeyQWERTYMode.Number.INSTANCE);
            setInputMode(InputMode.ModeNumber.INSTANCE);
            return;
        }
        if (qwertyInputTypes.contains(getActiveKeyboardKind()) && Boolean.TRUE.equals(getQwertyForInputType())) {
            if (this.modeBeforePasswordField == null) {
                this.modeBeforePasswordField = this.currentInputMode;
            }
            applyKeyboardDisplay(com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType.QWERTY, "onStartInputView.password");
            setInputMode(InputMode.ModeEnglish.INSTANCE);
            binding.qwertyView.resetQWERTYKeyboard(buildQwertyKeys(false));
            return;
        }
        boolean changed = this.modeBeforePasswordField != null;
        if (changed) {
            setInputMode(this.modeBeforePasswordField);
            this.modeBeforePasswordField = null;
        }
        boolean qwerty = shown == com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType.QWERTY || shown == com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType.ROMAJI;
        if (qwerty && isLandscape() && getPreferences().getBoolean("landscape_force_qwerty_romaji_preference", false)) {
            setInputMode(InputMode.ModeJapanese.INSTANCE);
            changed = true;
        }
        // the QWERTY keys take the labels of the mode set here, as its romaji/English key gives them
        if (changed && qwerty) {
            boolean romaji = this.currentInputMode == InputMode.ModeJapanese.INSTANCE;
            if (romaji) {
                binding.qwertyView.setRomajiKeyboard(buildQwertyKeys(true));
            } else {
                binding.qwertyView.resetQWERTYKeyboard(buildQwertyKeys(false));
            }
        }
    }

    /** The input mode an editor kind starts in. */
    public static InputMode inputModeFor(int kind) {
        if (numberKeyboardKinds.contains(kind)) {
            return InputMode.ModeNumber.INSTANCE;
        }
        return qwertyInputTypes.contains(kind) ? InputMode.ModeEnglish.INSTANCE : InputMode.ModeJapanese.INSTANCE;
    }

    /** The ten-key/QWERTY mode that shows a keyboard type. */
    public static com.obvino.core.domain.state.TenKeyQWERTYMode tenKeyQwertyModeFor(com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType type) {
        switch (type) {
            case QWERTY: return com.obvino.core.domain.state.TenKeyQWERTYMode.TenKeyQWERTY.INSTANCE;
            case ROMAJI: return com.obvino.core.domain.state.TenKeyQWERTYMode.TenKeyQWERTYRomaji.INSTANCE;
            case SUMIRE: return com.obvino.core.domain.state.TenKeyQWERTYMode.Sumire.INSTANCE;
            case GOJUON: return com.obvino.core.domain.state.TenKeyQWERTYMode.Gojuon.INSTANCE;
            case MORSE: return com.obvino.core.domain.state.TenKeyQWERTYMode.Morse.INSTANCE;
            case CUSTOM: return com.obvino.core.domain.state.TenKeyQWERTYMode.Custom.INSTANCE;
            default: return com.obvino.core.domain.state.TenKeyQWERTYMode.Default.INSTANCE;
        }
    }

    /** The custom layouts' key mode of an input mode. */
    public static com.obvino.custom_keyboard.data.KeyboardInputMode toKeyboardInputMode(InputMode mode) {
        if (mode instanceof InputMode.ModeEnglish) {
            return com.obvino.custom_keyboard.data.KeyboardInputMode.ENGLISH;
        }
        return mode instanceof InputMode.ModeNumber ? com.obvino.custom_keyboard.data.KeyboardInputMode.SYMBOLS : com.obvino.custom_keyboard.data.KeyboardInputMode.HIRAGANA;
    }

    /** slot becomes the current slot: its views and candidate adapter are the floating ones. */
    public void switchKeyboardSlot(KeyId slot) {
        this.currentKeyId = slot;
        KeyboardState state = this.keyboardStates.get(slot);
        if (state != null) {
            this.floatingKeyboardBinding = state.views;
            this.floatingCandidateAdapter = state.adapter;
        }
    }

    /** The floating ten-key's gestures and held keys go to the service like the input view's (a held mode key opens the keyboard list); the hide button docks the keyboard as the toolbar's floating toggle does. */
    public void setupFloatingBinding(FloatingKeyboardBinding binding) {
        binding.floatingHideKeyboardBtn.setOnClickListener(v -> applyFloating(false));
        binding.keyboardViewFloating.setOnFlickListener(new FlickHandler(this, binding));
        binding.keyboardViewFloating.setOnLongPressListener(new KeyLongPressHandler(this, (byte) 0));
        binding.keyboardViewFloating.setOnKeyTouchCancelListener(new KeyLongPressHandler(this, (byte) 0));
    }

    /** The Morse keyboard's output and commands go to the service; it reads the enabled maps (the selected one current), as the map editor's preview does. */
    public void setupKeyboardPanel(com.obvino.morse_keyboard.MorseKeyboardView keyboardView) {
        unnamed.SettingsRepository morseSettings = new unnamed.SettingsRepository(this);
        // The stored settings (side keys, auto boundary...), as the keyboard preview reads them; this view has the straight key alone.
        unnamed.MorseSettings read = morseSettings.readMorseSettings();
        keyboardView.state = new unnamed.MorseSettings(read.beginnerGuide, read.sideKeys, keyboardView.state.style, read.wpm, read.autoBoundary,
                read.boundaryMs, read.straightThresholdMs, read.dashFirst, read.padWidth, read.padHeight, read.padGap, read.oneHand, read.sound,
                read.frequency, read.volume, read.vibration);
        keyboardView.setMaps(unnamed.MorseKeyboardLayout.from(morseSettings.getEnabledMaps()), java.util.Collections.emptyList(),
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("morse_selected_map", null));
        keyboardView.setOnOutput(new ImeActionHandler(this, keyboardView, (byte) 1));
        keyboardView.setOnCommand(new ImeActionHandler(this, keyboardView, (byte) 2));
        // the signal key held and let go: the sidetone (kind 0)
        keyboardView.onPressedChanged = new ImeActionHandler(this, keyboardView, (byte) 0);
    }

    public void setupGojuonKeyboard(com.obvino.gojuon_keyboard.GojuonKeyboardView keyboardView, ImeWindowBinding binding, FloatingKeyboardBinding floatingBinding) {
        keyboardView.setOnFlickListener(new GojuonFlickListener(this, keyboardView, floatingBinding, binding));
        // a held key goes to the service as the ten-key's does (ImeKeyHandler.onLongPress; third is the floating binding, as the flick listener's)
        keyboardView.setOnLongPressListener(new ImeKeyHandler((Object) this, keyboardView, floatingBinding));
        keyboardView.setOnKeyTouchCancelListener(new KeyLongPressHandler(this, (byte) 0));
    }

    /**
     * The QWERTY keys go to the service: command keys run their key action, a letter is added to the composition as
     * romaji converted to kana in Japanese mode (typeQwertyCharacter), else committed as typed.
     * Guess: the first commit's listener class isn't in the files; the mode test mirrors the space key's label.
     */
    public void setupQwertyKeyboard(com.obvino.qwerty_keyboard.ui.QWERTYKeyboardView keyboardView, ImeWindowBinding binding) {
        keyboardView.setOnQWERTYKeyListener(new unnamed.QwertyFlickHandler() {
            @Override
            public void onPressedQWERTYKey(com.obvino.core.domain.qwerty.QWERTYKey key) {
                performKeyFeedback(keyboardView);
            }

            @Override
            public void onTapQWERTYKey(com.obvino.core.domain.qwerty.QWERTYKey key, Character character) {
                if (isInputBlocked()) {
                    return;
                }
                switch (key) {
                    case QWERTYKeyDelete:
                        if (!stopDeleteRepeat()) handleKeyAction(keyboardView, ModifierKind.DELETE);
                        return;
                    case QWERTYKeySpace: handleKeyAction(keyboardView, ModifierKind.SPACE); return;
                    case QWERTYKeyReturn: handleKeyAction(keyboardView, ModifierKind.ENTER); return;
                    case QWERTYKeyCursorLeft: handleKeyAction(keyboardView, ModifierKind.CURSOR_LEFT); return;
                    case QWERTYKeyCursorRight: handleKeyAction(keyboardView, ModifierKind.CURSOR_RIGHT); return;
                    case QWERTYKeySwitchNumberLayout: keyboardView.setNumberLayout(true); return;
                    // the default-layout key brings the letters back from the number layout; Guess: on the letters it opens the keyboard list.
                    case QWERTYKeySwitchDefaultLayout:
                        if (keyboardView.isNumberLayout()) keyboardView.setNumberLayout(false); else showListPopup(binding);
                        return;
                    case QWERTYKeyEmoji: showEmojiKeyboard(binding); return;
                    case QWERTYKeySwitchRomajiEnglish: switchQwertyRomajiEnglish(keyboardView); return;
                    case QWERTYKeyShift:
                        // shift: on for one letter (ONE_SHOT), a second tap locks it, a third turns it off
                        shiftState = shiftState == ShiftState.OFF ? ShiftState.ONE_SHOT : shiftState == ShiftState.ONE_SHOT ? ShiftState.LOCKED : ShiftState.OFF;
                        keyboardView.setShifted(shiftState != ShiftState.OFF);
                        return;
                    default: break;
                }
                if (character != null) {
                    typeQwertyCharacter(keyboardView, character);
                    if (shiftState == ShiftState.ONE_SHOT && Character.isLetter(character)) {
                        shiftState = ShiftState.OFF;
                        keyboardView.setShifted(false);
                    }
                }
            }

            @Override
            public void onFlickDownQWERTYKey(com.obvino.core.domain.qwerty.QWERTYKey key, char character) {
                if (!isInputBlocked()) typeQwertyCharacter(keyboardView, character);
            }

            @Override
            public void onLongPressQWERTYKey(com.obvino.core.domain.qwerty.QWERTYKey key) {
                if (key == com.obvino.core.domain.qwerty.QWERTYKey.QWERTYKeyDelete) startDeleteRepeat();
            }
        });
        // a glide is decoded on the English keys (not while romaji composes kana) and its words are committed and offered
        keyboardView.layoutNameProvider = () -> this.currentInputMode == InputMode.ModeEnglish.INSTANCE ? "qwerty" : null;
        keyboardView.glideScope = this.serviceScope;
        keyboardView.glideResultListener = result -> {
            commitGlide(keyboardView, (unnamed.GlideResult) result);
            return Unit.INSTANCE;
        };
        // A cancelled key touch goes to its cancel handler (StateHolder2: primary the service, secondary the view; its callbacks read no kind).
        keyboardView.setOnQwertyKeyTouchCancelListener(new unnamed.StateHolder2(this, this, keyboardView, (byte) 0));
    }

    /** The word that the last glide committed, and its other words, offered as candidates: a tapped one takes its place. */
    private String glideWord;
    private List<Candidate2> glideAlternatives = java.util.Collections.emptyList();

    /** A glide's best word is committed (after a pending composition) and its other words are shown as candidates. */
    private void commitGlide(View keyboardView, unnamed.GlideResult result) {
        List<String> words = result.getWords();
        if (words.isEmpty() || isInputBlocked()) {
            return;
        }
        if (!((String) this.inputStringFlow.getValue()).isEmpty()) {
            handleKeyAction(keyboardView, ModifierKind.COMMIT);
        }
        commitText(words.get(0), 1);
        this.lastCommittedText = words.get(0);
        List<Candidate2> alternatives = new java.util.ArrayList<>();
        for (String word : words.subList(1, words.size())) {
            alternatives.add(new Candidate2(word, (byte) 0, (byte) word.length(), 0));
        }
        this.glideWord = words.get(0);
        this.glideAlternatives = alternatives;
        if (!alternatives.isEmpty()) {
            showPanelCandidates(alternatives);
        } else {
            hideCandidates();
        }
    }

    /** The emoji key: the symbol keyboard opens on its emoji tab. */
    private void showEmojiKeyboard(ImeWindowBinding binding) {
        if (binding != null) {
            showSymbolKeyboard(binding.emojiView);
            binding.emojiView.selectTab(com.obvino.core.data.clicked_symbol.SymbolMode.EMOJI);
        }
    }

    /**
     * The romaji/English key: Japanese (romaji) input becomes English and back; the keys take that mode's labels.
     * Leaving Japanese, a romaji reading's trailing n becomes ん first, as a commit takes it; the composition is left to the next key (an English letter commits it before typing).
     */
    private void switchQwertyRomajiEnglish(com.obvino.qwerty_keyboard.ui.QWERTYKeyboardView keyboardView) {
        boolean romaji = this.currentInputMode != InputMode.ModeJapanese.INSTANCE;
        if (!romaji) this.inputStringFlow.setValue(flushedComposing());
        setInputMode(romaji ? InputMode.ModeJapanese.INSTANCE : InputMode.ModeEnglish.INSTANCE);
        if (romaji) {
            keyboardView.setRomajiKeyboard(buildQwertyKeys(true));
        } else {
            this.shiftState = ShiftState.OFF;
            keyboardView.resetQWERTYKeyboard(buildQwertyKeys(false));
        }
    }

    /** A QWERTY letter: romaji into the kana composition in Japanese mode, else committed as typed. */
    private void typeQwertyCharacter(View keyboardView, char character) {
        String text = String.valueOf(character);
        if (handleSpecialInput(text)) {
            return;
        }
        if (this.currentInputMode == InputMode.ModeJapanese.INSTANCE && this.romajiConverter != null) {
            String composition = romajiComposition((String) this.inputStringFlow.getValue(), character);
            if (composition != null) this.inputStringFlow.setValue(composition);
        } else {
            if (!((String) this.inputStringFlow.getValue()).isEmpty()) {
                handleKeyAction(keyboardView, ModifierKind.COMMIT);
            }
            commitText(text, 1);
        }
    }

    /**
     * A custom layout's keys go to the service: a text key's text (tapped or flicked) is added to the composition in
     * Japanese mode, else committed; the editing keys run their key action; a held delete key repeats.
     * Guess: the first commit's listener class isn't in the files; actions without a service counterpart here do nothing.
     */
    public void setupFlickKeyboard(com.obvino.custom_keyboard.view.FlickKeyboardView keyboardView, ImeWindowBinding binding, boolean floating) {
        keyboardView.setOnKeyboardActionListener(new com.obvino.custom_keyboard.view.FlickKeyboardView.OnKeyboardActionListener() {
            @Override
            public void onAction(com.obvino.custom_keyboard.data.KeyAction action, boolean isFlick) {
                if (isInputBlocked() || sendWithCustomModifiers(action)) {
                    return;
                }
                if (action instanceof com.obvino.custom_keyboard.data.KeyAction.Text) {
                    typeCustomText(keyboardView, ((com.obvino.custom_keyboard.data.KeyAction.Text) action).getText());
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.MoveCursorLeft.INSTANCE) {
                    handleKeyAction(keyboardView, ModifierKind.CURSOR_LEFT);
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.MoveCursorRight.INSTANCE) {
                    handleKeyAction(keyboardView, ModifierKind.CURSOR_RIGHT);
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.ShowEmojiKeyboard.INSTANCE) {
                    showEmojiKeyboard(binding);
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.VoiceInput.INSTANCE) {
                    startVoiceInput();
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.SwitchToKanaLayout.INSTANCE) {
                    setInputMode(KeyboardSizing.toInputMode(com.obvino.custom_keyboard.data.KeyboardInputMode.HIRAGANA));
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.SwitchToEnglishLayout.INSTANCE) {
                    setInputMode(KeyboardSizing.toInputMode(com.obvino.custom_keyboard.data.KeyboardInputMode.ENGLISH));
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.SwitchToNumberLayout.INSTANCE) {
                    setInputMode(KeyboardSizing.toInputMode(com.obvino.custom_keyboard.data.KeyboardInputMode.SYMBOLS));
                } else if (action instanceof com.obvino.custom_keyboard.data.KeyAction.MoveToCustomKeyboard) {
                    // the layout that the key names (by stableId), as TabSelectionReason.MoveToStableId tells
                    Integer index = LayoutSelection.indexOfStableId(((com.obvino.custom_keyboard.data.KeyAction.MoveToCustomKeyboard) action).getStableId(), customKeyboards);
                    if (index != null) selectTab(index, unnamed.TabSelectionReason.MoveToStableId);
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.MoveCustomKeyboardTab.INSTANCE) {
                    // the next layout, wrapping round (ImeSuspendLambda's next tab)
                    if (!customKeyboards.isEmpty()) selectTab((customLayoutIndex + 1) % customKeyboards.size(), unnamed.TabSelectionReason.UserNextTab);
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.ToggleDakuten.INSTANCE) {
                    // the Sumire dakuten key: the ten-key's small/dakuten key (KeyDakutenSmall) is its service counterpart
                    handleFlick(Key.KeyDakutenSmall, null, (String) inputStringFlow.getValue(), new StringBuilder(), false, null, null, binding);
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.ShiftKey.INSTANCE) {
                    setCustomShift(keyboardView, !customShift, false);
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.CapLockKey.INSTANCE) {
                    setCustomShift(keyboardView, false, !customCapsLock);
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.CtrlLock.INSTANCE || action == com.obvino.custom_keyboard.data.KeyAction.AltLock.INSTANCE) {
                    // the on-screen Ctrl / Alt (SoftwareModifiers), held until the key is tapped again
                    customModifiers = new SoftwareModifiers(customModifiers.ctrl != (action == com.obvino.custom_keyboard.data.KeyAction.CtrlLock.INSTANCE), customModifiers.alt != (action == com.obvino.custom_keyboard.data.KeyAction.AltLock.INSTANCE));
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.SelectAll.INSTANCE || action == com.obvino.custom_keyboard.data.KeyAction.Copy.INSTANCE || action == com.obvino.custom_keyboard.data.KeyAction.Paste.INSTANCE) {
                    // the shortcut toolbar's select all, copy and paste (RomajiMatch)
                    applyRomajiMatch(action == com.obvino.custom_keyboard.data.KeyAction.SelectAll.INSTANCE ? RomajiMatch.SELECT_ALL : action == com.obvino.custom_keyboard.data.KeyAction.Copy.INSTANCE ? RomajiMatch.COPY : RomajiMatch.PASTE, binding);
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.Convert.INSTANCE) {
                    // the Morse keyboard's convert key (ImeActionHandler)
                    handleKeyAction(keyboardView, ModifierKind.CONVERT);
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.ToggleDakutenOnly.INSTANCE || action == com.obvino.custom_keyboard.data.KeyAction.ToggleHandakutenOnly.INSTANCE) {
                    // the Morse keyboard's dakuten and handakuten commands on the composition's last kana (ImeActionHandler kind 1)
                    handleKeyAction(keyboardView, action == com.obvino.custom_keyboard.data.KeyAction.ToggleDakutenOnly.INSTANCE ? ModifierKind.DAKUTEN : ModifierKind.HANDAKUTEN);
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.NextField.INSTANCE || action == com.obvino.custom_keyboard.data.KeyAction.PreviousField.INSTANCE) {
                    // the editor's next / previous action where the editor offers it (KeyEventUtil.imeActionKeyCode); else nothing (guess)
                    Integer imeAction = KeyEventUtil.imeActionKeyCode(getCurrentInputEditorInfo(), action);
                    if (imeAction != null && getCurrentInputConnection() != null) getCurrentInputConnection().performEditorAction(imeAction);
                } else if (action == com.obvino.custom_keyboard.data.KeyAction.SelectLeft.INSTANCE || action == com.obvino.custom_keyboard.data.KeyAction.SelectRight.INSTANCE) {
                    // the selection's moving end one grapheme left or right (CursorMover with keepSelection), while the editor stays the same
                    InputConnection connection = getCurrentInputConnection();
                    CursorMode mode = action == com.obvino.custom_keyboard.data.KeyAction.SelectLeft.INSTANCE ? CursorMode.LEFT : CursorMode.RIGHT;
                    if (connection != null) BuildersKt.launch(serviceScope, null, null, (scope, continuation) -> ((CursorMover) Xa.getValue()).moveSelection(connection, mode, true,
                            () -> getCurrentInputConnection() == connection, (kotlin.coroutines.Continuation) continuation), 3);
                } else {
                    // the editing and delete actions (the delete key flick settings' among them) as the ten-key's delete key runs them;
                    // the others with a key code (Tab, Escape, Home, End, PageUp/Down, cursor up/down: KeyEventUtil.specialKeyCode) send it
                    runDeleteKeyAction(keyboardView, action);
                }
            }

            @Override
            public void onActionLongPress(com.obvino.custom_keyboard.data.KeyAction action) {
                if (action == com.obvino.custom_keyboard.data.KeyAction.Backspace.INSTANCE) startDeleteRepeat();
            }

            @Override
            public void onActionUpAfterLongPress(com.obvino.custom_keyboard.data.KeyAction action) {
                stopDeleteRepeat();
            }

            @Override
            public void onFlickActionLongPress(com.obvino.custom_keyboard.data.KeyAction action) { }

            @Override
            public void onFlickActionUpAfterLongPress(com.obvino.custom_keyboard.data.KeyAction action, boolean isFlick) { }

            @Override
            public void onFlickDirectionChanged(com.obvino.custom_keyboard.data.FlickDirection direction) { }

            @Override
            public void onLongPressActionCanceled(com.obvino.custom_keyboard.data.KeyAction action) {
                stopDeleteRepeat();
            }

            @Override
            public void onPress(com.obvino.custom_keyboard.data.KeyAction action) {
                performKeyFeedback(keyboardView);
            }
        });
    }

    /** The custom layouts' shift (the next text only) and caps lock (until turned off): their text comes upper case. */
    private boolean customShift;
    private boolean customCapsLock;

    /** The custom layouts' Ctrl and Alt locks. */
    private SoftwareModifiers customModifiers = new SoftwareModifiers(false, false);

    /**
     * While Ctrl or Alt is locked, a custom key with a key code (KeyEventUtil.keyCodeForChar for its text,
     * KeyEventUtil.specialKeyCode for the others) goes to the editor as that key with them; false for the others.
     */
    private boolean sendWithCustomModifiers(com.obvino.custom_keyboard.data.KeyAction action) {
        InputConnection connection = getCurrentInputConnection();
        if (!this.customModifiers.isAnyPressed() || connection == null) {
            return false;
        }
        Integer keyCode = action instanceof com.obvino.custom_keyboard.data.KeyAction.Text ? null : KeyEventUtil.specialKeyCode(action);
        KeyStroke stroke = action instanceof com.obvino.custom_keyboard.data.KeyAction.Text ? KeyEventUtil.keyCodeForChar(((com.obvino.custom_keyboard.data.KeyAction.Text) action).getText())
                : keyCode == null ? null : new KeyStroke(keyCode, false);
        if (stroke == null) {
            return false;
        }
        KeyEventUtil.sendKeyWithModifiers(connection, stroke.keyCode, this.customModifiers, stroke.shift);
        return true;
    }

    /** Sets the custom layouts' shift and caps lock; their keys show the filled icon while on. */
    private void setCustomShift(com.obvino.custom_keyboard.view.FlickKeyboardView keyboardView, boolean shift, boolean capsLock) {
        this.customShift = shift;
        this.customCapsLock = capsLock;
        keyboardView.updateKeyIconByAction(com.obvino.custom_keyboard.data.KeyAction.ShiftKey.INSTANCE, shift ? com.obvino.core.R.drawable.shift_fill_24px : com.obvino.core.R.drawable.shift_24px);
        keyboardView.updateKeyIconByAction(com.obvino.custom_keyboard.data.KeyAction.CapLockKey.INSTANCE, capsLock ? com.obvino.core.R.drawable.caps_lock : com.obvino.core.R.drawable.caps_lock_outline);
    }

    /** A custom key's text: into the composition in Japanese mode, else committed as typed. */
    private void typeCustomText(com.obvino.custom_keyboard.view.FlickKeyboardView keyboardView, String text) {
        if (this.customShift || this.customCapsLock) {
            text = text.toUpperCase(java.util.Locale.ROOT);
            if (this.customShift) {
                setCustomShift(keyboardView, false, this.customCapsLock);
            }
        }
        if (handleSpecialInput(text)) {
            return;
        }
        if (this.currentInputMode == InputMode.ModeJapanese.INSTANCE) {
            this.inputStringFlow.setValue(this.inputStringFlow.getValue() + text);
        } else {
            if (!((String) this.inputStringFlow.getValue()).isEmpty()) {
                handleKeyAction(keyboardView, ModifierKind.COMMIT);
            }
            commitText(text, 1);
        }
    }

    /** The QWERTY key labels of romaji or English input. */
    public java.util.Map<com.obvino.core.domain.qwerty.QWERTYKey, String> buildQwertyKeys(boolean romaji) {
        java.util.Map<com.obvino.core.domain.qwerty.QWERTYKey, String> labels = new java.util.EnumMap<>(com.obvino.core.domain.qwerty.QWERTYKey.class);
        labels.put(com.obvino.core.domain.qwerty.QWERTYKey.QWERTYKeyReturn, returnKeyLabel(romaji));
        labels.put(com.obvino.core.domain.qwerty.QWERTYKey.QWERTYKeySpace, getString(R.string.space_key));
        return labels;
    }

    public void showNumberKeyboard(com.obvino.custom_keyboard.view.FlickKeyboardView keyboardView) {
        keyboardView.setKeyboard(com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts.INSTANCE.createNumberTemplateLayout());
    }

    /** The Sumire keyboard on the custom layout view: its kana layout in the toggle or flick style. */
    public void showSumireKeyboard(com.obvino.custom_keyboard.view.FlickKeyboardView keyboardView, String style) {
        keyboardView.setKeyboard("toggle".equals(style)
                ? com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts.INSTANCE.createToggleKanaTemplateLayout()
                : com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts.INSTANCE.createFlickKanaTemplateLayout(false));
    }

    /** Shows the slot's floating keyboard view of its mode and hides the others. */
    public void applySlotSettings(KeyId slot) {
        KeyboardState state = this.keyboardStates.get(slot);
        if (state == null) {
            return;
        }
        FloatingKeyboardBinding views = state.views;
        com.obvino.core.domain.state.TenKeyQWERTYMode mode = state.currentMode;
        View shown;
        if (mode instanceof com.obvino.core.domain.state.TenKeyQWERTYMode.TenKeyQWERTY || mode instanceof com.obvino.core.domain.state.TenKeyQWERTYMode.TenKeyQWERTYRomaji) {
            shown = views.qwertyViewFloating;
        } else if (mode instanceof com.obvino.core.domain.state.TenKeyQWERTYMode.Gojuon) {
            shown = views.gojuonViewFloating;
        } else if (mode instanceof com.obvino.core.domain.state.TenKeyQWERTYMode.Morse) {
            shown = views.morseViewFloating;
        } else if (mode instanceof com.obvino.core.domain.state.TenKeyQWERTYMode.Default) {
            shown = views.keyboardViewFloating;
        } else {
            shown = views.customLayoutFloating;
        }
        for (View view : new View[] {views.keyboardViewFloating, views.qwertyViewFloating, views.gojuonViewFloating, views.morseViewFloating, views.customLayoutFloating}) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
        views.keyboardViewFloating.setCurrentMode(state.inputMode);
        state.activeMode = mode;
    }

    /** The symbol keyboard shows only when asked for; its return key brings the keyboard back, its delete key deletes. */
    public void setupSymbolKeyboard(ImeWindowBinding binding, com.obvino.symbol_keyboard.CustomSymbolKeyboardView symbolKeyboard) {
        symbolKeyboard.setVisibility(View.GONE);
        // A tapped symbol is committed and recorded in the clicked-symbol history, whose newest show as the tab's recents.
        symbolKeyboard.symbolListener = new IMEServiceSymbolKeyboardListener(this, symbolKeyboard, (byte) 3);
        symbolKeyboard.recentSymbols = this::recentSymbols;
        // Its delete key sends a delete to the editor (the listener's mode 1).
        symbolKeyboard.backspaceListener = new IMEServiceSymbolKeyboardListener(this, symbolKeyboard, (byte) 1);
        // Guess: the keyboard that comes back is the one at the saved position, as after a physical keyboard (ImeActionTask2).
        symbolKeyboard.buttonListener = button -> {
            symbolKeyboard.setVisibility(View.GONE);
            KeyboardDisplayResolution resolution = resolveKeyboardDisplay(null, null, "symbolKeyboard.return", false, false);
            applyKeyboardDisplay(resolution.resolvedKeyboard, "symbolKeyboard.return");
            restoreKeyboardViews(binding);
        };
    }

    public void bindSymbolKeyboard(com.obvino.symbol_keyboard.CustomSymbolKeyboardView symbolKeyboard) {
        if (this.defaultEmojiSkinTone instanceof String) {
            symbolKeyboard.setDefaultEmojiSkinTone((String) this.defaultEmojiSkinTone);
        }
    }

    public void refreshFloatingLayout() {
        if (this.keyboardManager != null) {
            this.keyboardManager.refresh();
        }
    }

    /** A slot's keyboards, touch effects and suggestion row take the keyboard's look (applyKeyboardAppearance). */
    public void configureFloatingViews(FloatingKeyboardBinding binding) {
        ImeKeyboardAppearance looks = this.keyboardAppearance != null ? this.keyboardAppearance : KeyboardAppearanceApplier.build();
        KeyboardAppearanceApplier.applyKeys(looks, binding.keyboardViewFloating, binding.gojuonViewFloating, binding.qwertyViewFloating, binding.customLayoutFloating);
        KeyboardAppearanceApplier.configureEffects(looks, binding.floatingSuminagashiInkView, binding.floatingLiquidRippleEffectView, binding.floatingLuminousBlobEffectView, binding.floatingCinematicWaveEffectView);
        if (binding.suggestionRecyclerView.getAdapter() instanceof ExecutorHolder) {
            KeyboardAppearanceApplier.applySuggestions(looks, this, (ExecutorHolder) binding.suggestionRecyclerView.getAdapter());
        }
    }

    /** What this sets up on a slot's views is not shown by its caller (KeyboardSetupCoroutine). */

    public void finishFloatingSetup(FloatingKeyboardBinding binding) { }

    /** The slots' floating keyboards show while the keyboard floats (floatingState) or the split keyboard is shown; the docked keys hide while it floats. */
    public void syncFloatingKeyboard() {
        for (KeyboardState state : this.keyboardStates.values()) {
            state.views.rootView.setVisibility(isFloatingMode() || isSplitModeActive() ? View.VISIBLE : View.GONE);
        }
        if (this.imeWindowBinding != null) {
            ((View) this.imeWindowBinding.keyboardContainer.getParent()).setVisibility(isFloatingMode() ? View.GONE : View.VISIBLE);
        }
    }

    // ---- the suggestion state update (runImeStateUpdate in ImeStateUpdateCoroutine.kt) ----
    public final SuggestionGate suggestionGate = new SuggestionGate();
    public final FloatingModeStack floatingModeStack = new FloatingModeStack();
    /** Whether suggestions show; whether the katakana toggle and space-convert keys are on; the enter key's state. */
    public boolean isSuggestionVisible;
    public boolean isKatakanaToggleActive;
    public boolean isSpaceConvertActive;
    public int enterKeyState;
    public CandidateMode candidateMode = CandidateMode.NONE;
    /** The state of each special key, from KeyBindings' defaults (all 0). */
    public final java.util.Map<String, Integer> keyStates = new java.util.LinkedHashMap<>(KeyBindings.defaultKeys);

    public void setKeyState(int state, String key) { this.keyStates.put(key, state); }

    public void setCandidateMode(CandidateMode mode) {
        this.candidateMode = mode;
        // the suggestion update's idle state: the floating candidate list goes with the suggestions
        if (mode == CandidateMode.NONE) showFloatingCandidates();
    }

    /** Unless composing, input that was cleared puts the enter and space-convert keys back to their first state. */
    public void refreshKeyState(boolean composing, boolean inputCleared) {
        if (!composing && inputCleared) {
            this.enterKeyState = 0;
            this.isSpaceConvertActive = false;
            setKeyState(0, "enter_key");
            setKeyState(0, "space_convert_key");
        }
    }

    /** The service starts no key repeat yet (see the QWERTY cancel handlers), so there is none to cancel. */
    public void cancelKeyRepeat(boolean p0) { }

    /** The suggestion-visibility button shows only while there are suggestions. */
    public void updateSuggestionVisibility(boolean visible) {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null) {
            binding.imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Fades a suggestion list in (shown) or out (then gone). */
    public void animateSuggestionView(View view, boolean show) {
        view.animate().cancel();
        if (show) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(150L);
        } else {
            view.animate().alpha(0f).setDuration(150L).withEndAction(() -> view.setVisibility(View.GONE));
        }
    }

    /** While suggestions show, the suggestion list takes the shortcut toolbar's place. */
    public void showSuggestionArea(ImeWindowBinding binding) {
        this.suggestionAdapter.setSuggestionSource(null, new unnamed.InlineSuggestionStripState());
        binding.topList.setVisibility(View.GONE);
        binding.mainList.setVisibility(View.VISIBLE);
    }

    /** Without suggestions, the shortcut toolbar shows in its own row, or its actions in the suggestion bar (an ExpandedShortcutEntry, whose tapped items reach applyRomajiMatch through romajiMatchHandler). */
    public void hideSuggestionArea(ImeWindowBinding binding) {
        unnamed.ShortcutToolbarPresentation presentation = shortcutToolbarPresentation();
        this.suggestionAdapter.setSuggestionSource(presentation.showIntegratedShortcutEntry ? new unnamed.ExpandedShortcutEntry(this.primaryList != null ? (List) this.primaryList : java.util.Collections.emptyList(), null) : null, new unnamed.InlineSuggestionStripState());
        // the suggestion list's fade-out would hide the integrated actions again
        binding.mainList.animate().cancel();
        binding.mainList.setAlpha(1f);
        binding.mainList.setVisibility(presentation.showIntegratedShortcutItems ? View.VISIBLE : View.GONE);
        binding.topList.setVisibility(presentation.showIndependentToolbar ? View.VISIBLE : View.GONE);
    }

    /** Shows the candidates of text in binding's suggestion list. */
    public void loadSuggestions(String text, ImeWindowBinding binding) {
        // a request from before segment editing began: the bar keeps the focused segment's candidates
        if (isSegmentEditing()) return;
        showSuggestions(binding, text, buildCandidates(text, null, this.learnRepository));
    }

    /** The return key's label in Japanese or English input. */
    public String returnKeyLabel(boolean japanese) {
        return getString(japanese ? com.obvino.core.R.string.return_japanese : com.obvino.core.R.string.return_english);
    }

    /** While composing, the QWERTY space key converts in Japanese input. */
    public void prepareQwertyConversion() {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null && this.currentInputMode == InputMode.ModeJapanese.INSTANCE) {
            binding.qwertyView.setSpaceKeyText("\u5909\u63db");
        }
    }

    /** Puts the QWERTY space key's label back to the layout's. */
    public void resetQwertyKeyLabels() {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding != null) {
            binding.qwertyView.setSpaceKeyText(getString(R.string.space_key));
        }
    }

    /** Text can be committed while the editor is connected and input is not blocked. */
    public boolean isCommittable(String text) {
        return isInputConnectionReady() && !isInputBlocked();
    }

    /** Commits text as typed and ends the composition. */
    public void commitSuggestionText(String text) {
        commitText(text, 1);
        this.lastCommittedText = text;
        this.inputStringFlow.setValue("");
        suggestFollowUpWords(text);
    }

    /**
     * After word is committed, the custom zero-query dictionary's follow-up words for it (EntrySyncer.followUpWords, through
     * the entrySyncer that BaseImeService injects) are suggested while the "zero_query_suggestion_preference" switch
     * (確定後の後続語候補; off until set, as its screen shows it) is on; a tapped one is committed as any suggestion is.
     * Guess: the first commit shows the injected repository and the switch, not the call. The words show after the empty
     * input's idle update (posted, as that update is) has hidden the bar; a word without any leaves the bar hidden.
     */
    public void suggestFollowUpWords(String word) {
        ImeWindowBinding binding = this.imeWindowBinding;
        if (binding == null || this.entrySyncer == null || word == null || word.isEmpty()
                || !getPreferences().getBoolean("zero_query_suggestion_preference", false)) {
            return;
        }
        // Room reads off the main thread; the commit waits for the rows, as the suggestion update does
        List<String> words = (List<String>) ContextHelper.runBlocking(Dispatchers.getIO(), (scope, continuation) -> this.entrySyncer.followUpWords(word, (kotlin.coroutines.Continuation) continuation));
        this.mainHandler.post(() -> {
            if (!currentInputText().isEmpty()) {
                return;
            }
            if (words.isEmpty()) {
                hideSuggestionArea(binding);
                return;
            }
            List<Candidate2> candidates = new java.util.ArrayList<>();
            for (String followUp : words) {
                // Guess: no candidate type for them is shown; 0
                candidates.add(new Candidate2(followUp, (byte) 0, (byte) 0, 0));
            }
            showSuggestions(binding, "", candidates);
            animateSuggestionView(binding.mainList, true);
            showSuggestionArea(binding);
        });
    }

    /** Runs action on the main thread (SuspendTaskLambda kind 6: the image commit). */
    public void postAction(Runnable action) {
        this.mainHandler.post(action);
    }

    /**
     * SuspendTaskLambda kind 7: commits text when the editor can take it and answers whether it did.
     * Guess: the callers show only a Boolean answer, with a fallback on false, and pass null as the third argument.
     */
    public Object tryHandleText(String text, unnamed.TextTarget target, Object unused, kotlin.coroutines.Continuation continuation) {
        if (!isCommittable(text)) return Boolean.FALSE;
        commitSuggestionText(text);
        return Boolean.TRUE;
    }

    /** SuspendTaskLambda kind 7 after tryHandleText declined: the text stays as the composing text. Guess. */
    public void handleTextFallback(unnamed.TextTarget target, String text, java.util.List candidates) {
        setComposingText(text, 1);
    }
}
