/*
 * Holds typed references to each view of the floating keyboard layout that the keyboard code
 * reads. inflate builds the layout from XML and looks up each view by ID in a fixed order. Only
 * when all are found does it pass them, with the root, to the constructor. The first ID that
 * cannot be found is turned into its resource name and reported, and the caller then receives null
 * instead of a binding. Nothing here changes the views; the class only finds and stores them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.gojuon_keyboard.GojuonKeyboardView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.CinematicWaveEffectView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.LiquidRippleEffectView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.LuminousBlobEffectView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.SprayPaintEffectView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.SuminagashiInkView;
import com.obvino.morse_keyboard.MorseKeyboardView;
import com.obvino.qwerty_keyboard.ui.QWERTYKeyboardView;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;
import com.obvino.tenkey.TenKey;


public final class FloatingKeyboardBinding {
  /**
   * The inflated layout's root; inflate casts it to InkTouchDispatchFrameLayout, so the layout's
   * top element must be of that type.
   */
  @NonNull
  public final InkTouchDispatchFrameLayout rootView;

  /**
   * One of two separate RecyclerViews in this binding; suggestionRecyclerView is the other, found
   * by its own ID.
   */
  @NonNull
  public final RecyclerView candidatesRowView;

  /**
   * Six keyboard views are held at once: this FlickKeyboardView and the symbol, gojuon, TenKey,
   * Morse and QWERTY views below. The binding itself does not pick which one shows.
   */
  @NonNull
  public final FlickKeyboardView customLayoutFloating;

  @NonNull
  public final ImageView dragHandle;

  /**
   * Five effect views are held side by side: this wave view plus the liquid ripple, luminous blob,
   * spray paint and suminagashi ink views below.
   */
  @NonNull
  public final CinematicWaveEffectView floatingCinematicWaveEffectView;

  @NonNull
  public final ImageView floatingHideKeyboardBtn;

  @NonNull
  public final FrameLayout floatingKeyboardBackgroundContainer;

  @NonNull
  public final ImageView floatingKeyboardBackgroundImage;

  /**
   * A media3 PlayerView, so the layout element with this ID must be a PlayerView or a subclass for
   * inflate's cast to succeed.
   */
  @NonNull
  public final PlayerView floatingKeyboardBackgroundVideo;

  @NonNull
  public final FrameLayout floatingKeyboardContainer;

  @NonNull
  public final ConstraintLayout floatingKeyboardContent;

  /**
   * Held apart from the five effect views; which of them it parents is set by the XML, not by this
   * class.
   */
  @NonNull
  public final FrameLayout floatingKeyboardTouchEffectContainer;

  @NonNull
  public final LiquidRippleEffectView floatingLiquidRippleEffectView;

  @NonNull
  public final LuminousBlobEffectView floatingLuminousBlobEffectView;

  @NonNull
  public final SprayPaintEffectView floatingSprayPaintEffectView;

  @NonNull
  public final SuminagashiInkView floatingSuminagashiInkView;

  @NonNull
  public final CustomSymbolKeyboardView floatingSymbolKeyboard;

  @NonNull
  public final GojuonKeyboardView gojuonViewFloating;

  @NonNull
  public final TenKey keyboardViewFloating;

  @NonNull
  public final MorseKeyboardView morseViewFloating;

  @NonNull
  public final QWERTYKeyboardView qwertyViewFloating;

  @NonNull
  public final RecyclerView suggestionRecyclerView;

  @NonNull
  public final ConstraintLayout suggestionViewParent;

  /**
   * A ShapeableImageView rather than a plain ImageView, so the layout element must be that
   * Material subclass.
   */
  @NonNull
  public final ShapeableImageView suggestionVisibility;

  /**
   * Stores each argument as given, with no lookup or checks; inflate is the path that makes sure
   * all views exist.
   */
  public FloatingKeyboardBinding(@NonNull InkTouchDispatchFrameLayout rootView,
      @NonNull RecyclerView candidatesRowView, @NonNull FlickKeyboardView customLayoutFloating,
      @NonNull ImageView dragHandle, @NonNull CinematicWaveEffectView floatingCinematicWaveEffectView,
      @NonNull ImageView floatingHideKeyboardBtn,
      @NonNull FrameLayout floatingKeyboardBackgroundContainer,
      @NonNull ImageView floatingKeyboardBackgroundImage,
      @NonNull PlayerView floatingKeyboardBackgroundVideo,
      @NonNull FrameLayout floatingKeyboardContainer,
      @NonNull ConstraintLayout floatingKeyboardContent,
      @NonNull FrameLayout floatingKeyboardTouchEffectContainer,
      @NonNull LiquidRippleEffectView floatingLiquidRippleEffectView,
      @NonNull LuminousBlobEffectView floatingLuminousBlobEffectView,
      @NonNull SprayPaintEffectView floatingSprayPaintEffectView,
      @NonNull SuminagashiInkView floatingSuminagashiInkView,
      @NonNull CustomSymbolKeyboardView floatingSymbolKeyboard,
      @NonNull GojuonKeyboardView gojuonViewFloating, @NonNull TenKey keyboardViewFloating,
      @NonNull MorseKeyboardView morseViewFloating, @NonNull QWERTYKeyboardView qwertyViewFloating,
      @NonNull RecyclerView suggestionRecyclerView,
      @NonNull ConstraintLayout suggestionViewParent,
      @NonNull ShapeableImageView suggestionVisibility) {
    this.rootView = rootView;
    this.candidatesRowView = candidatesRowView;
    this.customLayoutFloating = customLayoutFloating;
    this.dragHandle = dragHandle;
    this.floatingCinematicWaveEffectView = floatingCinematicWaveEffectView;
    this.floatingHideKeyboardBtn = floatingHideKeyboardBtn;
    this.floatingKeyboardBackgroundContainer = floatingKeyboardBackgroundContainer;
    this.floatingKeyboardBackgroundImage = floatingKeyboardBackgroundImage;
    this.floatingKeyboardBackgroundVideo = floatingKeyboardBackgroundVideo;
    this.floatingKeyboardContainer = floatingKeyboardContainer;
    this.floatingKeyboardContent = floatingKeyboardContent;
    this.floatingKeyboardTouchEffectContainer = floatingKeyboardTouchEffectContainer;
    this.floatingLiquidRippleEffectView = floatingLiquidRippleEffectView;
    this.floatingLuminousBlobEffectView = floatingLuminousBlobEffectView;
    this.floatingSprayPaintEffectView = floatingSprayPaintEffectView;
    this.floatingSuminagashiInkView = floatingSuminagashiInkView;
    this.floatingSymbolKeyboard = floatingSymbolKeyboard;
    this.gojuonViewFloating = gojuonViewFloating;
    this.keyboardViewFloating = keyboardViewFloating;
    this.morseViewFloating = morseViewFloating;
    this.qwertyViewFloating = qwertyViewFloating;
    this.suggestionRecyclerView = suggestionRecyclerView;
    this.suggestionViewParent = suggestionViewParent;
    this.suggestionVisibility = suggestionVisibility;
  }

  public static FloatingKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached and its XML layout_
    // attributes are not applied. The caller must place it in a window or container itself.
    View rootView = inflater.inflate(R.layout.floating_keyboard_layout, null, false);
    // Set just before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Every break out of this labelled block skips the constructor call and lands on the error
    // report after it.
    missingId: {
      id = R.id.candidates_row_view;
      // A null result counts as a missing view. A view of the wrong type is not caught here and
      // would fail the cast with ClassCastException.
      RecyclerView candidatesRowView = (RecyclerView) ViewBindings.findChildViewById(R.id.candidates_row_view, rootView);
      if (candidatesRowView == null) {
        break missingId;
      }

      // Lookups run in the constructor's argument order; with several IDs missing, only the
      // earliest in this sequence is ever reported.
      id = R.id.custom_layout_floating;
      FlickKeyboardView customLayoutFloating = (FlickKeyboardView) ViewBindings.findChildViewById(R.id.custom_layout_floating, rootView);
      if (customLayoutFloating == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      // Typed as plain ImageView, so any ImageView subclass in the layout, such as an ImageButton,
      // passes the cast.
      ImageView dragHandle = (ImageView) ViewBindings.findChildViewById(R.id.drag_handle, rootView);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.floating_cinematic_wave_effect_view;
      CinematicWaveEffectView floatingCinematicWaveEffectView = (CinematicWaveEffectView) ViewBindings.findChildViewById(R.id.floating_cinematic_wave_effect_view, rootView);
      if (floatingCinematicWaveEffectView == null) {
        break missingId;
      }

      id = R.id.floating_hide_keyboard_btn;
      ImageView floatingHideKeyboardBtn = (ImageView) ViewBindings.findChildViewById(R.id.floating_hide_keyboard_btn, rootView);
      if (floatingHideKeyboardBtn == null) {
        break missingId;
      }

      id = R.id.floating_keyboard_background_container;
      // The three containers are looked up as FrameLayout; a different layout class under the same
      // ID would fail the cast.
      FrameLayout floatingKeyboardBackgroundContainer = (FrameLayout) ViewBindings.findChildViewById(R.id.floating_keyboard_background_container, rootView);
      if (floatingKeyboardBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.floating_keyboard_background_image;
      ImageView floatingKeyboardBackgroundImage = (ImageView) ViewBindings.findChildViewById(R.id.floating_keyboard_background_image, rootView);
      if (floatingKeyboardBackgroundImage == null) {
        break missingId;
      }

      id = R.id.floating_keyboard_background_video;
      PlayerView floatingKeyboardBackgroundVideo = (PlayerView) ViewBindings.findChildViewById(R.id.floating_keyboard_background_video, rootView);
      if (floatingKeyboardBackgroundVideo == null) {
        break missingId;
      }

      id = R.id.floating_keyboard_container;
      FrameLayout floatingKeyboardContainer = (FrameLayout) ViewBindings.findChildViewById(R.id.floating_keyboard_container, rootView);
      if (floatingKeyboardContainer == null) {
        break missingId;
      }

      id = R.id.floating_keyboard_content;
      // floatingKeyboardContent and suggestionViewParent are the two IDs that must be
      // ConstraintLayouts.
      ConstraintLayout floatingKeyboardContent = (ConstraintLayout) ViewBindings.findChildViewById(R.id.floating_keyboard_content, rootView);
      if (floatingKeyboardContent == null) {
        break missingId;
      }

      id = R.id.floating_keyboard_touch_effect_container;
      FrameLayout floatingKeyboardTouchEffectContainer = (FrameLayout) ViewBindings.findChildViewById(R.id.floating_keyboard_touch_effect_container, rootView);
      if (floatingKeyboardTouchEffectContainer == null) {
        break missingId;
      }

      id = R.id.floating_liquid_ripple_effect_view;
      LiquidRippleEffectView floatingLiquidRippleEffectView = (LiquidRippleEffectView) ViewBindings.findChildViewById(R.id.floating_liquid_ripple_effect_view, rootView);
      if (floatingLiquidRippleEffectView == null) {
        break missingId;
      }

      id = R.id.floating_luminous_blob_effect_view;
      LuminousBlobEffectView floatingLuminousBlobEffectView = (LuminousBlobEffectView) ViewBindings.findChildViewById(R.id.floating_luminous_blob_effect_view, rootView);
      if (floatingLuminousBlobEffectView == null) {
        break missingId;
      }

      id = R.id.floating_spray_paint_effect_view;
      SprayPaintEffectView floatingSprayPaintEffectView = (SprayPaintEffectView) ViewBindings.findChildViewById(R.id.floating_spray_paint_effect_view, rootView);
      if (floatingSprayPaintEffectView == null) {
        break missingId;
      }

      id = R.id.floating_suminagashi_ink_view;
      SuminagashiInkView floatingSuminagashiInkView = (SuminagashiInkView) ViewBindings.findChildViewById(R.id.floating_suminagashi_ink_view, rootView);
      if (floatingSuminagashiInkView == null) {
        break missingId;
      }

      id = R.id.floating_symbol_keyboard;
      CustomSymbolKeyboardView floatingSymbolKeyboard = (CustomSymbolKeyboardView) ViewBindings.findChildViewById(R.id.floating_symbol_keyboard, rootView);
      if (floatingSymbolKeyboard == null) {
        break missingId;
      }

      id = R.id.gojuon_view_floating;
      GojuonKeyboardView gojuonViewFloating = (GojuonKeyboardView) ViewBindings.findChildViewById(R.id.gojuon_view_floating, rootView);
      if (gojuonViewFloating == null) {
        break missingId;
      }

      id = R.id.keyboard_view_floating;
      // Field and ID names differ here: the ID keyboard_view_floating is cast to TenKey.
      TenKey keyboardViewFloating = (TenKey) ViewBindings.findChildViewById(R.id.keyboard_view_floating, rootView);
      if (keyboardViewFloating == null) {
        break missingId;
      }

      id = R.id.morse_view_floating;
      MorseKeyboardView morseViewFloating = (MorseKeyboardView) ViewBindings.findChildViewById(R.id.morse_view_floating, rootView);
      if (morseViewFloating == null) {
        break missingId;
      }

      id = R.id.qwerty_view_floating;
      QWERTYKeyboardView qwertyViewFloating = (QWERTYKeyboardView) ViewBindings.findChildViewById(R.id.qwerty_view_floating, rootView);
      if (qwertyViewFloating == null) {
        break missingId;
      }

      id = R.id.suggestion_recycler_view;
      RecyclerView suggestionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(R.id.suggestion_recycler_view, rootView);
      if (suggestionRecyclerView == null) {
        break missingId;
      }

      id = R.id.suggestionView_parent;
      // The only mixed-case ID in the lookup list, so the XML must keep the exact spelling
      // suggestionView_parent for this R.id field to exist.
      ConstraintLayout suggestionViewParent = (ConstraintLayout) ViewBindings.findChildViewById(R.id.suggestionView_parent, rootView);
      if (suggestionViewParent == null) {
        break missingId;
      }

      id = R.id.suggestion_visibility;
      // Last lookup; getting past this check means all 23 child views were found.
      ShapeableImageView suggestionVisibility = (ShapeableImageView) ViewBindings.findChildViewById(R.id.suggestion_visibility, rootView);
      if (suggestionVisibility == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view report.
      return new FloatingKeyboardBinding((InkTouchDispatchFrameLayout) rootView, candidatesRowView,
          customLayoutFloating, dragHandle, floatingCinematicWaveEffectView,
          floatingHideKeyboardBtn, floatingKeyboardBackgroundContainer,
          floatingKeyboardBackgroundImage, floatingKeyboardBackgroundVideo,
          floatingKeyboardContainer, floatingKeyboardContent,
          floatingKeyboardTouchEffectContainer, floatingLiquidRippleEffectView,
          floatingLuminousBlobEffectView, floatingSprayPaintEffectView,
          floatingSuminagashiInkView, floatingSymbolKeyboard, gojuonViewFloating,
          keyboardViewFloating, morseViewFloating, qwertyViewFloating, suggestionRecyclerView,
          suggestionViewParent, suggestionVisibility);
    }
    // getResourceName gives the full package:type/entry form of the ID, so the message names the
    // view as it appears in R.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // If the report call returns, the caller gets null, so callers must check the result before
    // using any field.
    return null;
  }
}
