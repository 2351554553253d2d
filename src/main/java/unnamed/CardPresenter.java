package unnamed;

/** What a CardViewHolder's card is shown for (its presenter). */
public final class CardPresenter {
}
