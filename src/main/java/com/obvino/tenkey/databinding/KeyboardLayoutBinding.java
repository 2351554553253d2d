/*
 * Binds the views of the keyboard_layout resource to typed fields, so callers can reach each key
 * without repeating lookups. inflate adds the layout into a required parent and passes that parent
 * to bind. bind fetches twenty views by id in a fixed order and casts each one to its expected
 * class. It builds an instance only when every view is found; on the first absent view it reports
 * that id's resource name and returns null, so callers must check the result before using any
 * field.
 */
package com.obvino.tenkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import com.obvino.core.ui.input_mode_witch.InputModeSwitch;
import com.obvino.tenkey.R;
import com.obvino.tenkey.view.SideKeySymbolModeContainerView;

import unnamed.ErrorReporter;
import unnamed.StringFormat;

/**
 * Every instance comes from bind, so all twenty view fields refer to views found under the same
 * root and none of them is null.
 */
public final class KeyboardLayoutBinding {
    /**
     * Holds whatever view was passed to bind; after inflate this is the parent ViewGroup, not a
     * child created by the inflation.
     */
    private final View rootView;
    /**
     * The fields are public and final, fixed at construction, so a different view tree needs a new
     * bind call rather than reassignment.
     */
    public final AppCompatButton key1;
    public final AppCompatButton key11;
    public final AppCompatButton key12;
    public final AppCompatButton key2;
    public final AppCompatButton key3;
    public final AppCompatButton key4;
    public final AppCompatButton key5;
    public final AppCompatButton key6;
    public final AppCompatButton key7;
    public final AppCompatButton key8;
    public final AppCompatButton key9;
    /**
     * keyDelete through keySpace are image buttons; if the layout declares one of these ids as
     * another view class, the cast in bind throws ClassCastException.
     */
    public final AppCompatImageButton keyDelete;
    public final AppCompatImageButton keyEnter;
    public final AppCompatImageButton keyMoveCursorRight;
    public final AppCompatImageButton keyReturn;
    public final AppCompatImageButton keySmallLetter;
    public final AppCompatImageButton keySoftLeft;
    public final AppCompatImageButton keySpace;
    /**
     * The mode switch and side container use this program's own view classes, so their ids must
     * name views of exactly these types or subclasses.
     */
    public final InputModeSwitch keySwitchKeyMode;
    public final SideKeySymbolModeContainerView sideKeySymbolModeContainer;

    /**
     * Private, so the null checks in bind are the only gate; the arguments are stored without
     * further checks.
     */
    private KeyboardLayoutBinding(View rootView, AppCompatButton key1, AppCompatButton key11, AppCompatButton key12, AppCompatButton key2, AppCompatButton key3, AppCompatButton key4, AppCompatButton key5, AppCompatButton key6, AppCompatButton key7, AppCompatButton key8, AppCompatButton key9, AppCompatImageButton keyDelete, AppCompatImageButton keyEnter, AppCompatImageButton keyMoveCursorRight, AppCompatImageButton keyReturn, AppCompatImageButton keySmallLetter, AppCompatImageButton keySoftLeft, AppCompatImageButton keySpace, InputModeSwitch keySwitchKeyMode, SideKeySymbolModeContainerView sideKeySymbolModeContainer) {
        this.rootView = rootView;
        this.key1 = key1;
        this.key11 = key11;
        this.key12 = key12;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.keyDelete = keyDelete;
        this.keyEnter = keyEnter;
        this.keyMoveCursorRight = keyMoveCursorRight;
        this.keyReturn = keyReturn;
        this.keySmallLetter = keySmallLetter;
        this.keySoftLeft = keySoftLeft;
        this.keySpace = keySpace;
        this.keySwitchKeyMode = keySwitchKeyMode;
        this.sideKeySymbolModeContainer = sideKeySymbolModeContainer;
    }

