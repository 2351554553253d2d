/*
 * Binds the popup_layout resource, whose root KeyWindowLayout contains a MaterialTextView with id
 * popup_text. inflate inflates detached, optionally adds the root to the parent, and then calls
 * bind. bind casts the root and looks up the text view, and it reports a missing text view and
 * returns null.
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
 * rootView and bubbleLayout are one and the same KeyWindowLayout object.
 */
public final class PopupLayoutBinding {
    private final KeyWindowLayout rootView;
    public final KeyWindowLayout bubbleLayout;
    public final MaterialTextView popupText;

    private PopupLayoutBinding(KeyWindowLayout rootView, KeyWindowLayout bubbleLayout, MaterialTextView popupText) {
        this.rootView = rootView;
        this.bubbleLayout = bubbleLayout;
        this.popupText = popupText;
    }

    public static PopupLayoutBinding bind(View view) {
        // The root is cast before the lookup, so a root of another class throws
        // ClassCastException.
        KeyWindowLayout keyWindowLayout = (KeyWindowLayout) view;
        int id = R.id.popup_text;
        MaterialTextView materialTextView = (MaterialTextView) StringFormat.findViewByIdRecursive(id, view);
        if (materialTextView != null) {
            return new PopupLayoutBinding(keyWindowLayout, keyWindowLayout, materialTextView);
        }
        // Reports popup_text by its full resource name, then returns null if report returns.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static PopupLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, the parent serves only for layout params, and the add happens
        // below if requested.
        View root = layoutInflater.inflate(R.layout.popup_layout, viewGroup, false);
        // attachToParent true needs a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public KeyWindowLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root stays detached without parent layout params.
     */
    public static PopupLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
