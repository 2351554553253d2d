/*
 * Runs one of many service operations, chosen by a fixed byte code, so each operation can be
 * handed around as a plain Runnable bound to one input method service. The run method switches on
 * the code and reads or writes the service's fields directly before calling its methods. Several
 * codes share the same body: for example, 17, 19, 26 and 27 all hide the panel, and 18 matches
 * every unlisted code. Codes 1, 2 and 13 first clear a pending flag on the service and then do the
 * work that flag stood for.
 */
package unnamed;

import android.widget.PopupWindow;

import com.obvino.core.R;
import com.obvino.core.domain.state.TenKeyQWERTYMode;
import com.obvino.custom_keyboard.data.KeyAction;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ImeActionRunnable implements Runnable {
    /**
     * Operation selector read by run. Values 0 to 27 have their own cases; any other value falls
     * through to the default refresh of the shortcut bar.
     */
    public final byte action;
    public final IMEService service;

    public ImeActionRunnable(IMEService service, byte action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        byte action = this.action;
        IMEService service = this.service;
        switch (action) {
            case 0: {
                Set keySet = IMEService.KEY_SET;
                service.refreshKeyboardLayout();
                return;
            }
            case 1: {
                // The flag is cleared before the null check, so it ends up false even when there
                // is no main candidate adapter and nothing is copied.
                service.candidateSyncPending = false;
                ExecutorHolder candidateViewDisplayState = service.candidateAdapter;
                if (candidateViewDisplayState != null) {
                    // Copy the display settings of the main adapter to every keyboard's adapter
                    Iterator it = HashUtil.iterate(service.keyboardEntries);
                    while (it.hasNext()) {
                        KeyboardState keyboardState = (KeyboardState) it.next();
                        ExecutorHolder adapter = keyboardState.adapter;
                        adapter.candidateTextSize = candidateViewDisplayState.candidateTextSize;
                        adapter.candidateTextColor = candidateViewDisplayState.candidateTextColor;
                        adapter.itemHeight = candidateViewDisplayState.itemHeight;
                        adapter.itemPadding = candidateViewDisplayState.itemPadding;
                        adapter.itemMinWidth = candidateViewDisplayState.itemMinWidth;
                        adapter.labelTextSize = candidateViewDisplayState.labelTextSize;
                        adapter.labelTextColor = candidateViewDisplayState.labelTextColor;
                        adapter.backgroundColor = candidateViewDisplayState.backgroundColor;
                        adapter.selectedBackgroundColor = candidateViewDisplayState.selectedBackgroundColor;
                        adapter.pressedBackgroundColor = candidateViewDisplayState.pressedBackgroundColor;
                        adapter.dividerColor = candidateViewDisplayState.dividerColor;
                        adapter.cornerRadius = candidateViewDisplayState.cornerRadius;
                        // Each of these three flags triggers a full item refresh only when its
                        // value actually changes, so unchanged settings cost no redraw. If two
                        // flags change, the whole range is refreshed twice.
                        boolean showDividers = candidateViewDisplayState.showDividers;
                        if (adapter.showDividers != showDividers) {
                            adapter.showDividers = showDividers;
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                        }
                        boolean showReadings = candidateViewDisplayState.showReadings;
                        if (adapter.showReadings != showReadings) {
                            adapter.showReadings = showReadings;
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                        }
                        boolean boldText = candidateViewDisplayState.boldText;
                        if (adapter.boldText != boldText) {
                            adapter.boldText = boldText;
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                        }
                        // Layout mode, line limit and ellipsizing are assigned without the change
                        // check used for the flags above.
                        adapter.setLayoutMode(candidateViewDisplayState.layoutMode);
                        adapter.maxLines = candidateViewDisplayState.maxLines;
                        adapter.ellipsize = candidateViewDisplayState.ellipsize;
                        adapter.usesDefaults = false;
                        HighlightStyle style = adapter.highlightStyle;
                        HighlightStyle other = candidateViewDisplayState.highlightStyle;
                        // The highlight values are copied into the adapter's existing style
                        // object, so the adapter does not end up sharing the main adapter's
                        // instance.
                        Integer start = other.start;
                        Integer end = other.end;
                        style.set(other.mode, start, end);
                        // Each adapter gets new callback and handler objects tagged with byte
                        // codes. All of them are bound to the main adapter, not to the adapter
                        // being configured.
                        adapter.primaryCallback = new DualCallbackInvoker(candidateViewDisplayState, (byte) 0);
                        adapter.secondaryCallback = new DualCallbackInvoker(candidateViewDisplayState, (byte) 1);
                        adapter.cornerHandler = new ClickDispatcher(candidateViewDisplayState, (byte) 0);
                        adapter.otherCornerHandler = new ClickDispatcher(candidateViewDisplayState, (byte) 1);
                        adapter.romajiMatchHandler = new ClickDispatcher(candidateViewDisplayState, (byte) 2);
                        adapter.viewHandler = new ClickDispatcher(candidateViewDisplayState, (byte) 3);
                        adapter.candidateHandler = new ClickDispatcher(candidateViewDisplayState, (byte) 4);
                        adapter.onSecondaryAction = new ScopeCallbackInvoker(candidateViewDisplayState, (byte) 1);
                        adapter.onTertiaryAction = new ScopeCallbackInvoker(candidateViewDisplayState, (byte) 2);
                        ShortcutEntry source = candidateViewDisplayState.suggestionSource;
                        // A PlainSource suggestion source is swapped for the shared DefaultSource
                        // instance before it is installed. Any other source passes through
                        // unchanged, and each adapter gets a new strip state.
                        if (source instanceof PlainSource) {
                            source = DefaultSource.INSTANCE;
                        }
                        adapter.setSuggestionSource(source, new InlineSuggestionStripState());
                        adapter.setFooter(candidateViewDisplayState.footer);
                        // Colours come from currentCandidateColors() on every pass, not from the
                        // main adapter. A full data refresh happens only when the colours differ
                        // and the adapter has at least one attachment. Text, highlight and
                        // background colours are set on every pass regardless.
                        CandidatePanelColors colors = service.currentCandidateColors();
                        int textColor = colors.text;
                        if (!Intrinsics.areEqual(adapter.colors, colors)) {
                            adapter.colors = colors;
                            if (adapter.attachedCount > 0) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        adapter.setTextColor(textColor);
                        adapter.setHighlightColor(colors.selection);
                        adapter.setColors(colors.background, textColor);
                    }
                    return;
                }
                return;
            }
            case 2:
                // The flag goes false before the layout is applied, the same order as codes 1 and
                // 13.
                service.layoutUpdatePending = false;
                service.applyPendingLayout();
                return;
            case 3: {
                Set keySet = IMEService.KEY_SET;
                service.updateKeyboardPosition();
                return;
            }
            case 4: {
                // Dismisses and forgets the hint popup, then recomputes the keyboard position. The
                // field is set to null even when no popup was open.
                PopupWindow popupWindow = service.hintPopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                service.hintPopup = null;
                service.updateKeyboardPosition();
                return;
            }
            case 5: {
                Set keySet = IMEService.KEY_SET;
                // Rebinds the floating window only in floating mode and only when a window binding
                // exists; otherwise nothing happens.
                if (service.isFloatingMode()) {
                    ImeWindowBinding windowBinding = service.windowBinding;
                    if (windowBinding != null) {
                        service.bindFloatingWindow(windowBinding);
                        return;
                    }
                    return;
                }
                return;
            }
            case 6:
                // Closing requires the auto-close setting's current value to be true and the popup
                // to be unlocked. A null value in that flow throws on unboxing.
                if ((Boolean) service.autoCloseSetting.flow.getValue() && !service.isPopupLocked()) {
                    service.closeFloatingPanels();
                    return;
                }
                return;
            case 7: {
                Set keySet = IMEService.KEY_SET;
                service.closeFloatingPanels();
                return;
            }
            case 8: {
                Set keySet = IMEService.KEY_SET;
                service.flushPending();
                return;
            }
            case 9: {
                Set keySet = IMEService.KEY_SET;
                // Suggestions are cleared before they are refreshed, so the refresh starts from an
                // empty list.
                service.clearSuggestions();
                service.refreshSuggestions();
                return;
            }
            case 10: {
                Set keySet = IMEService.KEY_SET;
                service.updateCandidateBar();
                return;
            }
            case 11: {
                Set keySet = IMEService.KEY_SET;
                service.updateCandidateBar();
                return;
            }
            case 12: {
                // Repositions the candidate popup only when three conditions hold: an anchor is
                // known, the composing text is non-empty and the popup exists. The reason string
                // is passed along to repositionPopup.
                AnchorInfo anchorInfo = (AnchorInfo) service.anchorHolder.value;
                if (anchorInfo != null) {
                    if (((CharSequence) service.composingText.flow.getValue()).length() > 0) {
                        PopupWindow popupWindow2 = service.candidatePopup;
                        if (popupWindow2 != null) {
                            service.repositionPopup(popupWindow2, anchorInfo, "candidate list updated");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 13: {
                // Clears the resize flag, then applies the pending size if one is stored, passing
                // false as the second argument. The stored size itself is not cleared here.
                service.floatingResizePending = false;
                FloatingKeyboardSize floatingKeyboardSize = service.pendingFloatingSize;
                if (floatingKeyboardSize != null) {
                    service.applyFloatingSize(floatingKeyboardSize, false);
                    return;
                }
                return;
            }
            case 14: {
                Set keySet = IMEService.KEY_SET;
                service.closeFloatingPanels();
                return;
            }
            case 15: {
                Set keySet = IMEService.KEY_SET;
                service.restoreKeyboardView();
                return;
            }
            case 16: {
                Set keySet = IMEService.KEY_SET;
                service.updateKeyboardPosition();
                // After positioning, the floating keyboard is shown again only when all of these
                // hold: the input view is visible, the floating state is exactly TRUE (null counts
                // as not floating), no dialog is open, and the floating popup is missing or
                // hidden.
                if (service.isInputViewShown() && Intrinsics.areEqual(service.floatingState, Boolean.TRUE) && service.activeDialog == null) {
                    FloatingKeyboardPopup floatingKeyboardPopup = service.floatingPopup;
                    if (floatingKeyboardPopup == null || !floatingKeyboardPopup.isShowing()) {
                        service.showFloatingKeyboard(true);
                        return;
                    }
                    return;
                }
                return;
            }
            case 17: {
                Set keySet = IMEService.KEY_SET;
                service.setPanelVisible(false);
                return;
            }
            case 18: {
                Set keySet = IMEService.KEY_SET;
                service.refreshShortcutBar();
                return;
            }
            case 19: {
                Set keySet = IMEService.KEY_SET;
                service.setPanelVisible(false);
                return;
            }
            case 20: {
                // Does nothing while a dialog is open or while the pending job is still active. A
                // finished or absent job lets the switch go ahead.
                if (service.activeDialog != null) {
                    return;
                }
                kotlinx.coroutines.Job pendingJob = service.pendingJob;
                if (pendingJob == null || !pendingJob.isActive()) {
                    // In floating mode, the ten-key/QWERTY mode is reapplied with its current
                    // value and true. Otherwise the stored window binding, if any, is reapplied.
                    // Both branches then close the floating panels.
                    if (Intrinsics.areEqual(service.floatingState, Boolean.TRUE)) {
                        service.switchTenKeyQwertyMode((TenKeyQWERTYMode) service.tenKeyQwertyMode.flow.getValue(), true);
                    } else {
                        ImeWindowBinding imeWindowBinding = service.windowBinding;
                        if (imeWindowBinding != null) {
                            IMEService.applyWindowBinding$default(service, imeWindowBinding, null, 14);
                        }
                    }
                    service.closeFloatingPanels();
                    return;
                }
                return;
            }
            case 21:
                // Only an expanded panel is collapsed. Queued tasks are dropped before the panel
                // update runnable is run directly on this thread.
                if (service.panelState.flow.getValue() instanceof ExpandedState) {
                    service.collapsePanel();
                    service.pendingTasks.clear();
                    service.panelUpdateRunnable.run();
                    return;
                }
                return;
            case 22: {
                Set keySet = IMEService.KEY_SET;
                // Codes 22 and 24 both refresh the direct-mode key icon: kana_right when
                // isDirectMode is true, kana_left when it is false. Nothing happens without an
                // anchor view.
                CandidateAnchorView anchorView = service.currentAnchorView();
                if (anchorView != null) {
                    anchorView.keyboardView.updateKeyIconByAction(KeyAction.SwitchDirectMode.INSTANCE,
                            service.isDirectMode ? R.drawable.language_japanese_kana_right_24px
                            : R.drawable.language_japanese_kana_left_24px);
                    return;
                }
                return;
            }
            case 23: {
                Set keySet = IMEService.KEY_SET;
                // Codes 23 and 25 do the same for the romaji/English key, but they use the bold
                // icons with the opposite mapping: left_bold when isRomajiEnglish is true,
                // right_bold when it is false.
                CandidateAnchorView anchorView2 = service.currentAnchorView();
                if (anchorView2 != null) {
                    anchorView2.keyboardView.updateKeyIconByAction(KeyAction.SwitchRomajiEnglish.INSTANCE,
                            service.isRomajiEnglish ? R.drawable.language_japanese_kana_left_bold_24px
                            : R.drawable.language_japanese_kana_right_bold_24px);
                    return;
                }
                return;
            }
            case 24: {
                Set keySet = IMEService.KEY_SET;
                CandidateAnchorView anchorView3 = service.currentAnchorView();
                if (anchorView3 != null) {
                    anchorView3.keyboardView.updateKeyIconByAction(KeyAction.SwitchDirectMode.INSTANCE,
                            service.isDirectMode ? R.drawable.language_japanese_kana_right_24px
                            : R.drawable.language_japanese_kana_left_24px);
                    return;
                }
                return;
            }
            case 25: {
                Set keySet = IMEService.KEY_SET;
                CandidateAnchorView anchorView4 = service.currentAnchorView();
                if (anchorView4 != null) {
                    anchorView4.keyboardView.updateKeyIconByAction(KeyAction.SwitchRomajiEnglish.INSTANCE,
                            service.isRomajiEnglish ? R.drawable.language_japanese_kana_left_bold_24px
                            : R.drawable.language_japanese_kana_right_bold_24px);
                    return;
                }
                return;
            }
            case 26: {
                Set keySet = IMEService.KEY_SET;
                service.setPanelVisible(false);
                return;
            }
            case 27: {
                Set keySet = IMEService.KEY_SET;
                service.setPanelVisible(false);
                return;
            }
            default: {
                // Any code outside 0 to 27 refreshes the shortcut bar, the same as code 18.
                Set keySet = IMEService.KEY_SET;
                service.refreshShortcutBar();
                return;
            }
        }
    }
}
