/*
 * Binds the popup_layout_active_material_light resource: a KeyWindowLayout root that contains a
 * MaterialTextView with id popup_text_active. inflate always inflates without attaching, adds the
 * root to the parent only if asked, and then passes the root to bind. bind casts the root and
 * finds the text view, and it reports the missing view and returns null when the text view is
 * absent.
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
 * The root and bubbleLayoutActive are the same KeyWindowLayout instance, so a change through
 * either field affects one view.
 */
public final class PopupLayoutActiveMaterialLightBinding {
    private final KeyWindowLayout rootView;
    public final KeyWindowLayout bubbleLayoutActive;
    public final MaterialTextView popupTextActive;

    private PopupLayoutActiveMaterialLightBinding(KeyWindowLayout rootView, KeyWindowLayout bubbleLayoutActive, MaterialTextView popupTextActive) {
        this.rootView = rootView;
        this.bubbleLayoutActive = bubbleLayoutActive;
        this.popupTextActive = popupTextActive;
    }

    public static PopupLayoutActiveMaterialLightBinding bind(View view) {
        // Casting before the lookup means a root of the wrong class throws ClassCastException
        // instead of reaching the report.
        KeyWindowLayout keyWindowLayout = (KeyWindowLayout) view;
        int id = R.id.popup_text_active;
        MaterialTextView materialTextView = (MaterialTextView) StringFormat.findViewByIdRecursive(id, view);
        if (materialTextView != null) {
            return new PopupLayoutActiveMaterialLightBinding(keyWindowLayout, keyWindowLayout, materialTextView);
        }
        // The message carries popup_text_active's full resource name; null is returned if report
        // returns.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static PopupLayoutActiveMaterialLightBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; attachToRoot false leaves adding to the
        // attachToParent check.
        View root = layoutInflater.inflate(R.layout.popup_layout_active_material_light, viewGroup, false);
        // Adding requires a non-null viewGroup whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public KeyWindowLayout getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to passing a null parent and false, so the root is detached and has no parent
     * layout params.
     */
    public static PopupLayoutActiveMaterialLightBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
