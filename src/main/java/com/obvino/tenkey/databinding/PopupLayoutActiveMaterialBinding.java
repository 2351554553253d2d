/*
 * Binds the popup_layout_active_material resource to a root KeyWindowLayout and its
 * popup_text_active MaterialTextView. inflate inflates the layout detached, adds the root to the
 * parent only on request, and then hands the root to bind. bind casts the root, looks up the text
 * view, and reports the missing id and returns null when the lookup fails.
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
 * Both rootView and bubbleLayoutActive refer to the root view, so getRoot and bubbleLayoutActive
 * return one object.
 */
public final class PopupLayoutActiveMaterialBinding {
    private final KeyWindowLayout rootView;
    public final KeyWindowLayout bubbleLayoutActive;
    public final MaterialTextView popupTextActive;

    private PopupLayoutActiveMaterialBinding(KeyWindowLayout rootView, KeyWindowLayout bubbleLayoutActive, MaterialTextView popupTextActive) {
        this.rootView = rootView;
        this.bubbleLayoutActive = bubbleLayoutActive;
        this.popupTextActive = popupTextActive;
    }

    public static PopupLayoutActiveMaterialBinding bind(View view) {
        // The root must itself be a KeyWindowLayout; any other class throws ClassCastException
        // before the lookup.
        KeyWindowLayout keyWindowLayout = (KeyWindowLayout) view;
        int id = R.id.popup_text_active;
        MaterialTextView materialTextView = (MaterialTextView) StringFormat.findViewByIdRecursive(id, view);
        if (materialTextView != null) {
            return new PopupLayoutActiveMaterialBinding(keyWindowLayout, keyWindowLayout, materialTextView);
        }
        // The id's resource name goes into the report, and the method returns null if report
        // returns.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static PopupLayoutActiveMaterialBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the parent only as a source of layout params; adding is decided
        // by attachToParent.
        View root = layoutInflater.inflate(R.layout.popup_layout_active_material, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public KeyWindowLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the inflated root carries no parent-derived layout params and stays
     * detached.
     */
    public static PopupLayoutActiveMaterialBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
