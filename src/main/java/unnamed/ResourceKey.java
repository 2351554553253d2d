package unnamed;

/** A string resource to resolve into the key editor's text (KeyEditorFlickAction kind 0). */
public final class ResourceKey {
    public final int resId;

    public ResourceKey(int resId) {
        this.resId = resId;
    }
}
