/*
 * Applies display option bits to a Toolbar, updating only the parts whose bits changed since the
 * last call. Bit 4 covers the navigation icon and its description, bits 1 and 2 the logo, bit 8
 * the title and subtitle, and bit 16 the custom view. The helper methods read displayOptions, so
 * setDisplayOptions stores the new value before calling them. toolbar must be set before any
 * method runs.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarDelegate implements ToolbarCallbacks {
    public int displayOptions;
    public Drawable navIcon;
    public CharSequence navDescription;
    public int defaultNavDescRes;
    public Drawable defaultNavIcon;
    public Drawable defaultLogo;
    public Toolbar toolbar;
    public Drawable logo;
    public boolean navIconSet;
    public CharSequence title;
    public CharSequence subtitle;
    public View customView;
    public Window.Callback windowCallback;
    public boolean menuPrepared;
    public ToolbarMenuPresenter menuPresenter;

    public final void setDisplayOptions(int options) {
        Toolbar toolbar = this.toolbar;
        // XOR yields the changed bits, e.g. old 12 and new 6 give 10, so the logo (bit 2) and the
        // title (bit 8) are updated and navigation is left alone.
        int changed = this.displayOptions ^ options;
        this.displayOptions = options;
        if (changed == 0) {
            return;
        }
        if ((changed & 4) != 0) {
            if ((options & 4) != 0) {
                updateNavigationDescription();
            }
            if ((this.displayOptions & 4) != 0) {
                // A null navIcon falls back to defaultNavIcon.
                Drawable drawable = this.navIcon;
                if (drawable == null) {
                    drawable = this.defaultNavIcon;
                }
                toolbar.setNavigationIcon(drawable);
            } else {
                toolbar.setNavigationIcon(null);
            }
        }
        if ((changed & 3) != 0) {
            updateLogo();
        }
        if ((changed & 8) != 0) {
            if ((options & 8) != 0) {
                toolbar.setTitle(this.title);
                toolbar.setSubtitle(this.subtitle);
            } else {
                toolbar.setTitle(null);
                toolbar.setSubtitle(null);
            }
        }
        if ((changed & 16) == 0) {
            return;
        }
        View view = this.customView;
        // Without a custom view, a change to bit 16 has no effect.
        if (view != null) {
            if ((options & 16) != 0) {
                toolbar.addView(view);
            } else {
                toolbar.removeView(view);
            }
        }
    }

    /**
     * Does nothing while bit 4 is off; an empty or null description falls back to the default
     * resource id.
     */
    public final void updateNavigationDescription() {
        if ((this.displayOptions & 4) != 0) {
            if (TextUtils.isEmpty(this.navDescription)) {
                this.toolbar.setNavigationContentDescription(this.defaultNavDescRes);
            } else {
                this.toolbar.setNavigationContentDescription(this.navDescription);
            }
        }
    }

    /**
     * Bit 2 turns the logo on, and bit 1 then prefers the custom logo, falling back to defaultLogo
     * when it is null. For example, options 2 shows defaultLogo, 3 shows logo, and 1 shows none.
     */
    public final void updateLogo() {
        Drawable drawable;
        int options = this.displayOptions;
        if ((options & 2) != 0) {
            if ((options & 1) != 0) {
                drawable = this.logo;
                if (drawable == null) {
                    drawable = this.defaultLogo;
                }
            } else {
                drawable = this.defaultLogo;
            }
        } else {
            drawable = null;
        }
        this.toolbar.setLogo(drawable);
    }
}
