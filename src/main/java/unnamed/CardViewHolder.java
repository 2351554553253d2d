/*
 * Recycler view holder that keeps a card presenter and its binding. The binding's root view
 * becomes the holder's item view and must be a MaterialCardView for the cast to succeed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final CardPresenter presenter;
    public final CardBinding binding;

    public CardViewHolder(CardPresenter cardPresenter, CardBinding cardBinding) {
        super((MaterialCardView) cardBinding.view);
        this.presenter = cardPresenter;
        this.binding = cardBinding;
    }
}
