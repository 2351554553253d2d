package unnamed;

import android.view.View;

/**
 * The views of one settings screen or list row, filled in by whoever inflates or builds it. Each
 * screen sets only the views it has; the users cast each view to its widget type.
 */
public final class SettingsBinding {
    public View root;
    public View rootView;
    public View contentView;
    public View listView;
    public View recyclerView;
    public View emptyView;
    public View emptyText;
    public View countView;
    public View addButton;
    public View filterGroup;
    public View title;
    public View description;
    public View example;
    public View restriction;
    public View syntax;
    public View titleInput;
    public View promptInput;
    public View modalitySpinner;
    public View languageSpinner;
    public View outputModeSpinner;
    public View modelSpinner;
    public View typeSpinner;
    public View wordTypeSpinner;
    public View enableSwitch;
    public View candidateSwitch;
    public View toolbarHeightInput;
    public View toolbarHeightSlider;
    public View iconSizeInput;
    public View iconSizeSlider;
    public View searchInput;
    public View resultCountText;
    public View resultsList;
    public View editText;
    public View switchView;
    public View scrollView;
    public View heightLabel;
    public View previewContainer;
    public View candidateContainer;
    public View dragHandle;
    public View heightSlider;
    public View textSizeSlider;
    public View columnGroup;
    public View previewModeGroup;
    public View progressView;
}
