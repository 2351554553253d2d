/*
 * Asks the owning InputService's view controller to refresh with code 2, but only while the
 * service reports its view as active.
 */
package unnamed;

public final class ViewRefresher {
    public final InputService owner;

    public ViewRefresher(InputService inputService) {
        this.owner = inputService;
    }

    public final void refreshIfActive() {
        InputService inputService = this.owner;
        // When the view is inactive, viewController is never touched.
        if (!inputService.viewActive) {
            return;
        }
        ViewController controller = inputService.viewController;
        controller.refresh(2);
    }
}
