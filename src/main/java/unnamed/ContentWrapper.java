/*
 * Adapts one held object, target, to many platform and library callback interfaces, and most
 * methods cast target to the one type they serve. These types include the repository that
 * getViewModel queries, Resources for track labels, an AssetManager, menu presenters, views and
 * popups, a RecyclerView adapter, a ContentInfo or its builder, a coordinator layout or
 * bottom-sheet dialog, and a play-services client. Each constructor sets kind and target together,
 * and a caller must only call the methods that match that pairing, since a wrong target fails the
 * cast. Apart from the byte constructor, only onApplyWindowInsets and toString branch on kind.
 * Several menu and insets methods read and write non-public library fields by name through
 * LibraryAccess.
 */
package unnamed;

import android.os.Handler;

import android.content.ClipData;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import android.view.Window;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ContentWrapper implements MenuPresenter.Callback, CandidateMenuListener, ListUpdateCallback, d8, cf, ProtoDefaults, OnApplyWindowInsetsListener, MenuEventListener, fj2, IntentBuilder, j40, ProviderSource {
    /**
     * Role tag set by every constructor: 0 for the view-model repository, 9, 12 for audio
     * attributes, 14 for the play-services client, 24 for a ContentInfo builder, 25 for a
     * ContentInfo, 29 for Resources, or a value the caller passes in. onApplyWindowInsets treats
     * 17 as a bottom-sheet dialog and every other value as a CoordinatorLayout.
     */
    public final byte kind;
    public static final Logger2 LOGGER = new Logger2((byte) 19);
    /**
     * The wrapped object, whose runtime type must match what the called method casts it to; the
     * byte constructor leaves it null for kind 15, so any method that uses it then throws.
     */
    public Object target;

    /**
     * Needs a kind-0 wrapper, whose target is the MetadataRepo built from the registry, factory
     * and extras.
     */
    public CloseableStore getViewModel(KClass descriptor) {
        final MetadataRepo metadataRepo = (MetadataRepo) this.target;
        final String canonicalName = descriptor.getQualifiedName();
        if (canonicalName != null) {
            // The key is the fixed prefix plus the qualified name, so a class p.Foo gives
            // androidx.lifecycle.ViewModelProvider.DefaultKey:p.Foo, and repeated calls for the
            // same class use the same key.
            return metadataRepo.getOrCreate(descriptor, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
        } else {
            // Local and anonymous classes have no qualified name; the error goes to
            // ErrorReporter.k and, if that returns, the caller gets null.
            ErrorReporter.k("Local and anonymous classes can not be ViewModels");
            return null;
        }
    }

    /**
     * Joins the non-empty strings pairwise through the exo_item_list string resource, with the
     * text so far as the first format argument and the next string as the second. Empty strings
     * are skipped and a lone non-empty one comes back unchanged, so ("", "A", "") gives "A" and
     * all-empty input gives "". A null element throws on length(), and target must be Resources.
     */
    public String joinWithSeparator(final String... strings) {
        String s = "";
        for (final String s2 : strings) {
            if (s2.length() > 0) {
                if (TextUtils.isEmpty((CharSequence) s)) {
                    s = s2;
                }
                else {
                    s = ((Resources) this.target).getString(R.string.exo_item_list, new Object[] { s, s2 });
                }
            }
        }
        return s;
    }

    /**
     * Reports every command as not handled by returning false, whatever the arguments.
     */
    public boolean handleCommand(final int n, final int n2, final Bundle bundle) {
        return false;
    }

    /**
     * Reads the whole named asset from the AssetManager in target into memory. Any failure,
     * including the checked IOException from open, is rethrown unchanged through rethrowUnchecked,
     * so callers see the original exception type even though none is declared.
     */
    public byte[] readAssetBytes(final String name) {
        try {
            final InputStream stream = ((AssetManager)this.target).open(name);
            final byte[] bytes;
            try {
                bytes = ObjectEquality.readBytes(stream);
            }
            catch (final Throwable t) {
                try {
                    throw t;
                }
                finally {
                    // On a read failure StreamUtils.j gets the stream and the failure before the
                    // exception leaves this block.
                    StreamUtils.j(stream, t);
                }
            }
            // Reached only after a successful read; the stream is closed here before the bytes are
            // returned.
            stream.close();
            return bytes;
        }
        catch (final Throwable t2) {
            throw rethrowUnchecked(t2);
        }
    }

    /**
     * A null mime type, or one not accepted by StringUtils2.i, gives RendererCapabilities.create(0, ...). Known image
     * types give 4 when this SDK decodes them and 1 otherwise. AVIF needs SDK 34 and HEIC/HEIF
     * need SDK 26.
     */
    public int getImageFormatSupport(final Format format) {
        // The switch below uses String.equals, so the mime type must match the listed lower-case
        // values exactly.
        if (format.sampleMimeType != null && StringUtils2.i(format.sampleMimeType)) {
            final String mimeType = format.sampleMimeType;
            final int sdkInt = AndroidUtil.a;
            mimeType.getClass();
            switch (mimeType) {
                case "image/avif": {
                    if (sdkInt >= 34) {
                        return RendererCapabilities.create(4, 0, 0, 0);
                    }
                    break;
                }
                case "image/bmp":
                case "image/jpeg":
                case "image/png":
                case "image/webp": {
                    return RendererCapabilities.create(4, 0, 0, 0);
                }
                case "image/heic":
                case "image/heif": {
                    if (sdkInt >= 26) {
                        return RendererCapabilities.create(4, 0, 0, 0);
                    }
                    break;
                }
            }
            // Reached by AVIF below SDK 34, by HEIC or HEIF below SDK 26, and by any type accepted
            // by StringUtils2.i that the switch doesn't list.
            return RendererCapabilities.create(1, 0, 0, 0);
        }
        return RendererCapabilities.create(0, 0, 0, 0);
    }

    @Override
    public void onCloseMenu(final MenuBuilder menu, final boolean closeAll) {
        // Closing a submenu also closes its root menu, with closeAllMenus false.
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder)menu).getRootMenu().close(false);
        }
        // The close is forwarded only when the presenter has a callback set.
        final MenuPresenter.Callback callback = ((BaseMenuPresenter)this.target).getCallback();
        if (callback != null) {
            callback.onCloseMenu(menu, closeAll);
        }
    }

    @Override
    public ClipData getClip2() {
        // The ContentInfo getters and toString need a kind-25 wrapper around a platform
        // ContentInfo; the setters and build need kind 24, whose target is a ContentInfo.Builder.
        return ((ContentInfo)this.target).getClip();
    }

    @Override
    public ContentInfoCompat build() {
        // The built ContentInfo gets the served compat wrapper, which provides the ContentInfo
        // getters.
        return ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder)this.target).build());
    }

    /**
     * onRemoved, onMoved, onInserted and onChanged forward to the matching RecyclerView adapter notify calls. DiffCalculator
     * sends its dispatched updates through here.
     */
    @Override
    public void onRemoved(final int position, final int count) {
        ((RecyclerView.Adapter)this.target).notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(final int fromPosition, final int toPosition) {
        ((RecyclerView.Adapter)this.target).notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Selection, page and scroll events are ignored: onItemSelectedIndex, onPageSelected and
     * onScrolled have empty bodies.
     */
    @Override
    public void onItemSelectedIndex(final int index) {
    }

    /**
     * Gives the toolbar's menu providers the first chance at the item, in list order, and falls
     * back to the toolbar's own click listener only when no provider handled it. Returns true if
     * any of them handled it, and false otherwise or when the view has no click listener.
     */
    @Override
    public boolean onMenuItemClick(final MenuBuilder menu, final MenuItem menuItem) {
        // The view's click listener, the toolbar behind it and the toolbar's menu providers and
        // click listener are non-public members of the served ActionMenuView and Toolbar.
        final Object listener = LibraryAccess.get(this.target, ActionMenuView.class, "mOnMenuItemClickListener");
        if (listener != null) {
            // The view's listener is taken to be an inner instance of Toolbar, whose this$0 field
            // is the enclosing toolbar.
            final Toolbar toolbar = (Toolbar) LibraryAccess.get(listener, listener.getClass(), "this$0");
            // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed
            // during dispatch don't disturb this loop.
            final Iterator iterator = ((CopyOnWriteArrayList)LibraryAccess.get(LibraryAccess.get(toolbar, Toolbar.class, "mMenuHostHelper"), MenuHostHelper.class, "mMenuProviders")).iterator();
            boolean handled;
            while (true) {
                final boolean hasNext = iterator.hasNext();
                handled = false;
                if (!hasNext) {
                    break;
                }
                // The first provider that returns true stops the loop, and later providers never
                // see the item.
                if (((androidx.core.view.MenuProvider)iterator.next()).onMenuItemSelected(menuItem)) {
                    handled = true;
                    break;
                }
            }
            if (handled) {
                return true;
            }
            final Toolbar.OnMenuItemClickListener clickListener = (Toolbar.OnMenuItemClickListener) LibraryAccess.get(toolbar, Toolbar.class, "mOnMenuItemClickListener");
            if (clickListener != null) {
                handled = clickListener.onMenuItemClick(menuItem);
            }
            if (handled) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Cancels only the hover callbacks posted with this menu as token, including the delayed
     * runnable that onMenuChanged schedules; target must be the cascading popup.
     */
    @Override
    public void onMenuItemSelected(final MenuBuilder menu, final MenuItem menuItem) {
        // The hover handler is a package-private field of the served cascading menu popup.
        ((Handler) LibraryAccess.get(this.target, this.target.getClass(), "mSubMenuHoverHandler")).removeCallbacksAndMessages((Object)menu);
    }

    @Override
    public void onStatusChanged(final ConnectionResult result) {
        // Only error code 0 counts as success; every other code takes the failure branch.
        final int success = (result.getErrorCode() == 0) ? 1 : 0;
        final com.google.android.gms.common.internal.a client = (com.google.android.gms.common.internal.a)this.target;
        if (success != 0) {
            client.l(null, client.w);
        }
        else {
            // On failure the result reaches the ErrorListener stored in the client's o field; when
            // o is null the failure is dropped without any report.
            final rp4 o = client.o;
            if (o != null) {
                ((ErrorListener)o.a).onUpdate(result);
            }
        }
    }

    /**
     * Every call builds a new factory and a new data source, so returned sources never share a
     * factory.
     */
    @Override
    public DataSource getProvider() {
        // The served HTTP data source's constructor is private: its factory makes it, with the
        // factory's own default request properties.
        return new DefaultHttpDataSource.Factory().createDataSource();
    }

    @Override
    public void onMenuChanged(final MenuBuilder menu, final MenuItemImpl menuItemData) {
        // The hover handler and the showing menus are package-private fields of the served
        // cascading menu popup.
        final Object popup = this.target;
        final Handler hoverHandler = (Handler) LibraryAccess.get(popup, popup.getClass(), "mSubMenuHoverHandler");
        // A null token removes every pending callback and message on the handler, not only those
        // for this menu.
        hoverHandler.removeCallbacksAndMessages((Object)null);
        // Finds the showing entry whose offerDetails is this very menu, compared by identity; if
        // the menu isn't showing, nothing is scheduled.
        final ArrayList q = (ArrayList) LibraryAccess.get(popup, popup.getClass(), "mShowingMenus");
        final int size = q.size();
        int n = 0;
        int index;
        while (true) {
            index = -1;
            if (n >= size) {
                break;
            }
            if (menu == ((OfferInfo)q.get(n)).offerDetails) {
                index = n;
                break;
            }
            ++n;
        }
        if (index == -1) {
            return;
        }
        // Takes the entry after the match, or null when the match is last. For example, with two
        // menus showing and the match at index 0, the entry at index 1 is passed.
        final int nextIndex = index + 1;
        OfferInfo offerInfo;
        if (nextIndex < q.size()) {
            offerInfo = (OfferInfo)q.get(nextIndex);
        }
        else {
            offerInfo = null;
        }
        // The runnable runs 200 ms from now on the uptime clock and is tokened with this menu, so
        // onMenuItemSelected or the next call here can cancel it first.
        hoverHandler.postAtTime((Runnable)new PendingRunnable(this, offerInfo, menuItemData, menu), (Object)menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo)this.target).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo)this.target;
    }

    @Override
    public void onInserted(final int position, final int count) {
        ((RecyclerView.Adapter)this.target).notifyItemRangeInserted(position, count);
    }

    @Override
    public void onMenuClosed(final MenuBuilder menu) {
        // The view's menu builder callback is a package-private field of the served ActionMenuView.
        final MenuBuilder.Callback callback = (MenuBuilder.Callback) LibraryAccess.get(this.target, ActionMenuView.class, "mMenuBuilderCallback");
        // A close is reported to the view's builder callback as a menu mode change; with no
        // callback set, the close is ignored.
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public void onPageSelected(final int position) {
    }

    @Override
    public void setData(final Uri uri) {
        WindowEffects.setContentLinkUri((ContentInfo.Builder)this.target, uri);
    }

    @Override
    public int getSource2() {
        return ((ContentInfo)this.target).getSource();
    }

    @Override
    public void onChanged(final int position, final int count, final Object payload) {
        ((RecyclerView.Adapter)this.target).notifyItemRangeChanged(position, count, payload);
    }

    @Override
    public void onScrolled(final int position, final float offset) {
    }

    @Override
    public void setExtras(final Bundle bundle) {
        WindowEffects.setContentExtras((ContentInfo.Builder)this.target, bundle);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        // Kind 17 handles a bottom-sheet dialog's insets; every other kind treats target as a
        // CoordinatorLayout.
        switch (this.kind) {
            default: {
                WindowInsetsCompat insetsImpl = insets;
                final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.target;
                // Equal insets are a no-op, which avoids a layout pass on repeated dispatches. The
                // last insets and the status bar flag are private fields of the served layout.
                if (!Objects.equals(LibraryAccess.get(coordinatorLayout, CoordinatorLayout.class, "mLastInsets"), (Object)insets)) {
                    // Storing the insets here means a later dispatch with equal insets fails the
                    // check above and skips all the work below.
                    LibraryAccess.set(coordinatorLayout, CoordinatorLayout.class, "mLastInsets", insets);
                    boolean willNotDraw = true;
                    // Any top system window inset turns on status bar background drawing.
                    final boolean b = insets.getSystemWindowInsetTop() > 0;
                    LibraryAccess.set(coordinatorLayout, CoordinatorLayout.class, "mDrawStatusBarBackground", b);
                    // The layout must draw if it paints that background or has a background of its
                    // own; otherwise setWillNotDraw(true) lets the view system skip its onDraw.
                    if (b || coordinatorLayout.getBackground() != null) {
                        willNotDraw = false;
                    }
                    coordinatorLayout.setWillNotDraw(willNotDraw);
                    if (!insetsImpl.isConsumed()) {
                        for (int childCount = coordinatorLayout.getChildCount(), i = 0; i < childCount; ++i) {
                            final View child = coordinatorLayout.getChildAt(i);
                            final WeakHashMap a = ButtonTintHelper.a;
                            final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams)child.getLayoutParams()).getBehavior();
                            // Only children that fit system windows and carry a behavior get the
                            // insets. Each behavior sees what earlier behaviors left, and dispatch
                            // stops once one of them consumes the insets.
                            if (child.getFitsSystemWindows() && behavior != null) {
                                insetsImpl = behavior.onApplyWindowInsets(coordinatorLayout, child, insetsImpl);
                                if (insetsImpl.isConsumed()) {
                                    break;
                                }
                            }
                        }
                    }
                    // Relayout is requested only when the insets changed.
                    coordinatorLayout.requestLayout();
                }
                // Returns the insets as they came in, whatever the behaviors consumed.
                return insets;
            }
            case 17: {
                final AppDialog dialog = (AppDialog)this.target;
                // The sheet view, the edge-to-edge callback (a private nested type) and the
                // behavior's callback list are private members of the served dialog and behavior.
                final Object previous = LibraryAccess.get(dialog, BottomSheetDialog.class, "edgeToEdgeCallback");
                // Removes any callback from an earlier dispatch first, so each inset change
                // replaces the dialog's edge-to-edge callback instead of stacking copies on the
                // behavior.
                if (previous != null) {
                    ((ArrayList) LibraryAccess.get(dialog.getBehavior(), BottomSheetBehavior.class, "callbacks")).remove(previous);
                }
                // Makes a new callback for the sheet view and these insets through the nested
                // type's (View, WindowInsetsCompat) constructor, then stores it and gives it the
                // dialog's window.
                final Object created = LibraryAccess.create("com.google.android.material.bottomsheet.BottomSheetDialog$EdgeToEdgeCallback", new Class<?>[] { View.class, WindowInsetsCompat.class }, LibraryAccess.get(dialog, BottomSheetDialog.class, "bottomSheet"), insets);
                LibraryAccess.set(dialog, BottomSheetDialog.class, "edgeToEdgeCallback", created);
                LibraryAccess.call(created, created.getClass(), "setWindow", new Class<?>[] { Window.class }, dialog.getWindow());
                final BottomSheetBehavior o = dialog.getBehavior();
                final Object current = LibraryAccess.get(dialog, BottomSheetDialog.class, "edgeToEdgeCallback");
                final ArrayList callbacks = (ArrayList) LibraryAccess.get(o, BottomSheetBehavior.class, "callbacks");
                // The contains check stops the same callback object from being registered twice.
                if (!callbacks.contains(current)) {
                    callbacks.add(current);
                }
                return insets;
            }
        }
    }

    @Override
    public String toString() {
        // Kind 25 wraps the platform ContentInfo's text as ContentInfoCompat{...}; other kinds use
        // Object.toString.
        switch (this.kind) {
            default:
                return super.toString();
            case 25:
                return "ContentInfoCompat" + "{" + ((ContentInfo)this.target).toString() + "}";
        }
    }

    @Override
    public boolean onOpenSubMenu(final MenuBuilder menu) {
        final BaseMenuPresenter presenter = (BaseMenuPresenter)this.target;
        // The presenter's own root menu is never passed on. Any other menu must be a submenu, or
        // the cast throws. The menu and the open submenu id are non-public fields of the served
        // action menu presenter.
        if (menu == LibraryAccess.get(presenter, BaseMenuPresenter.class, "mMenu")) {
            return false;
        }
        // Records the opened submenu's item id on the presenter before the callback is asked.
        LibraryAccess.set(presenter, presenter.getClass(), "mOpenSubMenuId", ((SubMenuBuilder)menu).getItem().getItemId());
        final MenuPresenter.Callback callback = presenter.getCallback();
        // Returns true only when a callback is set and it accepts the submenu.
        return callback != null && callback.onOpenSubMenu(menu);
    }

    @Override
    public void setFlags2(final int n) {
        WindowEffects.setContentFlags((ContentInfo.Builder)this.target, n);
    }

    /**
     * An empty or "und" language tag counts as no language. The display name gets its first code
     * point uppercased in the display locale, so "en" gives "English". Role labels are then
     * appended. If both are empty, format.label is used, or "" when that is empty.
     */
    public String getTrackLabel(final Format format) {
        String string;
        // A null language also lands in the no-language branch, since TextUtils.isEmpty treats
        // null as empty.
        if (!TextUtils.isEmpty((CharSequence)format.language) && !"und".equals(format.language)) {
            final Locale forLanguageTag = Locale.forLanguageTag(format.language);
            Locale locale;
            // Locale.Category exists only from SDK 24, so older versions fall back to the default
            // locale.
            if (AndroidUtil.a >= 24) {
                locale = Locale.getDefault(Locale.Category.DISPLAY);
            }
            else {
                locale = Locale.getDefault();
            }
            string = forLanguageTag.getDisplayName(locale);
            if (!TextUtils.isEmpty((CharSequence)string)) {
                try {
                    final int offsetByCodePoints = string.offsetByCodePoints(0, 1);
                    final StringBuilder sb = new StringBuilder();
                    sb.append(string.substring(0, offsetByCodePoints).toUpperCase(locale));
                    sb.append(string.substring(offsetByCodePoints));
                    string = sb.toString();
                }
                catch (final IndexOutOfBoundsException ex) {}
            }
            else {
                string = "";
            }
        }
        else {
            string = "";
        }
        // Joins the language name with the role labels, so a commentary track tagged "en" gives
        // "English" and "Commentary" combined by the list resource.
        final String joinWithSeparator = this.joinWithSeparator(string, this.getRoleFlagLabels(format));
        // The format's own label, or "", is used only when both the language name and the role
        // labels are empty.
        if (TextUtils.isEmpty((CharSequence)joinWithSeparator)) {
            String s;
            if (TextUtils.isEmpty(format.label)) {
                s = "";
            }
            else {
                s = format.label;
            }
            return s;
        }
        return joinWithSeparator;
    }

    /**
     * Role bits are 0x2 alternate, 0x4 supplementary and 0x8 commentary; either bit of 0x440 means
     * closed captions. Labels are joined in that fixed order, so roleFlags 0x6 gives alternate then
     * supplementary.
     */
    public String getRoleFlagLabels(final Format format) {
        // Needs a kind-29 wrapper whose target is Resources.
        final Resources resources = (Resources)this.target;
        final int f = format.roleFlags;
        String string;
        if ((f & 0x2) != 0x0) {
            string = resources.getString(R.string.exo_track_role_alternate);
        }
        else {
            string = "";
        }
        String joinWithSeparator = string;
        if ((f & 0x4) != 0x0) {
            joinWithSeparator = this.joinWithSeparator(string, resources.getString(R.string.exo_track_role_supplementary));
        }
        String s = joinWithSeparator;
        if ((f & 0x8) != 0x0) {
            s = this.joinWithSeparator(joinWithSeparator, resources.getString(R.string.exo_track_role_commentary));
        }
        // Both closed-caption bits share one mask test, so a format with both set still gets the
        // label once; roleFlags 0x48 gives commentary then closed captions.
        if ((f & 0x440) != 0x0) {
            return this.joinWithSeparator(s, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return s;
    }

    /**
     * This method and getTrackFallback return null for every index.
     */
    public androidx.core.view.accessibility.AccessibilityNodeInfoCompat getTrackMeta(int n) {
        return null;
    }

    public androidx.core.view.accessibility.AccessibilityNodeInfoCompat getTrackFallback(final int n) {
        return null;
    }

    /**
     * Kind 28 makes a StateHolder2, 16 a TypeDispatcher and 11 an empty AtomicReference. Kind 15
     * leaves target null. Other kinds get the served node provider (its SDK 26+ or older form).
     */
    public ContentWrapper(final byte kind) {
        // Sets kind before the switch, which then chooses target from it.
        this.kind = kind;
        switch (this.kind) {
            case 28: {
                this.target = new StateHolder2((byte) 19);
                break;
            }
            case 16: {
                this.target = new TypeDispatcher((byte) 7);
                break;
            }
            case 11: {
                this.target = new AtomicReference(null);
                break;
            }
            default: {
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new AccessibilityNodeProviderCompat().getProvider();
                    break;
                }
                this.target = new AccessibilityNodeProviderCompat().getProvider();
                break;
            }
            case 15:
                break;
        }
    }

    public ContentWrapper(final com.google.android.gms.common.internal.a target) {
        // Kind 14, which onStatusChanged needs, with target as this play-services client.
        this.kind =14;
        // A null client fails here with a NullPointerException, not later in onStatusChanged.
        Objects.requireNonNull(target);
        this.target = target;
    }

    public ContentWrapper(final lp4 target, final ko0 clock) {
        // Kind 9 stores the first argument as target.
        this.kind =9;
        this.target = target;
    }

    public ContentWrapper(final Resources target) {
        // Kind 29, used by the track-label methods; getClass() throws on a null Resources.
        this.kind =29;
        target.getClass();
        this.target = target;
    }

    public ContentWrapper(final androidx.media3.common.AudioAttributes attributes) {
        this.kind =12;
        // Kind 12 builds platform AudioAttributes from fixed values, and that object becomes
        // target.
        final AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1);
        final int sdkInt = AndroidUtil.a;
        // setAllowedCapturePolicy needs SDK 29 and setSpatializationBehavior needs SDK 32, hence
        // the version checks.
        if (sdkInt >= 29) {
            builder.setAllowedCapturePolicy(1);
        }
        if (sdkInt >= 32) {
            builder.setSpatializationBehavior(0);
        }
        this.target = builder.build();
    }

    public ContentWrapper(final ResourceRegistry resourceRegistry, final ViewModelProvider.Factory viewModelFactory, final CreationExtras flowScope) {
        // Kind 0, used by getViewModel; the three getClass() calls reject null arguments before
        // MetadataRepo is built.
        this.kind =0;
        resourceRegistry.getClass();
        viewModelFactory.getClass();
        flowScope.getClass();
        this.target = new MetadataRepo(resourceRegistry, viewModelFactory, flowScope);
    }

    public ContentWrapper(final Object target, final byte kind) {
        // Pairs any target with any kind, so matching them to the methods called later is up to
        // the caller.
        this.kind = kind;
        this.target = target;
    }

    public ContentWrapper(final ContentInfo contentInfo) {
        // Kind 25, used by the ContentInfo getters and toString; getClass() rejects null.
        this.kind =25;
        contentInfo.getClass();
        this.target = (ContentInfo)contentInfo;
    }

    public ContentWrapper(final ClipData data, final int n) {
        // Kind 24: target becomes a ContentInfo.Builder from WindowEffects, used by the setters
        // and build.
        this.kind =24;
        this.target = WindowEffects.createContentInfoBuilder(data, n);
    }

    /**
     * Throws t unchanged. The cast to T is erased, and T is inferred as RuntimeException at call
     * sites, so checked exceptions pass without a throws clause. The return type only lets callers
     * write throw rethrowUnchecked(t).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
        throw (T) t;
    }
}
