/*
 * Action mode that shows its state in an ActionBarContextView. Setters for the title, subtitle and
 * custom view forward to that view, while preparing, destroying and item clicks go back to
 * callback. The public fields have no constructor to fill them, so context, contextView, callback
 * and menu must be assigned before any method that reads them.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ContextActionMode extends ActionMode implements CandidateMenuListener {
    public Context context;
    public ActionBarContextView contextView;
    public ApiClient callback;
    public WeakReference customViewRef;
    /**
     * Keeps finish from notifying callback more than once; this flag is not cleared anywhere in
     * this class.
     */
    public boolean finished;
    public DeleteEvent menu;

    @Override
    public final void finish() {
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode2(this);
        }
    }

    @Override
    public final View getCustomView() {
        // Only a weak reference is kept, so a custom view that is no longer held elsewhere can
        // come back as null here.
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final DeleteEvent getCallback() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is made on each call, bound to the context view's Context.
        return new ContextMenuInflater(this.contextView.getContext());
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final boolean onMenuItemClick(DeleteEvent menu, MenuItem menuItem) {
        // Clicks go to callback.primary, which must be a Controller or the cast throws a
        // ClassCastException.
        return ((Controller) this.callback.primary).onMenuItemClicked(this, menuItem);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.mTitleOptional;
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void setTitle(int resId) {
        // Resolves the resource id to a string through context before delegating.
        setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public final void setSubtitle(int resId) {
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void onMenuClosed(DeleteEvent menu) {
        // Re-prepares the menu through callback, then reopens the overflow menu when a presenter
        // exists.
        invalidate();
        OverflowMenuPresenter menuPresenter = this.contextView.mActionMenuPresenter;
        if (menuPresenter != null) {
            menuPresenter.showOverflowMenu();
        }
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        this.titleOptionalHint = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }
}
