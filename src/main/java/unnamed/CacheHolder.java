/*
 * Ties an EmojiCompat owner to two volatile slots, primary and secondary, which start null.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

public final class CacheHolder {
    public final EmojiCompat owner;
    public volatile ImeKeyHandler primary;
    public volatile MetadataRepo secondary;

    public CacheHolder(EmojiCompat owner) {
        super();
        this.owner = owner;
    }
}
