package unnamed;

import android.content.Context;
import android.os.Parcelable;

/**
 * restoreState should accept whatever saveState returns, so both must agree on the Parcelable's
 * form.
 */
public interface PersistableView {
    boolean accepts(MenuItemData item);

    boolean canHandle(MenuItemData item);

    int getId();

    void initialize(Context context, MenuInterface menu);

    void restore(MenuInterface menu, boolean resetPosition);

    void restoreState(Parcelable state);

    Parcelable saveState();

    void setEnabled(boolean enabled);

    void setListener(PresenterCallback callback);

    boolean isActive();

    boolean handleEvent(SubMenuData subMenu);
}
