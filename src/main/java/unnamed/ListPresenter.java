package unnamed;

/** The presenter that an ItemViewHolder keeps for binding; its users call no member of it. */
public interface ListPresenter {
}
