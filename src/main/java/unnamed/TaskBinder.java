/*
 * Builder over a GeneratedMessageBase whose instance is a PropertyBinding. Each method first calls
 * copyOnWrite, then builds its argument and stores the result as the binding entry or the settings
 * entry.
 */
package unnamed;

public final class TaskBinder extends MessageBuilderBase {

    public final void applyChange(RequestEvent requestEvent) {
        copyOnWrite();
        PropertyBinding.setBindingEntry((PropertyBinding) this.instance, (ViewBindingEntry) requestEvent.build());
    }

    public final void revokeChange(ViewSettingsWrapper viewSettingsWrapper) {
        copyOnWrite();
        PropertyBinding.setSettingsEntry((PropertyBinding) this.instance, (ViewSettingsEntry) viewSettingsWrapper.build());
    }

    public TaskBinder(GeneratedMessageBase message) {
        super(message);
    }
}
