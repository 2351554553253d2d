/*
 * Gives typed access to the views of the popup_layout_active_material layout. inflate creates the
 * tree from that resource and passes the root to bind, which finds the required text view and
 * builds the holder. bubbleLayoutActive is not a child but the root KeyWindowLayout again, so both
 * fields point at one object.
 */
package com.obvino.gojuon_keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.obvino.core.ui.key_window.KeyWindowLayout;
import com.obvino.gojuon_keyboard.R;

import unnamed.ErrorReporter;
import unnamed.ViewBindings;

public final class PopupLayoutActiveMaterialBinding implements ViewBinding {
  @NonNull
  private final KeyWindowLayout rootView;

  @NonNull
  public final KeyWindowLayout bubbleLayoutActive;

  @NonNull
  public final MaterialTextView popupTextActive;

  private PopupLayoutActiveMaterialBinding(@NonNull KeyWindowLayout rootView,
      @NonNull KeyWindowLayout bubbleLayoutActive, @NonNull MaterialTextView popupTextActive) {
    this.rootView = rootView;
    this.bubbleLayoutActive = bubbleLayoutActive;
    this.popupTextActive = popupTextActive;
  }

  @Override
  @NonNull
  public KeyWindowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutActiveMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutActiveMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_layout_active_material, parent, false);
    if (attachToParent) {
      // Added by hand after inflating detached; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupLayoutActiveMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      KeyWindowLayout bubbleLayoutActive = (KeyWindowLayout) rootView;

      // id tracks the view being looked up, so the error path can name it.
      id = R.id.popup_text_active;
      MaterialTextView popupTextActive = (MaterialTextView) ViewBindings.findChildViewById(id, rootView);
      if (popupTextActive == null) {
        break missingId;
      }

      return new PopupLayoutActiveMaterialBinding((KeyWindowLayout) rootView, bubbleLayoutActive,
          popupTextActive);
    }
    // Only runs when the lookup came back null; the resource name turns the numeric id into a
    // readable name, and null is returned after the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
