package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/** One skin card: the card, and the layout inside it that holds the preview and the texts. */
public final class SkinViewHolder extends RecyclerView.ViewHolder {
    public final MaterialCardView card;
    public final ViewGroup container;

    public SkinViewHolder(MaterialCardView card, ViewGroup container) {
        super(card);
        this.card = card;
        this.container = container;
    }
}