    /**
     * Each lookup runs only after the previous one succeeded, so at most one lookup misses and
     * later ids are never searched. For example, if key_4 is absent, the lookups for key_1,
     * key_11, key_12, key_2 and key_3 succeed, the key_4 lookup gives null, and control falls
     * through to the report with id still equal to R.id.key_4.
     */
    public static KeyboardLayoutBinding bind(View view) {
        // id is reassigned before each lookup and is read only on the error path, so it holds the
        // id of the view that was missing.
        int id = R.id.key_1;
        // The cast happens before the null check: a null result passes the cast, but a view of the
        // wrong class throws instead of reaching the report.
        AppCompatButton key1 = (AppCompatButton) StringFormat.findViewByIdRecursive(id, view);
        if (key1 != null) {
            id = R.id.key_11;
            AppCompatButton key11 = (AppCompatButton) StringFormat.findViewByIdRecursive(id, view);
            if (key11 != null) {
                id = R.id.key_12;
                AppCompatButton key12 = (AppCompatButton) StringFormat.findViewByIdRecursive(id, view);
                if (key12 != null) {
                    id = R.id.key_2;
                    AppCompatButton key2 = (AppCompatButton) StringFormat.findViewByIdRecursive(id, view);
                    if (key2 != null) {
                        id = R.id.key_3;
                        AppCompatButton key3 = (AppCompatButton) StringFormat.findViewByIdRecursive(id, view);
                        if (key3 != null) {
                            id = R.id.key_4;
                            AppCompatButton key4 = (AppCompatButton) StringFormat.findViewByIdRecursive(id, view);
                            if (key4 != null) {
                                id = R.id.key_5;
                                AppCompatButton key5 = (AppCompatButton) StringFormat.findViewByIdRecursive(id, view);
                                if (key5 != null) {
                                    id = R.id.key_6;
                                    AppCompatButton key6 = (AppCompatButton) StringFormat.findViewByIdRecursive(id, view);
                                    if (key6 != null) {
                                        id = R.id.key_7;
                                        AppCompatButton key7 = (AppCompatButton) StringFormat.findViewByIdRecursive(id, view);
                                        if (key7 != null) {
                                            id = R.id.key_8;
                                            AppCompatButton key8 = (AppCompatButton) StringFormat.findViewByIdRecursive(id, view);
                                            if (key8 != null) {
                                                id = R.id.key_9;
                                                AppCompatButton key9 = (AppCompatButton) StringFormat.findViewByIdRecursive(id, view);
                                                if (key9 != null) {
                                                    id = R.id.key_delete;
                                                    AppCompatImageButton keyDelete = (AppCompatImageButton) StringFormat.findViewByIdRecursive(id, view);
                                                    if (keyDelete != null) {
                                                        id = R.id.key_enter;
                                                        AppCompatImageButton keyEnter = (AppCompatImageButton) StringFormat.findViewByIdRecursive(id, view);
                                                        if (keyEnter != null) {
                                                            id = R.id.key_move_cursor_right;
                                                            AppCompatImageButton keyMoveCursorRight = (AppCompatImageButton) StringFormat.findViewByIdRecursive(id, view);
                                                            if (keyMoveCursorRight != null) {
                                                                id = R.id.key_return;
                                                                AppCompatImageButton keyReturn = (AppCompatImageButton) StringFormat.findViewByIdRecursive(id, view);
                                                                if (keyReturn != null) {
                                                                    id = R.id.key_small_letter;
                                                                    AppCompatImageButton keySmallLetter = (AppCompatImageButton) StringFormat.findViewByIdRecursive(id, view);
                                                                    if (keySmallLetter != null) {
                                                                        id = R.id.key_soft_left;
                                                                        AppCompatImageButton keySoftLeft = (AppCompatImageButton) StringFormat.findViewByIdRecursive(id, view);
                                                                        if (keySoftLeft != null) {
                                                                            id = R.id.key_space;
                                                                            AppCompatImageButton keySpace = (AppCompatImageButton) StringFormat.findViewByIdRecursive(id, view);
                                                                            if (keySpace != null) {
                                                                                id = R.id.key_switch_key_mode;
                                                                                InputModeSwitch keySwitchKeyMode = (InputModeSwitch) StringFormat.findViewByIdRecursive(id, view);
                                                                                if (keySwitchKeyMode != null) {
                                                                                    id = R.id.sideKey_symbol_mode_container;
                                                                                    SideKeySymbolModeContainerView sideKeySymbolModeContainer = (SideKeySymbolModeContainerView) StringFormat.findViewByIdRecursive(id, view);
                                                                                    if (sideKeySymbolModeContainer != null) {
                                                                                        // Reached only when all twenty lookups returned
                                                                                        // non-null; the view given to bind becomes the root.
                                                                                        return new KeyboardLayoutBinding(view, key1, key11, key12, key2, key3, key4, key5, key6, key7, key8, key9, keyDelete, keyEnter, keyMoveCursorRight, keyReturn, keySmallLetter, keySoftLeft, keySpace, keySwitchKeyMode, sideKeySymbolModeContainer);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message, and it
        // throws Resources.NotFoundException if the view's resources do not know the id.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Null is returned only if report returns normally; callers never get a partial binding.
        return null;
    }

    /**
     * Unlike the popup bindings there is no attach flag, so the layout is always added to the
     * given parent.
     */
    public static KeyboardLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // With a non-null root and no attach argument, LayoutInflater attaches the inflated
            // views to viewGroup, so the keys become children of the parent.
            layoutInflater.inflate(R.layout.keyboard_layout, viewGroup);
            // The parent is bound rather than the inflated view, so lookups search the whole
            // parent and rootView becomes the parent.
            return bind(viewGroup);
        }
        // A null parent is reported under the name "parent", and nothing is inflated.
        ErrorReporter.report("parent");
        return null;
    }

    /**
     * Returns the view passed to bind, which after inflate is the parent.
     */
    public View getRoot() {
        return this.rootView;
    }
}
