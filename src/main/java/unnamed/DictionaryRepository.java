package unnamed;

import android.view.View;

import com.obvino.markdownhelperkeyboard.dictionary_override.DictionaryOverrideStore;

/**
 * R8 merged two jobs into this class. The dictionary browser's repository: it reads the dictionaries through the dictionary
 * repository (provider) and keeps the entries of the last category browsed with the version that
 * they were read at. And the view binding of several screens (the shortcut toolbar setting, the
 * frequent-settings sheet and others), each holding the views that its screen reads later.
 */
public final class DictionaryRepository {
    public final DictionaryProvider provider;
    public Object cachedCategory;
    public Object cachedVersion;
    public Object cachedEntries;

    public Object root;
    public Object addButton;
    public Object emptyText;
    public Object resetButton;
    public Object countText;
    public Object recyclerView;
    public Object chipGroup;
    public Object searchInput;
    public Object marginSlider;
    public Object inputField;

    public DictionaryRepository(DictionaryProvider provider) {
        this.provider = provider;
    }

    /** The shortcut toolbar setting screen's binding. */
    public DictionaryRepository(View root, View addButton, View emptyText, View resetButton, View countText, View recyclerView) {
        this.provider = null;
        this.root = root;
        this.addButton = addButton;
        this.emptyText = emptyText;
        this.resetButton = resetButton;
        this.countText = countText;
        this.recyclerView = recyclerView;
    }

    /** The frequent-settings sheet's binding. */
    public DictionaryRepository(View root, View chipGroup, View emptyText, View recyclerView, View searchInput) {
        this.provider = null;
        this.root = root;
        this.chipGroup = chipGroup;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
    }

    /** The category's version now: the override revision, whether it has an imported file and whether the source named is used (the bundled one while none is imported). */
    public final DictionaryVersion versionOf(DictionaryCategory category) {
        DictionaryOverrideStore store = this.provider.overrideStore;
        boolean imported = false;
        for (DictionaryFileSpec spec : CategoryRegistry.specsFor(category)) {
            imported |= store.hasEntry(spec.key);
        }
        return new DictionaryVersion(store.revision(), imported, !imported || this.provider.source.hasCategory(category));
    }
}
