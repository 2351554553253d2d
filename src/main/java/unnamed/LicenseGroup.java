package unnamed;

import java.util.ArrayList;

/** One group of the open source screen: its title and its LicenseItem rows. */
public final class LicenseGroup {
    public final String title;
    public final ArrayList items;

    public LicenseGroup(String title, ArrayList items) {
        this.title = title;
        this.items = items;
    }
}
