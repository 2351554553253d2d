/*
 * Holds typed references to the views inflated from popup_layout_active. inflate builds the tree
 * and passes its root to bind, which checks the one required child and returns a holder. The root
 * and bubbleLayoutActive are the same KeyWindowLayout object.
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

public final class PopupLayoutActiveBinding implements ViewBinding {
  @NonNull
  private final KeyWindowLayout rootView;

  @NonNull
  public final KeyWindowLayout bubbleLayoutActive;

  @NonNull
  public final MaterialTextView popupTextActive;

  private PopupLayoutActiveBinding(@NonNull KeyWindowLayout rootView,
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
  public static PopupLayoutActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned, and parent only supplies layout
    // params; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_layout_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupLayoutActiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the layout root is not a KeyWindowLayout.
      KeyWindowLayout bubbleLayoutActive = (KeyWindowLayout) rootView;

      // Assigned before the lookup so that a break leaves id naming the missing view.
      id = R.id.popup_text_active;
      MaterialTextView popupTextActive = (MaterialTextView) ViewBindings.findChildViewById(id, rootView);
      if (popupTextActive == null) {
        break missingId;
      }

      return new PopupLayoutActiveBinding((KeyWindowLayout) rootView, bubbleLayoutActive,
          popupTextActive);
    }
    // Reached only through the break; the report names the id and the caller gets null.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
