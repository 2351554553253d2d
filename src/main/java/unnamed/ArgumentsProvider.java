package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** Gives a fragment's navigation arguments to its args delegate; kind 0 is the only kind. */
public final class ArgumentsProvider implements Function0 {
    public final Fragment fragment;
    public final byte kind;

    public ArgumentsProvider(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
        return arguments;
    }
}
