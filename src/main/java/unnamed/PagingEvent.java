package unnamed;

/** One event of a paged list stream: a page of items or a change of load state. */
public abstract class PagingEvent {
}
