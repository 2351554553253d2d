/*
 * Binds the popup_layout_active resource, whose root is a KeyWindowLayout holding a
 * MaterialTextView with id popup_text_active. inflate always inflates without attaching,
 * optionally adds the root to the parent, and then calls bind. bind casts the root and finds the
 * text view; a missing text view is reported and yields null.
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
 * rootView and bubbleLayoutActive hold the same KeyWindowLayout object.
 */
public final class PopupLayoutActiveBinding {
    private final KeyWindowLayout rootView;
    public final KeyWindowLayout bubbleLayoutActive;
    public final MaterialTextView popupTextActive;

    private PopupLayoutActiveBinding(KeyWindowLayout rootView, KeyWindowLayout bubbleLayoutActive, MaterialTextView popupTextActive) {
        this.rootView = rootView;
        this.bubbleLayoutActive = bubbleLayoutActive;
        this.popupTextActive = popupTextActive;
    }

    public static PopupLayoutActiveBinding bind(View view) {
        // The cast runs before any lookup, so a root of another class throws ClassCastException
        // rather than being reported.
        KeyWindowLayout keyWindowLayout = (KeyWindowLayout) view;
        int id = R.id.popup_text_active;
        MaterialTextView materialTextView = (MaterialTextView) StringFormat.findViewByIdRecursive(id, view);
        if (materialTextView != null) {
            return new PopupLayoutActiveBinding(keyWindowLayout, keyWindowLayout, materialTextView);
        }
        // The message names popup_text_active through getResourceName, and null follows if report
        // returns.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static PopupLayoutActiveBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater use the parent's layout
        // params while leaving the add to the explicit step below.
        View root = layoutInflater.inflate(R.layout.popup_layout_active, viewGroup, false);
        // attachToParent true requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public KeyWindowLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a parent.
     */
    public static PopupLayoutActiveBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
