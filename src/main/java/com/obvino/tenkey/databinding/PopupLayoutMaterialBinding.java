/*
 * Binds the popup_layout_material resource: a KeyWindowLayout root and its MaterialTextView with
 * id popup_text. inflate always inflates without attaching, adds the root to the parent only when
 * attachToParent is true, and then binds the root. bind casts the root, looks up the text view,
 * and reports the missing id and returns null if the lookup fails.
 */
package com.obvino.tenkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.obvino.core.ui.key_window.KeyWindowLayout;
import com.obvino.tenkey.R;

import unnamed.ErrorReporter;
import unnamed.StringFormat;

/**
 * rootView and bubbleLayout refer to the same root view instance.
 */
public final class PopupLayoutMaterialBinding {
    private final KeyWindowLayout rootView;
    public final KeyWindowLayout bubbleLayout;
    public final MaterialTextView popupText;

    private PopupLayoutMaterialBinding(KeyWindowLayout rootView, KeyWindowLayout bubbleLayout, MaterialTextView popupText) {
        this.rootView = rootView;
        this.bubbleLayout = bubbleLayout;
        this.popupText = popupText;
    }

    public static PopupLayoutMaterialBinding bind(View view) {
        // The root view must be a KeyWindowLayout; otherwise the cast throws ClassCastException
        // before any lookup.
        KeyWindowLayout keyWindowLayout = (KeyWindowLayout) view;
        int id = R.id.popup_text;
        MaterialTextView materialTextView = (MaterialTextView) StringFormat.findViewByIdRecursive(id, view);
        if (materialTextView != null) {
            return new PopupLayoutMaterialBinding(keyWindowLayout, keyWindowLayout, materialTextView);
        }
        // The report names popup_text through getResourceName, and null follows if report returns.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static PopupLayoutMaterialBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false means the parent provides layout params only, and attachToParent
        // decides the add.
        View root = layoutInflater.inflate(R.layout.popup_layout_material, viewGroup, false);
        // Callers passing attachToParent true must also pass a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public KeyWindowLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with a null parent and no attach, so the root gets no parent layout params and is
     * not added anywhere.
     */
    public static PopupLayoutMaterialBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
