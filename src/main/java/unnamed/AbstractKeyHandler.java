/*
 * Stores Insets against mask bits in a ten-slot array that is created on first use, then hands
 * them to subclass hooks. dispatchSlots does nothing until assignSlots has created the array.
 * Dispatch merges the first two slots into one applyBaseSlots call, filling either one that is
 * unset from the held WindowInsetsCompat. It then passes the slots for bits 16, 32 and 64 to the
 * three extra hooks, skipping null slots; those hooks do nothing unless overridden.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

/**
 * Holds up to ten Insets slots, each chosen by one mask bit, and applies them through the
 * subclass hooks.
 */
public abstract class AbstractKeyHandler {
    /**
     * Supplies the fallback values for slots 0 and 1 during dispatch.
     */
    public final WindowInsetsCompat context;
    /**
     * Null until the first assignSlots call; afterwards it always has ten entries, any of which
     * may be null.
     */
    public Insets[] slots;

    public abstract WindowInsetsCompat createRootContext();

    public abstract void setSlotValue(Insets value);

    public abstract void applyBaseSlots(Insets value);

    public AbstractKeyHandler() {
        this(new WindowInsetsCompat());
    }

    public AbstractKeyHandler(WindowInsetsCompat context) {
        this.context = context;
    }

    public void applyFirstExtraSlot(Insets value) {
    }

    public void applySecondExtraSlot(Insets value) {
    }

    public void applyThirdExtraSlot(Insets value) {
    }

    public final void dispatchSlots() {
        Insets[] slotArray = this.slots;
        if (slotArray != null) {
            Insets first = slotArray[0];
            Insets second = slotArray[1];
            WindowInsetsCompat root = this.context;
            Insets resolvedSecond = second;
            // An unset slot 1 takes the context's values for type 2, and an unset slot 0 takes
            // those for type 1.
            if (second == null) {
                resolvedSecond = root.impl.getValues(2);
            }
            Insets resolvedFirst = first;
            if (first == null) {
                resolvedFirst = root.impl.getValues(1);
            }
            // Both arguments are non-null here, so the base hook always runs once per dispatch,
            // receiving the larger of the two Insets.
            applyBaseSlots(Insets.max(resolvedFirst, resolvedSecond));
            // The index comes from xw2.m for the given bit, the same lookup assignSlots uses when
            // storing.
            Insets slot16 = this.slots[xw2.m(16)];
            if (slot16 != null) {
                applyFirstExtraSlot(slot16);
            }
            Insets slot32 = this.slots[xw2.m(32)];
            if (slot32 != null) {
                applySecondExtraSlot(slot32);
            }
            Insets slot64 = this.slots[xw2.m(64)];
            if (slot64 != null) {
                applyThirdExtraSlot(slot64);
            }
        }
    }

    public void assignSlots(int i, Insets value) {
        if (this.slots == null) {
            this.slots = new Insets[10];
        }
        // Each set bit of the mask selects one slot.
        for (int i2 = 1; i2 <= 512; i2 <<= 1) {
            if ((i & i2) != 0) {
                this.slots[xw2.m(i2)] = value;
            }
        }
    }
}
