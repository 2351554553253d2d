package unnamed;

/** A target of ObserverDispatcher kind 6: told of every change to its adapter's data. */
public interface DataSetListener {
    void onDataSetChanged();
}
