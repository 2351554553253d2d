package unnamed;

import android.view.View;

/**
 * Two merged roles under one name. As the dictionary repository it holds the dictionary provider,
 * the source store and the last loaded category entries with their version, so a reload of the
 * same category and version reuses them. As a view binding it holds the views of the shortcut
 * setting screen, of the frequent settings sheet or of the zero-query entry dialog.
 */
public final class DictionaryRepository {
    public final Object provider;
    public final Object sourceStore;
    public Object cachedCategory;
    public Object cachedVersion;
    public Object cachedEntries;

    public final View root;
    public final View addButton;
    public final View emptyText;
    public final View resetButton;
    public final View countText;
    public final View recyclerView;
    public final View chipGroup;
    public final View searchInput;
    public View keyField;
    public View inputField;
    public View marginSlider;

    public DictionaryRepository(Object provider, Object sourceStore) {
        this.provider = provider;
        this.sourceStore = sourceStore;
        this.root = null;
        this.addButton = null;
        this.emptyText = null;
        this.resetButton = null;
        this.countText = null;
        this.recyclerView = null;
        this.chipGroup = null;
        this.searchInput = null;
    }

    public DictionaryRepository(View root, View addButton, View emptyText, View resetButton, View countText, View recyclerView) {
        this.provider = null;
        this.sourceStore = null;
        this.root = root;
        this.addButton = addButton;
        this.emptyText = emptyText;
        this.resetButton = resetButton;
        this.countText = countText;
        this.recyclerView = recyclerView;
        this.chipGroup = null;
        this.searchInput = null;
    }

    public DictionaryRepository(View root, View chipGroup, View emptyText, View recyclerView, View searchInput) {
        this.provider = null;
        this.sourceStore = null;
        this.root = root;
        this.addButton = null;
        this.emptyText = emptyText;
        this.resetButton = null;
        this.countText = null;
        this.recyclerView = recyclerView;
        this.chipGroup = chipGroup;
        this.searchInput = searchInput;
    }
}
