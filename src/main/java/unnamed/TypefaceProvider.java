/*
 * Combines a font-loading base class with unrelated static helpers for permissions, navigation,
 * text splitting, template decoding, window insets and byte escaping. Most typeface hooks in the
 * base return null or do nothing. The exception is the resource-file path, which copies a font
 * resource into a temp file, builds a Typeface from it and deletes the file afterwards.
 * postFailure delivers a failure code on the main thread, and the navigation helpers turn errors
 * into logged false results rather than exceptions.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.icu.text.BreakIterator;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.emysti.edou.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

/**
 * Besides the typeface hooks, this class holds static helpers that never read instance
 * state.
 */
public abstract class TypefaceProvider {
    public static final int NONE = 0;

    public TypefaceProvider() {
        new ConcurrentHashMap<>();
    }

    public static OptionalValue emptyValue() {
        return new OptionalValue(null);
    }

    // Appends "?,?,...,?" with the given number of placeholders.
    public static final void appendPlaceholders(int count, StringBuilder builder) {
        // Example: count 3 appends "?,?,?", while a count of 0 or less appends nothing.
        for (int index = 0; index < count; index++) {
            builder.append("?");
            if (index < count - 1) {
                builder.append(",");
            }
        }
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
    public static int checkPermission(Context context, String permission) {
        // Checks the permission for this process's own pid and uid first; if the permission maps
        // to an app op, that op is then checked as well.
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1;
        }

        String op = AppOpsManager.permissionToOp(permission);
        if (op != null) {
            // Without a package name, the first package registered for the uid is used; a uid with
            // no packages counts as denied.
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return -1;
                }

                packageName = packagesForUid[0];
            }

            int mode;
            // On API 29 and later, the op is checked for the calling uid and, if allowed, checked
            // again for this uid with the op package name. A missing AppOpsManager yields mode 1,
            // which is not AppOpsManager.MODE_ALLOWED (0).
            if (android.os.Process.myUid() == myUid && Objects.equals(context.getPackageName(), packageName)) {
                if (Build.VERSION.SDK_INT >= 29) {
                    AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                    int callingUid = Binder.getCallingUid();
                    if (appOpsManager == null) {
                        mode = 1;
                    } else {
                        mode = appOpsManager.checkOpNoThrow(op, callingUid, packageName);
                    }

                    if (mode == 0) {
                        String opPackageName = context.getOpPackageName();
                        if (appOpsManager == null) {
                            mode = 1;
                        } else {
                            mode = appOpsManager.checkOpNoThrow(op, myUid, opPackageName);
                        }
                    }
                } else {
                    // Before API 29, the op is noted as a proxy operation instead of only being
                    // checked.
                    mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                }
            } else {
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
            }

