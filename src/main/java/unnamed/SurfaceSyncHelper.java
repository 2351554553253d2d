/*
 * When the view has a root surface control, creates a SurfaceSyncGroup kept in syncGroup and adds
 * that control with a MultiRunnable callback. It then runs the scroll runnable and applies an
 * empty transaction on the next draw.
 */
package unnamed;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

public final class SurfaceSyncHelper {
    public SurfaceSyncGroup syncGroup;

    public final void syncSurface(SurfaceView surfaceView, ScrollRunnable scrollRunnable) {
        AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
        // Without a root surface control nothing happens, and scrollRunnable is not run either.
        if (rootSurfaceControl != null) {
            SurfaceSyncGroup surfaceSyncGroup = new SurfaceSyncGroup("exo-sync-b-334901521");
            this.syncGroup = surfaceSyncGroup;
            Assertions.i(surfaceSyncGroup.add(rootSurfaceControl, new MultiRunnable((byte) 2)));
            scrollRunnable.run();
            rootSurfaceControl.applyTransactionOnDraw(new SurfaceControl.Transaction());
        }
    }
}
