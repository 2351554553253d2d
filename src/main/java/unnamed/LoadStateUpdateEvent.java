/*
 * Carries a required source LoadStateSet and an optional mediator LoadStateSet, compares and
 * hashes by both, and renders them as margin-prefixed lines.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ソースと（任意の）メディエーターのロード状態の更新を表すイベント。
 */
public final class LoadStateUpdateEvent extends PagingEvent {

    @NonNull
    public final LoadStateSet sourceLoadStates;

    @Nullable
    public final LoadStateSet mediatorLoadStates;

    public LoadStateUpdateEvent(@NonNull final LoadStateSet sourceLoadStates, @Nullable final LoadStateSet mediatorLoadStates) {
        this.sourceLoadStates = sourceLoadStates;
        this.mediatorLoadStates = mediatorLoadStates;
    }

    @Override
    public final boolean equals(@Nullable final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LoadStateUpdateEvent)) return false;
        LoadStateUpdateEvent that = (LoadStateUpdateEvent) obj;
        if (!this.sourceLoadStates.equals(that.sourceLoadStates)) return false;
        // Mediator states are compared null-aware, so two events without mediator states are equal
        // whenever their source states are.
        return Objects2.areEqual(this.mediatorLoadStates, that.mediatorLoadStates);
    }

    @Override
    public final int hashCode() {
        int result = this.sourceLoadStates.hashCode();
        // A missing mediator contributes 0 to the hash, which keeps the hash consistent with
        // equals.
        result = 31 * result + (this.mediatorLoadStates != null ? this.mediatorLoadStates.hashCode() : 0);
        return result;
    }

    @Override
    @NonNull
    public final String toString() {
        // Lines are prefixed with | and passed to StringIndentUtils.trimMargin, and the mediator
        // line is added only when mediator states are present.
        StringBuilder builder = new StringBuilder("PageEvent.LoadStateUpdate (\n                    |   sourceLoadStates: ")
                .append(this.sourceLoadStates)
                .append("\n                    ");

        if (this.mediatorLoadStates != null) {
            builder.append("|   mediatorLoadStates: ").append(this.mediatorLoadStates).append('\n');
        }

        builder.append("|)");
        return StringIndentUtils.trimMargin(builder.toString());
    }
}
