/*
 * Builder for a ResponseResult message whose enabled and value setters call ensureMutable before
 * writing through ResponseResult's static setters.
 */
package unnamed;

public final class ViewSettingsWrapper extends MessageBuilder {
    public ViewSettingsWrapper(final GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }

    public final void setEnabled(boolean enabled) {
        this.ensureMutable();
        ResponseResult.setEnabled((ResponseResult) this.message, enabled);
    }

    public final void setValue(int value) {
        this.ensureMutable();
        ResponseResult.setValue((ResponseResult) this.message, value);
    }
}
