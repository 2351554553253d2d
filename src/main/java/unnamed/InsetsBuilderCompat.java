/*
 * Collects inset values in a platform WindowInsets.Builder, seeded from existing insets or started
 * empty, and turns them into a new InsetsWrapper on demand. Each setter converts androidx Insets
 * to platform Insets and hands them to InsetsApiHelper. createRootContext builds the result and
 * then reapplies the inherited slots to it.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsBuilderCompat extends AbstractKeyHandler {
    public final android.view.WindowInsets.Builder builder;

    public InsetsBuilderCompat(final InsetsWrapper insetsWrapper) {
        super(insetsWrapper);
        final WindowInsets unwrap = insetsWrapper.unwrap();
        // A wrapper with no platform insets behind it starts from an empty builder instead of a
        // copy.
        if (unwrap != null) {
            this.builder = InsetsApiHelper.newBuilderFrom(unwrap);
        }
        else {
            this.builder = InsetsApiHelper.newBuilder();
        }
    }

    @Override
    public InsetsWrapper createRootContext() {
        // dispatchSlots runs before build(), because the builder is only read at build(); the
        // slots are reapplied to the new wrapper only after it exists.
        this.dispatchSlots();
        final InsetsWrapper compatFlat = InsetsWrapper.toCompat(this.builder.build(), null);
        compatFlat.impl.applySlots(super.slots);
        return compatFlat;
    }

    @Override
    public void setMandatorySystemGestureInsets(final androidx.core.graphics.Insets insets) {
        InsetsApiHelper.setMandatorySystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setStableInsets(final androidx.core.graphics.Insets insets) {
        InsetsApiHelper.setStableInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(final androidx.core.graphics.Insets insets) {
        InsetsApiHelper.setSystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setSystemWindowInsets(final androidx.core.graphics.Insets insets) {
        InsetsApiHelper.setSystemWindowInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(final androidx.core.graphics.Insets insets) {
        InsetsApiHelper.setTappableElementInsets(this.builder, insets.toPlatformInsets());
    }

    /**
     * Starts from an empty builder, since there are no insets to copy.
     */
    public InsetsBuilderCompat() {
        this.builder = InsetsApiHelper.newBuilder();
    }
}
