/*
 * Binds the popup_layout_material_light resource, whose root is a KeyWindowLayout holding a
 * MaterialTextView with id popup_text. inflate inflates the layout detached, adds the root to the
 * parent only on request, and then passes the root to bind. bind casts the root and looks up the
 * text view, and it reports the missing view and returns null when the text view is absent.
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
 * The root and bubbleLayout are one KeyWindowLayout, so getRoot and bubbleLayout return the same
 * object.
 */
public final class PopupLayoutMaterialLightBinding {
    private final KeyWindowLayout rootView;
    public final KeyWindowLayout bubbleLayout;
    public final MaterialTextView popupText;

    private PopupLayoutMaterialLightBinding(KeyWindowLayout rootView, KeyWindowLayout bubbleLayout, MaterialTextView popupText) {
        this.rootView = rootView;
        this.bubbleLayout = bubbleLayout;
        this.popupText = popupText;
    }

    public static PopupLayoutMaterialLightBinding bind(View view) {
        // The cast comes first, so a root that is not a KeyWindowLayout throws ClassCastException
        // rather than being reported.
        KeyWindowLayout keyWindowLayout = (KeyWindowLayout) view;
        int id = R.id.popup_text;
        MaterialTextView materialTextView = (MaterialTextView) StringFormat.findViewByIdRecursive(id, view);
        if (materialTextView != null) {
            return new PopupLayoutMaterialLightBinding(keyWindowLayout, keyWindowLayout, materialTextView);
        }
        // The message uses popup_text's full resource name, and the method returns null if report
        // returns.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static PopupLayoutMaterialLightBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used for layout params only; attachToRoot false leaves the add to the
        // attachToParent check.
        View root = layoutInflater.inflate(R.layout.popup_layout_material_light, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public KeyWindowLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as passing a null parent and false: the root is detached and carries no parent layout
     * params.
     */
    public static PopupLayoutMaterialLightBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
