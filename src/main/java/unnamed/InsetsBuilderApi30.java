package unnamed;

/**
 * Builds platform WindowInsets on API 30 and later: the insets of each type go straight into the
 * platform builder under the platform's type mask, as InsetsCompatApi30 reads them back.
 */
public class InsetsBuilderApi30 extends InsetsBuilderCompat {
    public InsetsBuilderApi30(final InsetsWrapper insetsWrapper) {
        super(insetsWrapper);
    }

    @Override
    public void assignSlots(final int i, final androidx.core.graphics.Insets value) {
        this.builder.setInsets(InsetsTypes.toPlatformType(i), value.toPlatformInsets());
    }
}
