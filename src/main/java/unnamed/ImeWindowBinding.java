/*
 * Looks up the views of the IME window once and keeps them in final fields. inflate builds
 * main_layout and binds it, while bind wraps a view that is already inflated; both go through the
 * private constructor, which casts the given root and searches it by id. A missing id leaves its
 * field null, and a view whose type differs from its field's type throws ClassCastException in the
 * constructor. Some fields are copied from others rather than looked up, so they hold the very
 * same view object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.obvino.gojuon_keyboard.GojuonKeyboardView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.CinematicWaveEffectView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.LiquidRippleEffectView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.LuminousBlobEffectView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.SprayPaintEffectView;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.SuminagashiInkView;
import com.obvino.qwerty_keyboard.ui.QWERTYKeyboardView;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;
import com.obvino.tenkey.TenKey;

/**
 * View binding of the IME window layout (main_layout): the suggestion bar, the panels and the
 * keyboard containers of the input view, each looked up once. Several callers name the same view
 * differently (root, rootView and inkRoot are the root layout; mainList, suggestionRecycler and
 * recyclerView the suggestion list), so those fields hold the same view.
 */
public final class ImeWindowBinding {
    public final InkTouchDispatchFrameLayout root;
    public final InkTouchDispatchFrameLayout rootView;
    public final InkTouchDispatchFrameLayout inkRoot;
    public final LinearLayout rootLayout;
    public final FrameLayout floatingPanel;
    public final ConstraintLayout container;
    public final ConstraintLayout suggestionContainer;
    public final TabLayout tabs;
    public final RecyclerView topList;
    public final RecyclerView mainList;
    public final RecyclerView suggestionRecycler;
    public final RecyclerView recyclerView;
    public final ShapeableImageView imageView;
    public final RecyclerView sideList;
    public final FrameLayout modePanel;
    public final FrameLayout extraPanel;
    public final FrameLayout quickPanel;
    public final FrameLayout gridPanel;
    public final FrameLayout candidateContainer;
    public final FrameLayout keyboardContainer;
    public final TenKey keyboardView;
    public final GojuonKeyboardView gojuonView;
    public final FrameLayout flickContainer;
    /** The custom and sumire flick keyboards (FlickKeyboardView). */
    public final View customKeyboardView;
    public final View sumireKeyboardView;
    /** The Morse keyboard, shown while Morse is the keyboard. */
    public final com.obvino.morse_keyboard.MorseKeyboardView morseView;
    public final FrameLayout qwertyContainer;
    public final QWERTYKeyboardView qwertyView;
    public final FrameLayout symbolContainer;
    public final CustomSymbolKeyboardView emojiView;
    public final FrameLayout effectContainer;
    public final SuminagashiInkView baseEffectView;
    public final LiquidRippleEffectView rippleEffectView;
    public final SprayPaintEffectView sparkleEffectView;
    public final LuminousBlobEffectView luminousBlobView;
    public final CinematicWaveEffectView trailEffectView;
    /** The layout has no bubble effect view: the bubble effect draws on the base effect view. */
    public final SuminagashiInkView bubbleEffectView;
    public final FrameLayout bottomContainer;
    /** The picked background behind the keys (IMEService.showKeyboardBackground), as a slot's floating keyboard holds it. */
    public final ImageView backgroundImage;
    public final PlayerView backgroundVideo;

    private ImeWindowBinding(View view) {
        // The given view itself is taken as the root, so bind needs the layout's top view. Any
        // view that is not an InkTouchDispatchFrameLayout throws ClassCastException here.
        this.root = (InkTouchDispatchFrameLayout) view;
        this.rootView = this.root;
        this.inkRoot = this.root;
        // Not found by id: this is the root's first child, which must be a LinearLayout. A root
        // with no children leaves the field null.
        this.rootLayout = (LinearLayout) this.root.getChildAt(0);
        this.floatingPanel = view.findViewById(R.id.floating_panel);
        // container and suggestionContainer refer to one view, the one with id
        // suggestionView_parent.
        this.container = view.findViewById(R.id.suggestionView_parent);
        this.suggestionContainer = this.container;
        this.tabs = view.findViewById(R.id.candidate_tab_layout);
        this.topList = view.findViewById(R.id.shortcut_toolbar_recycler_view);
        this.mainList = view.findViewById(R.id.suggestion_recycler_view);
        this.suggestionRecycler = this.mainList;
        this.recyclerView = this.mainList;
        // imageView holds the ShapeableImageView with id suggestion_visibility.
        this.imageView = view.findViewById(R.id.suggestion_visibility);
        this.sideList = view.findViewById(R.id.candidates_row_view);
        this.modePanel = view.findViewById(R.id.mode_panel);
        this.extraPanel = view.findViewById(R.id.extra_panel);
        this.quickPanel = view.findViewById(R.id.quick_panel);
        this.gridPanel = view.findViewById(R.id.grid_panel);
        this.candidateContainer = view.findViewById(R.id.candidate_container);
        this.keyboardContainer = view.findViewById(R.id.keyboard_container);
        // keyboardView holds the TenKey view.
        this.keyboardView = view.findViewById(R.id.keyboard_view);
        this.gojuonView = view.findViewById(R.id.gojuon_view);
        this.flickContainer = view.findViewById(R.id.flick_container);
        this.customKeyboardView = view.findViewById(R.id.custom_keyboard_view);
        this.sumireKeyboardView = view.findViewById(R.id.sumire_keyboard_view);
        this.morseView = view.findViewById(R.id.morse_view);
        this.qwertyContainer = view.findViewById(R.id.qwerty_container);
        this.qwertyView = view.findViewById(R.id.qwerty_view);
        this.symbolContainer = view.findViewById(R.id.symbol_container);
        // emojiView holds the CustomSymbolKeyboardView with id symbol_keyboard_view.
        this.emojiView = view.findViewById(R.id.symbol_keyboard_view);
        this.effectContainer = view.findViewById(R.id.keyboard_touch_effect_container);
        this.baseEffectView = view.findViewById(R.id.suminagashi_ink_view);
        // Each effect field takes the view with its id: sparkleEffectView holds the spray paint
        // view and trailEffectView the cinematic wave view. The declared types must match the
        // views at those ids.
        this.rippleEffectView = view.findViewById(R.id.liquid_ripple_effect_view);
        this.sparkleEffectView = view.findViewById(R.id.spray_paint_effect_view);
        this.luminousBlobView = view.findViewById(R.id.luminous_blob_effect_view);
        this.trailEffectView = view.findViewById(R.id.cinematic_wave_effect_view);
        this.bubbleEffectView = this.baseEffectView;
        this.bottomContainer = view.findViewById(R.id.bottom_container);
        this.backgroundImage = view.findViewById(R.id.keyboard_background_image);
        this.backgroundVideo = view.findViewById(R.id.keyboard_background_video);
    }

    public static ImeWindowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and may be null. The
        // caller must add root to a parent itself.
        return new ImeWindowBinding(inflater.inflate(R.layout.main_layout, parent, false));
    }

    public static ImeWindowBinding bind(View view) {
        // Inflates nothing, so the view must already be main_layout's root. Every call repeats all
        // the lookups, so callers should keep the returned binding.
        return new ImeWindowBinding(view);
    }
}
