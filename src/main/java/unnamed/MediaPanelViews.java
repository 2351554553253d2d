/*
 * Holds the 27 views of one media panel in final fields set only by the constructor, so the panel
 * code reads each view from here instead of looking it up again. Each field mirrors one
 * constructor parameter, and the holder cannot be rebound to other views.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * The views of R.layout.view_gemma_ime_media_panel that GemmaMediaPanel looks up, in the order
 * it passes them.
 */
public final class MediaPanelViews {
    public final LinearLayout root;
    public final LinearLayout actionGroup;
    public final TextView actionLabel;
    public final LinearLayout audioGroup;
    /**
     * Nine of the fields are plain Buttons. closeButton alone is an ImageButton, which is not a
     * Button subclass, so it cannot take a Button's place.
     */
    public final Button cancelRunButton;
    public final Button clipboardImageButton;
    public final ImageButton closeButton;
    public final Button copyResultButton;
    public final Button deviceImageButton;
    public final Button insertResultButton;
    public final Button recordButton;
    public final Button retryButton;
    public final Button runButton;
    public final Button stopRecordingButton;
    public final TextView emptyActions;
    public final TextView errorText;
    public final LinearLayout imageGroup;
    public final ImageView imagePreview;
    public final LinearLayout imageSelectionGroup;
    public final TextView imageSourceLabel;
    public final TextView mediaStatus;
    public final LinearLayout progressGroup;
    /**
     * resultCandidates and actionSpinner are both Spinners, so their type alone does not tell them
     * apart.
     */
    public final Spinner resultCandidates;
    public final LinearLayout resultGroup;
    public final TextView resultText;
    public final Spinner actionSpinner;
    public final TextView title;

    /**
     * Arguments bind by position only. Seven LinearLayouts, seven TextViews and nine Buttons share
     * types, so passing two views of one type in the wrong order still compiles but binds the
     * wrong view to each field.
     */
    public MediaPanelViews(LinearLayout root, LinearLayout actionGroup, TextView actionLabel, LinearLayout audioGroup, Button cancelRunButton, Button clipboardImageButton, ImageButton closeButton, Button copyResultButton, Button deviceImageButton, Button insertResultButton, Button recordButton, Button retryButton, Button runButton, Button stopRecordingButton, TextView emptyActions, TextView errorText, LinearLayout imageGroup, ImageView imagePreview, LinearLayout imageSelectionGroup, TextView imageSourceLabel, TextView mediaStatus, LinearLayout progressGroup, Spinner resultCandidates, LinearLayout resultGroup, TextView resultText, Spinner actionSpinner, TextView title) {
        this.root = root;
        this.actionGroup = actionGroup;
        this.actionLabel = actionLabel;
        this.audioGroup = audioGroup;
        this.cancelRunButton = cancelRunButton;
        this.clipboardImageButton = clipboardImageButton;
        this.closeButton = closeButton;
        this.copyResultButton = copyResultButton;
        this.deviceImageButton = deviceImageButton;
        this.insertResultButton = insertResultButton;
        this.recordButton = recordButton;
        this.retryButton = retryButton;
        this.runButton = runButton;
        this.stopRecordingButton = stopRecordingButton;
        this.emptyActions = emptyActions;
        this.errorText = errorText;
        this.imageGroup = imageGroup;
        this.imagePreview = imagePreview;
        this.imageSelectionGroup = imageSelectionGroup;
        this.imageSourceLabel = imageSourceLabel;
        this.mediaStatus = mediaStatus;
        this.progressGroup = progressGroup;
        this.resultCandidates = resultCandidates;
        this.resultGroup = resultGroup;
        this.resultText = resultText;
        // To add a view, add a field, a parameter and an assignment here, and update every
        // caller's argument list in the same order.
        this.actionSpinner = actionSpinner;
        this.title = title;
    }
}
