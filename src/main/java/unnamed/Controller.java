package unnamed;

import android.view.View;

/**
 * Merged roles under one name: the view binding of the Gemma prompt template screen (built here),
 * a popup menu controller and a snackbar manager.
 */
public class Controller {
    public final View root;
    public final View addButton;
    public final View filterGroup;
    public final View recyclerView;
    public final View emptyText;

    public Controller(View root, View addButton, View filterGroup, View recyclerView, View emptyText) {
        this.root = root;
        this.addButton = addButton;
        this.filterGroup = filterGroup;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
