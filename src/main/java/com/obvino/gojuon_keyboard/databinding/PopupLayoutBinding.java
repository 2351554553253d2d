/*
 * Binds the popup_layout tree to typed fields. inflate creates it, and bind checks for popupText
 * before building the holder, with the root doubling as bubbleLayout.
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

public final class PopupLayoutBinding implements ViewBinding {
  @NonNull
  private final KeyWindowLayout rootView;

  @NonNull
  public final KeyWindowLayout bubbleLayout;

  @NonNull
  public final MaterialTextView popupText;

  private PopupLayoutBinding(@NonNull KeyWindowLayout rootView,
      @NonNull KeyWindowLayout bubbleLayout, @NonNull MaterialTextView popupText) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.popupText = popupText;
  }

  @Override
  @NonNull
  public KeyWindowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root get parent-type layout params, and addView
    // below does the attaching instead, so attachToParent with a null parent fails.
    View root = inflater.inflate(R.layout.popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unchecked cast: a layout root of another type throws ClassCastException rather than
      // reaching the error path.
      KeyWindowLayout bubbleLayout = (KeyWindowLayout) rootView;

      id = R.id.popup_text;
      MaterialTextView popupText = (MaterialTextView) ViewBindings.findChildViewById(id, rootView);
      // A null result breaks out of the labeled block with id still set to popup_text.
      if (popupText == null) {
        break missingId;
      }

      return new PopupLayoutBinding((KeyWindowLayout) rootView, bubbleLayout, popupText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // After the report, null is returned, so callers of bind must handle it.
    return null;
  }
}