            // Any mode other than allowed, such as ignored or errored, maps to -2.
            if (mode != 0) {
                return -2;
            }
        }

        return 0;
    }

    public static void checkState(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(format, args));
        }
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    // Keeps at most maxLines lines and marks the cut with an ellipsis.
    public static final String limitLines(int maxLines, String text) {
        // A maxLines below 1 is treated as 1.
        if (maxLines < 1) {
            maxLines = 1;
        }

        // Example: "a\nb\nc" with maxLines 2 keeps "a" and returns "a\n…", so the ellipsis uses
        // one of the allowed lines; with maxLines 1 the result is "a…".
        List lines = StringUtils.split(text, new char[]{'\n'});
        if (lines.size() <= maxLines) {
            return text;
        }

        if (maxLines == 1) {
            return ListUtils.first(lines) + "…";
        }

        return ListUtils.joinToString(ListUtils.plus(ListUtils.take(lines, maxLines - 1), "…"), "\n", null, null, null, 62);
    }

    public static void throwInvalidArray(String path, int index, long offset, long length, int fileSize) {
        // Never returns normally; the exception message lists the path, index, offset, length and
        // file size.
        throw new IllegalStateException(Strings.concatWithInt(index, "Invalid SerializedStringArray: file path=", path,
                ", index=", ", offset=").append(offset).append(", length=").append(length).append(", file size=")
                .append(fileSize).toString().toString());
    }

    // Picks the font closest to the requested weight (bit 1: bold) and slant (bit 2: italic).
    public static FontsContractCompat.FontInfo findBestMatch(FontsContractCompat.FontInfo[] fonts, int style) {
        // Example: bold italic (style 3) targets weight 700. A 700 upright font scores 1 and a 600
        // italic font scores 200, so the upright one wins. Ties keep the earlier font, and an
        // empty array returns null.
        int weight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        FontsContractCompat.FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;

        for (FontsContractCompat.FontInfo font : fonts) {
            int score = Math.abs(font.getWeight() - weight) * 2 + (font.isItalic() == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }

        return best;
    }

    public static final boolean navigateSafely(Fragment fragment, int destinationId, Bundle args) {
        fragment.getClass();
        Object result;
        // Anything thrown while finding the controller or navigating is wrapped in a Failure. When
        // exceptionOrNull reports an error, it is logged with the destination id and the result
        // becomes false.
        try {
            result = tryNavigate(FragmentKt.findNavController(fragment), destinationId, args);
        } catch (Throwable throwable) {
            result = new Failure(throwable);
        }

        if (ResultUtils.exceptionOrNull(result) != null) {
            Logger2 logger = EmptyCache.defaultValue;
            Object[] logArgs = {destinationId};
            logger.getClass();
            Logger2.error(logArgs);
            result = Boolean.FALSE;
        }

        return (Boolean) result;
    }

    public static final boolean tryNavigate(NavController controller, int destinationId, Bundle args) {
        controller.getClass();
        // With no current destination, returns false without navigating.
        NavDestination destination = controller.getCurrentDestination();
        if (destination != null) {
            NavAction action = destination.getAction(destinationId);
            // The id is accepted if it names an action on the current destination or the graph, or
            // a node in the graph. Otherwise a warning is logged with the current destination's
            // label, or its numeric id when it has no label.
            boolean hasAction = action != null || controller.getGraph().getAction(destinationId) != null;
            boolean hasDestination = controller.getGraph().findNode(destinationId) != null;

            if (!hasAction && !hasDestination) {
                Logger2 logger = EmptyCache.defaultValue;
                CharSequence label = destination.getLabel();
                String name;
                if (label == null || (name = label.toString()) == null) {
                    name = String.valueOf(destination.getId());
                }

                Object[] logArgs = {name, destinationId};
                logger.getClass();
                Logger2.warn(logArgs);
                return false;
            }

            // When the id is only a destination and equals the current one, this returns false
            // without navigating.
            if (hasAction || destination.getId() != destinationId) {
                Object result;
                try {
                    // An exception from navigate becomes a logged false result rather than
                    // propagating.
                    controller.navigate(destinationId, args, null);
                    result = Boolean.TRUE;
                } catch (Throwable throwable) {
                    result = new Failure(throwable);
                }

                if (ResultUtils.exceptionOrNull(result) != null) {
                    Logger2 logger = EmptyCache.defaultValue;
                    CharSequence label = destination.getLabel();
                    String name;
                    if (label == null || (name = label.toString()) == null) {
                        name = String.valueOf(destination.getId());
                    }

                    Object[] logArgs = {name, destinationId};
                    logger.getClass();
                    Logger2.error(logArgs);
                    result = Boolean.FALSE;
                }

                return (Boolean) result;
            }
        }

        return false;
    }

    public static TemplateResult decodeBlocks(String source) {
        source.getClass();
        ArrayList parts = CoreUtils.parseTemplate(source).parts;
        ArrayList items = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(parts, 10));
        int size = parts.size();
        int index = 0;
        // Each parsed part maps, in order, to one item. Literals become text items, macro tokens
        // become tokens with their name and argument, and the cursor marker becomes a token named
        // "cursor" with no argument. Any other part goes to Preconditions.throwUnmatched.
        while (index < size) {
            TemplatePart part = (TemplatePart) parts.get(index);
            index++;
            Object item;
            if (part instanceof LiteralValue) {
                item = new TextItem(((LiteralValue) part).value);
            } else if (part instanceof MacroToken) {
                MacroToken variable = (MacroToken) part;
                item = new Token(variable.name, variable.argument);
            } else {
                if (!Objects2.areEqual(part, CursorToken.INSTANCE)) {
                    Preconditions.throwUnmatched();
                    return null;
                }

                item = new Token("cursor", null);
            }

            items.add(item);
        }

        return new TemplateResult(items);
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFits) {
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 30 the window applies the setting itself; older versions toggle the decor
        // view's system UI flags below.
        if (sdkInt >= 35) {
            window.setDecorFitsSystemWindows(decorFits);
            return;
        }

        if (sdkInt >= 30) {
            window.setDecorFitsSystemWindows(decorFits);
            return;
        }

        // 0x700: the layout-stable, hide-navigation and fullscreen layout flags.
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // Fitting clears those three flags and not fitting sets them, leaving all other flags
        // untouched.
        decorView.setSystemUiVisibility(decorFits ? systemUiVisibility & ~0x700 : systemUiVisibility | 0x700);
    }

    public static final String getShortcutSummary(RomajiMatch shortcut, Context context) {
        // Keyed by ordinal, so reordering or inserting RomajiMatch constants changes the summary each
        // one gets. Ordinals 3 to 5 share one string.
        switch (shortcut.ordinal()) {
            case 0:
                return context.getString(R.string.shortcut_toolbar_summary_settings);
            case 1:
                return context.getString(R.string.shortcut_toolbar_summary_emoji);
            case 2:
                return context.getString(R.string.shortcut_toolbar_summary_template);
            case 3:
            case 4:
            case 5:
                return context.getString(R.string.floating_dictionary_summary);
            case 6:
                return context.getString(R.string.floating_clipboard_summary);
            case 7:
                return context.getString(R.string.shortcut_toolbar_summary_text_macro);
            case 8:
                return context.getString(R.string.shortcut_toolbar_summary_keyboard_picker);
            case 9:
                return context.getString(R.string.shortcut_toolbar_summary_keyboard_layout_edit);
            case 10:
                return context.getString(R.string.shortcut_toolbar_summary_keyboard_floating_toggle);
            case 11:
                return context.getString(R.string.shortcut_toolbar_summary_input_behavior_toggle);
            case 12:
                return context.getString(R.string.shortcut_toolbar_summary_live_conversion_toggle);
            case 13:
                return context.getString(R.string.shortcut_toolbar_summary_learning_pause);
            case 14:
                return context.getString(R.string.shortcut_toolbar_summary_select_all);
            case 15:
                return context.getString(R.string.shortcut_toolbar_summary_copy);
            case 16:
                return context.getString(R.string.shortcut_toolbar_summary_paste);
            case 17:
                return context.getString(R.string.mushroom_shortcut_summary);
            case 18:
                return context.getString(R.string.shortcut_toolbar_summary_date_picker);
            case 19:
                return context.getString(R.string.shortcut_toolbar_summary_voice_input);
            case 20:
                return context.getString(R.string.shortcut_toolbar_summary_gemma_image);
            case 21:
                return context.getString(R.string.shortcut_toolbar_summary_gemma_audio);
            case 22:
                return context.getString(R.string.shortcut_toolbar_summary_gemma_handwriting);
            case 23:
                return context.getString(R.string.floating_cursor_summary);
            case 24:
                return context.getString(R.string.shortcut_toolbar_summary_clip_board);
            default:
                // An ordinal beyond 24 reaches throwUnmatched; null is returned only if that call
                // returns.
                Preconditions.throwUnmatched();
                return null;
        }
    }

    // Splits the text into graphemes with visible tab/line-break symbols and joins them in chunks, one per line.
    public static final ArrayList splitIntoChunks(int chunkSize, String text) {
        text.getClass();
        // A chunkSize below 1 counts as 1. Example: "ab\tc" with chunkSize 2 gives symbols a, b,
        // ⇥, c and returns ["a\nb", "⇥\nc"], with each chunk's graphemes on separate lines.
        Iterable graphemes = splitGraphemes(text);
        ArrayList symbols = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(graphemes, 10));
        for (String grapheme : (Iterable<String>) graphemes) {
            switch (grapheme) {
                case "\t":
                    grapheme = "⇥";
                    break;
                case "\n":
                case "\r":
                // Under Unicode grapheme rules a CR LF pair is one cluster, so it becomes a single
                // ↵ rather than two.
                case "\r\n":
                    grapheme = "↵";
                    break;
                default:
                    break;
            }

            symbols.add(grapheme);
        }

        ArrayList chunks = ListUtils.chunked(symbols, chunkSize < 1 ? 1 : chunkSize);
        ArrayList lines = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(chunks, 10));
        int size = chunks.size();
        int index = 0;
        while (index < size) {
            Object chunk = chunks.get(index);
            index++;
            lines.add(ListUtils.joinToString((List) chunk, "\n", null, null, null, 62));
        }

        return lines;
    }

    public static final List splitGraphemes(String text) {
        // Empty text returns Collections.EMPTY_LIST instead of a new list.
        if (text.length() == 0) {
            return java.util.Collections.EMPTY_LIST;
        }

        // Locale.ROOT gives locale-independent character boundaries, so combining marks stay with
        // their base character.
        BreakIterator iterator = BreakIterator.getCharacterInstance(Locale.ROOT);
        iterator.setText(text);
        ArrayList graphemes = new ArrayList<>();
        int start = iterator.first();
        int end = iterator.next();

        // BreakIterator.DONE is -1, which ends the loop after the last boundary.
        while (end != -1) {
            graphemes.add(text.substring(start, end));
            start = end;
            end = iterator.next();
        }

        return graphemes;
    }

    public static final String joinGraphemes(String text) {
        text.getClass();
        // Places each grapheme of the text on its own line.
        return ListUtils.joinToString(splitGraphemes(text), "\n", null, null, null, 62);
    }

    // Scrambles the bits of a hash code.
    public static int smear(int hashCode) {
        // Multiplies, rotates left by 15 and multiplies again, truncating each product to 32 bits
        // so the input bits spread across the whole result.
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    // Escapes bytes as the body of a C-style string literal.
    public static String escapeBytes(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length);
        for (int index = 0; index < bytes.length; index++) {
            byte b = bytes[index];
            switch (b) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                default:
                    // Printable ASCII from 32 to 126 is copied as is; every other byte, including
                    // negative ones, becomes a three-digit octal escape. Example: byte -1 gives
                    // \377 and byte 0 gives \000.
                    if (b >= 32 && b <= 126) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        builder.append((char) ((b >>> 6 & 3) + 48));
                        builder.append((char) ((b >>> 3 & 7) + 48));
                        builder.append((char) ((b & 7) + 48));
                    }
            }
        }

        return builder.toString();
    }

    public void postFailure(int reason) {
        // The Handler is bound to the main looper, so the callback runs on the main thread
        // whichever thread posts it.
        new Handler(Looper.getMainLooper()).post(new PendingCallback(this, reason, (byte) 0));
    }

    public Typeface createFromFontInfoWithFallback(int style, Context context, List fonts) {
        // The base always throws, so only subclasses that override this method can serve the call.
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        File file = TypefaceCompatUtil.getTempFile(context);
        // Without a temp file, returns null before any copying.
        if (file == null) {
            return null;
        }

        Typeface typeface;
        try {
            // A failed copy, or a RuntimeException while copying or loading, returns null; the
            // finally block deletes the temp file in every outcome, including a successful load.
            if (!TypefaceCompatUtil.copyToFile(file, resources, id)) {
                return null;
            }

            typeface = Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }

        return typeface;
    }

    public void onFailed(int reason) {}

    // The typeface hooks have bodies because the load-result subclasses (NotAvailableState,
    // InvalidResult, RendererBuilderHolder) share this base and make no typefaces.
    public Typeface createFromFontFamilyFilesResourceEntry(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
        return null;
    }

    public Typeface createFromFontInfo(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        return null;
    }

    public void onRetrieved(Typeface typeface) {}

    /** Takes a retrieved typeface (TaskRunnable2 kind 7); FontRequestCallback and FontLoadCallback handle it. */
    public void onTypefaceResult(Typeface typeface) {}

    /**
     * Unlike the no-argument constructor, allocates nothing.
     */
    public TypefaceProvider(int unused) {}
}
