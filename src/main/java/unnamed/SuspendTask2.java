/*
 * Runs one of eighteen background jobs, chosen by the stage byte, as a Kotlin coroutine body. The
 * jobs cover writing text to content URIs, building a dictionary entry cursor, verifying a
 * purchase, word and candidate lookups, preparing a preview renderer, importing dictionary files
 * from a ZIP or a single URI, rendering handwriting to a PNG, checking and importing a Gemma model
 * file, probing cursor movement in an input connection, saving a clipboard bitmap, handling a
 * blocked popup, comparing text state and launching startup coroutines. invoke() calls create() to
 * get a fresh instance that carries the same stage, holder, argument and payload, then calls
 * invokeSuspend() on it. invokeSuspend() switches on stage and either runs the job inline or hands
 * it to a private helper, and each job casts the three shared fields to the types its create()
 * branch put there.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.dictionary_override.DictionaryOverrideStore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouSetupActivity;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Built with arity 2 through super(2, continuation), matching Function2: invoke receives the
 * coroutine receiver, usually a CoroutineScope, plus the continuation.
 */
public final class SuspendTask2 extends SuspendLambdaBase implements Function2 {

    /**
     * Selects the job. create(), invoke() and invokeSuspend() all switch on it with the same
     * numbering, so a new job needs a matching case in all three.
     */
    public final byte stage;
    /**
     * Main input of the job, for example the text to write, the search query, the Gemma model
     * store or the bitmap. Its type depends on the stage.
     */
    public final Object payload;
    /**
     * Second input of the job, often the target Uri, a service or an activity. Its type depends on
     * the stage.
     */
    public final Object argument;
    /**
     * Receiver object, such as a fragment or service, or the coroutine receiver. Several create()
     * branches assign it after construction, so it is the only field that is not final.
     */
    public Object holder;

    /**
     * Argument order is holder, argument, payload. The other constructors below take the same
     * fields in different orders, so a create() branch must pass them in the order of the
     * constructor it calls.
     */
    public SuspendTask2(Object holder, Object argument, Object payload, Continuation continuation, byte stage) {
        super(2, continuation);
        this.stage = stage;
        this.holder = holder;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Draws the strokes in holder onto a 768 by 384 bitmap, scaled to fit and centred, and writes
     * it as PNG to the File in argument. It returns that File. An empty stroke list, or strokes
     * with no points, ends in an IllegalArgumentException.
     */
    private final Object renderHandwritingImage(Object result) throws IOException {
        try {
            ViewHelpers.throwIfFailed(result);
            List strokes = (List) this.holder;
            File outputFile = (File) this.argument;
            // Creates any missing parent directories so the FileOutputStream below can create the
            // file. mkdirs() reports failure only through its return value, which is ignored, so a
            // failure shows up later as the stream failing to open.
            File parentFile = outputFile.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            // The stroke list and the flattened point list are checked separately, because strokes
            // can exist while every one of them has an empty points list.
            if (!strokes.isEmpty()) {
                // Points from every stroke are gathered into one list so the bounding box covers
                // the whole drawing, not just the first stroke.
                ArrayList points = new ArrayList<>();
                Iterator strokeIterator = strokes.iterator();
                while (strokeIterator.hasNext()) {
                    kotlin.collections.CollectionsKt.addAll(points, ((HandwritingStroke) strokeIterator.next()).points);
                }
                if (!points.isEmpty()) {
                    // Four passes find minX, maxX, minY and maxY over all points. Each pass starts
                    // from the first point rather than from an infinity, so a single point gives a
                    // box of zero size.
                    Iterator minXIterator = points.iterator();
                    if (minXIterator.hasNext()) {
                        float minX = ((HandwritingPoint) minXIterator.next()).x;
                        while (minXIterator.hasNext()) {
                            minX = Math.min(minX, ((HandwritingPoint) minXIterator.next()).x);
                        }
                        Iterator maxXIterator = points.iterator();
                        if (maxXIterator.hasNext()) {
                            float maxX = ((HandwritingPoint) maxXIterator.next()).x;
                            while (maxXIterator.hasNext()) {
                                maxX = Math.max(maxX, ((HandwritingPoint) maxXIterator.next()).x);
                            }
                            Iterator minYIterator = points.iterator();
                            if (minYIterator.hasNext()) {
                                float minY = ((HandwritingPoint) minYIterator.next()).y;
                                while (minYIterator.hasNext()) {
                                    minY = Math.min(minY, ((HandwritingPoint) minYIterator.next()).y);
                                }
                                Iterator maxYIterator = points.iterator();
                                if (maxYIterator.hasNext()) {
                                    float maxY = ((HandwritingPoint) maxYIterator.next()).y;
                                    while (maxYIterator.hasNext()) {
                                        maxY = Math.max(maxY, ((HandwritingPoint) maxYIterator.next()).y);
                                    }
                                    // Extents are floored at 0.04 so a single dot or a perfectly
                                    // straight line never divides by zero. For a lone point, the
                                    // scale becomes min(691.2 / 0.04, 230.4 / 0.04) = 5760.
                                    float width = Math.max(maxX - minX, 0.04F);
                                    float height = Math.max(maxY - minY, 0.04F);
                                    // Fits the drawing into about 90% of the 768 width (691.2) and
                                    // 60% of the 384 height (230.4), keeping the aspect ratio by
                                    // taking the smaller factor. For points spanning x 0..100 and
                                    // y 0..50, scale = min(6.912, 4.608) = 4.608.
                                    float scale = Math.min(Math.max(1.0F, 691.19995F) / width,
                                            Math.max(1.0F, 230.40001F) / height);
                                    // 384 and 192 are half the bitmap width and height, so the
                                    // centre of the bounding box lands on the centre of the image.
                                    // With x 0..100 and scale 4.608, offsetX = 384 - 50 * 4.608 =
                                    // 153.6.
                                    float offsetX = 384.0F - (minX + maxX) / 2.0F * scale;
                                    // ARGB_8888 keeps a full alpha channel. The bitmap is recycled
                                    // on every exit path below, including failures, so its pixel
                                    // memory is released promptly.
                                    Bitmap bitmap = Bitmap.createBitmap(768, 384, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitmap);
                                    // Channels come from the ink colour -16777216, whose red,
                                    // green and blue are all 0. The weighted sum is therefore 0,
                                    // not above 0.55, so drawColor fills with -1, where every
                                    // channel is 255.
                                    double red = Color.red(-16777216) / 255.0;
                                    double green = Color.green(-16777216) / 255.0;
                                    int blue = Color.blue(-16777216);
                                    float offsetY = 192.0F - (minY + maxY) / 2.0F * scale;
                                    // Background contrasts with the ink's luminance
                                    canvas.drawColor(blue / 255.0 * 0.0722 + (green * 0.7152 + red * 0.2126) > 0.55
                                            ? -16777216 : -1);
                                    // Flag 1 is Paint.ANTI_ALIAS_FLAG. Round caps and joins make
                                    // dots and sharp turns render without square corners.
                                    Paint paint = new Paint(1);
                                    paint.setStyle(Paint.Style.STROKE);
                                    paint.setStrokeCap(Paint.Cap.ROUND);
                                    paint.setStrokeJoin(Paint.Join.ROUND);
                                    paint.setColor(-16777216);
                                    // The fixed 5 gives 5 / 5.0 = 1, whose square root 1 lies
                                    // inside 0.65..1.5. The width is then min(768, 384) * 0.018 *
                                    // 1 = 6.912 pixels, above the 2.0 floor applied next.
                                    float widthFactor = RangeUtils.clamp((float) Math.sqrt(RangeUtils.clampInt(5, 1, 20) / 5.0F), 0.65F, 1.5F);
                                    float strokeWidth = Math.min(768, 384) * 0.018F * widthFactor;
                                    paint.setStrokeWidth(strokeWidth < 2.0F ? 2.0F : strokeWidth);
                                    // Every stroke is drawn with the same pair of AxisTransform
                                    // objects, built with the shared scale and the x offset (byte
                                    // 0) or y offset (byte 1). The strokes therefore keep their
                                    // relative positions.
                                    Iterator drawIterator = strokes.iterator();
                                    while (drawIterator.hasNext()) {
                                        HandwritingPainter.drawStroke(canvas, paint, ((HandwritingStroke) drawIterator.next()).points,
                                                new AxisTransform(scale, offsetX, (byte) 0),
                                                new AxisTransform(scale, offsetY, (byte) 1));
                                    }
                                    // Opening the output can fail, for example when mkdirs did not
                                    // create the folder. The bitmap is recycled before the error
                                    // is rethrown.
                                    FileOutputStream stream;
                                    try {
                                        stream = new FileOutputStream(outputFile);
                                    } catch (Throwable e) {
                                        bitmap.recycle();
                                        throw e;
                                    }
                                    try {
                                        // compress returns false when encoding fails, which is
                                        // turned into an exception so a half-written file is never
                                        // reported as success. StreamUtils.closeFinally closes the
                                        // stream with the cause before the error moves on.
                                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                                            throw new IllegalStateException("Failed to encode handwriting image.");
                                        }
                                    } catch (Throwable e) {
                                        try {
                                            StreamUtils.closeFinally(stream, e);
                                            throw e;
                                        } catch (Throwable failure) {
                                            bitmap.recycle();
                                            throw failure;
                                        }
                                    }
                                    try {
                                        stream.close();
                                    } catch (Throwable e) {
                                        bitmap.recycle();
                                        throw e;
                                    }
                                    // Reached only after a successful close, so the returned File
                                    // points to a complete PNG.
                                    bitmap.recycle();
                                    return outputFile;
                                }
                                ErrorReporter.throwNoSuchElement();
                                return null;
                            }
                            ErrorReporter.throwNoSuchElement();
                            return null;
                        }
                        ErrorReporter.throwNoSuchElement();
                        return null;
                    }
                    ErrorReporter.throwNoSuchElement();
                    return null;
                }
                // The messages tell a caller whether no strokes were given at all or the strokes
                // had no points.
                ErrorReporter.throwIllegalArgument("At least one handwriting point is required.");
                return null;
            }
            ErrorReporter.throwIllegalArgument("At least one handwriting stroke is required.");
            return null;
        } catch (Throwable undeclared) {
            // Checked exceptions from the file and bitmap calls are rethrown unchanged through
            // sneakyThrow, so callers see the original exception type.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Copies a .litertlm model from the Uri in argument into the app's gemma folder, validates it,
     * and swaps it in as the current model. An existing model is kept as a .bak until the new one
     * is in place. It returns the absolute path of the installed file, or throws.
     */
    private final Object importGemmaModel(Object result) throws IOException {
        CoroutineScope scope = (CoroutineScope) this.holder;
        ViewHelpers.throwIfFailed(result);
        GemmaModelStore manager = (GemmaModelStore) this.payload;
        Uri uri = (Uri) this.argument;
        // Asks the content resolver for the _display_name column of the Uri. query may return
        // null, for example when the provider has no such row, and then the path segment fallback
        // below is used.
        Cursor cursor = manager.context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
        String displayName;
        resolved: {
            if (cursor != null) {
                fallback: {
                    try {
                        // The cursor yields no name when it has no row, lacks the column, or holds
                        // a null or blank value. Each of those cases breaks to the fallback, which
                        // closes the cursor and derives the name from the Uri.
                        if (!cursor.moveToFirst()) {
                            break fallback;
                        }
                        int columnIndex = cursor.getColumnIndex("_display_name");
                        if (columnIndex < 0) {
                            break fallback;
                        }
                        displayName = cursor.getString(columnIndex);
                        if (displayName == null) {
                            break fallback;
                        }
                        if (StringUtils.isBlank(displayName)) {
                            displayName = null;
                        }
                        if (displayName == null) {
                            break fallback;
                        }
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            StreamUtils.closeFinally(cursor, e);
                        }
                    }
                    cursor.close();
                    break resolved;
                }
                cursor.close();
            }
            // Fallback name is whatever follows the last '/' in the last path segment. When that
            // is null too the name becomes "", which then fails the extension check below.
            String lastPathSegment = uri.getLastPathSegment();
            if (lastPathSegment != null) {
                displayName = StringUtils.substringAfterLast('/', lastPathSegment);
            } else {
                displayName = null;
            }
            if (displayName == null) {
                displayName = "";
            }
        }
        GemmaModelStore extensionManager = (GemmaModelStore) this.payload;
        // A query string is cut off before testing, and the test ignores case.
        // "Model.LITERTLM?x=1" passes, while "model.bin" leads to the localized invalid-extension
        // error.
        if (StringExtensions.endsWith(StringUtils.substringBefore('?', displayName), ".litertlm", true)) {
            Context context = ((GemmaModelStore) this.payload).context;
            File externalFilesDir = context.getExternalFilesDir(null);
            // External app storage is preferred. getExternalFilesDir returns null when shared
            // storage is unavailable, and internal filesDir is used then.
            File baseDir = externalFilesDir == null ? context.getFilesDir() : externalFilesDir;
            File modelDir = new File(baseDir, "gemma");
            modelDir.mkdirs();
            String baseName = StringUtils.substringBefore('?', displayName);
            // Keep only file-system safe characters in the stored name
            Pattern pattern = Pattern.compile("[^A-Za-z0-9._-]");
            // Each disallowed character becomes one underscore. "My Model (v2).litertlm" becomes
            // "My_Model__v2_.litertlm".
            String sanitized = pattern.matcher(baseName).replaceAll("_");
            // At most 180 characters are kept. If the cut removes the extension, ".litertlm" is
            // appended again, so names can reach 189 characters.
            String truncated = StringUtils.take(180, sanitized);
            String fileName = !StringExtensions.endsWith(truncated, ".litertlm", true) ? truncated.concat(".litertlm") : truncated;
            File target = new File(modelDir, fileName);
            File tempParent = target.getParentFile();
            // The copy goes to a sibling file with the current time in milliseconds in its name,
            // so the live model is never overwritten in place while bytes are still streaming.
            String tempName = target.getName() + "." + System.currentTimeMillis() + ".tmp";
            File tempFile = new File(tempParent, tempName);
            File backupParent = target.getParentFile();
            // Backup name is the target name plus ".bak" in the same folder, used only while
            // swapping in the new file.
            String backupName = kotlin.jvm.internal.Intrinsics.stringPlus(target.getName(), ".bak");
            File backupFile = new File(backupParent, backupName);
            GemmaModelStore installManager = (GemmaModelStore) this.payload;
            Uri sourceUri = (Uri) this.argument;
            Object installed;
            done: {
                Throwable failure;
                failed: {
                    InputStream input;
                    try {
                        // A failure to open the source is captured as failure rather than thrown,
                        // so the cleanup after the done block still runs and removes partial
                        // files.
                        input = installManager.context.getContentResolver().openInputStream(sourceUri);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    Throwable copyFailure;
                    copyFailed: {
                        BufferedOutputStream output;
                        try {
                            if (input == null) {
                                throw new IllegalArgumentException("Could not open Gemma model.");
                            }
                            FileOutputStream fileOutput = new FileOutputStream(tempFile);
                            output = new BufferedOutputStream(fileOutput, 8192);
                        } catch (Throwable e) {
                            copyFailure = e;
                            break copyFailed;
                        }
                        try {
                            // Streams the whole source into the temp file through an 8192-byte
                            // buffer. If copying fails, the output is closed with the cause
                            // attached before the error is recorded.
                            ObjectEquality.copyTo(input, output);
                        } catch (Throwable e) {
                            try {
                                StreamUtils.closeFinally(output, e);
                                throw e;
                            } catch (Throwable closeError) {
                                copyFailure = closeError;
                                break copyFailed;
                            }
                        }
                        try {
                            output.close();
                        } catch (Throwable e) {
                            copyFailure = e;
                            break copyFailed;
                        }
                        try {
                            input.close();
                            // The temp file is validated before the existing model is touched, so
                            // a bad download leaves the current model untouched.
                            installManager.validateModelFile(tempFile);
                            // Move any existing model aside so it can be restored on failure
                            if (target.exists()) {
                                // Any stale .bak from an earlier attempt is removed first, because
                                // renameTo onto an existing file can fail.
                                backupFile.delete();
                                if (!target.renameTo(backupFile)) {
                                    throw new IllegalStateException("Could not back up the existing model.");
                                }
                            }
                            // Once the backup is in place, a failed rename of the temp file
                            // throws. The failure handler below then moves the backup back, since
                            // the target no longer exists.
                            if (!tempFile.renameTo(target)) {
                                throw new IllegalStateException("Could not install the Gemma model.");
                            }
                            // The backup is removed only after the new file sits at the target
                            // path, so one good copy of a model exists at every step.
                            backupFile.delete();
                            String modelPath = target.getAbsolutePath();
                            // The new absolute path is stored in preferences, then loadedModel is
                            // cleared on the store. The next use therefore cannot keep a model
                            // loaded from the old file.
                            PreferenceStore.setGemmaModelPath(modelPath);
                            installManager.loadedModel = null;
                            installed = target.getAbsolutePath();
                            break done;
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    try {
                        StreamUtils.closeFinally(input, copyFailure);
                        throw copyFailure;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                installed = kotlin.ResultKt.createFailure(failure);
            }
            // On any failure, the temp file is deleted. The backup is renamed back only when the
            // target is missing, so a target that still holds the old model is left alone.
            if (ResultUtils.exceptionOrNull(installed) != null) {
                tempFile.delete();
                if (!target.exists() && backupFile.exists()) {
                    backupFile.renameTo(target);
                }
            }
            // Rethrows the captured failure so the caller sees the original exception, after the
            // cleanup above has already run.
            ViewHelpers.throwIfFailed(installed);
            return installed;
        }
        // Any name without the .litertlm extension ends here with a localized message.
        // ErrorHelper.fail is expected to throw, and the null return follows it.
        String message = extensionManager.context.getString(R.string.gemma_translation_model_import_invalid_extension);
        ErrorHelper.fail(message);
        return null;
    }

    /**
     * Writes the Bitmap in payload as a PNG into the service cache and returns the File. It
     * returns null when any step of the write fails, logging the error rather than throwing it.
     */
    private final Object saveClipboardImage(Object result) {
        CoroutineScope scope = (CoroutineScope) this.holder;
        ViewHelpers.throwIfFailed(result);
        // A fixed file name is used, so every call overwrites the previous clipboard image in
        // cache/images.
        File imagesDir = new File(((IMEService) argument).getCacheDir(), "images");
        imagesDir.mkdirs();
        File imageFile = new File(imagesDir, "clipboard_image.png");
        Object saved = imageFile;
        Bitmap bitmap = (Bitmap) this.payload;
        done: {
            Throwable failure;
            failed: {
                FileOutputStream stream;
                try {
                    stream = new FileOutputStream(imageFile);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (Throwable e) {
                    try {
                        StreamUtils.closeFinally(stream, e);
                        throw e;
                    } catch (Throwable closeError) {
                        failure = closeError;
                        break failed;
                    }
                }
                try {
                    stream.close();
                    break done;
                } catch (Throwable e) {
                    failure = e;
                }
            }
            saved = new Failure(failure);
        }
        // Failures from opening, writing or closing all end up here as one Failure value and are
        // logged once.
        if (ResultUtils.exceptionOrNull(saved) != null) {
            Object[] args = new Object[0];
            Logger2.error(args);
        }
        // A Failure becomes null, so callers test for null rather than catching exceptions.
        return saved instanceof Failure ? null : saved;
    }

    /**
     * Looks up candidates for the String in payload with the InputScheme in argument, using the
     * service's lazily created lexicon database.
     */
    private final Object lookupCandidates(Object result) {
        ViewHelpers.throwIfFailed(result);
        try {
            IMEService service = (IMEService) this.holder;
            return ((LexiconDatabase) service.lexiconDatabase.getValue()).findCandidates((InputScheme) argument, (String) payload);
        } catch (IOException e) {
            Object[] args = new Object[0];
            Logger2.warn(args);
        } catch (SQLiteException e) {
            Object[] args = new Object[0];
            Logger2.warn(args);
        }
        // IOException and SQLiteException are logged and turned into the shared empty list. Any
        // other exception is not caught and reaches invokeSuspend.
        return EmptyLists.INSTANCE;
    }

    /**
     * Starts the IME's startup work as separate child coroutines of the scope in holder, passing
     * the service and window binding from argument and payload.
     */
    private final Object launchStartupJobs(Object result) {
        CoroutineScope scope = (CoroutineScope) this.holder;
        ViewHelpers.throwIfFailed(result);
        IMEService service = (IMEService) this.argument;
        ImeWindowBinding params = (ImeWindowBinding) this.payload;
        // Eighteen jobs are launched here, each picked by its byte code. They start in this listed
        // order, but none waits for another here, so they run concurrently under the scope and are
        // cancelled with it.
        BuildersKt.launch(scope, null, null, new ImeSetupContinuation(service, params, null, (byte) 2), 3);
        BuildersKt.launch(scope, null, null, new ImeSetupContinuation(service, params, null, (byte) 4), 3);
        BuildersKt.launch(scope, null, null, new ImeSetupContinuation(service, params, null, (byte) 5), 3);
        BuildersKt.launch(scope, null, null, new ImeSetupContinuation(service, params, null, (byte) 6), 3);
        BuildersKt.launch(scope, null, null, new ImeSetupContinuation(service, params, null, (byte) 7), 3);
        BuildersKt.launch(scope, null, null, new ImeServiceCoroutine(service, null, (byte) 17), 3);
        BuildersKt.launch(scope, null, null, new ImeSetupContinuation(service, params, null, (byte) 8), 3);
        BuildersKt.launch(scope, null, null, new ImeServiceCoroutine(service, null, (byte) 18), 3);
        BuildersKt.launch(scope, null, null, new ImeServiceCoroutine(service, null, (byte) 19), 3);
        BuildersKt.launch(scope, null, null, new ImeServiceCoroutine(service, null, (byte) 9), 3);
        BuildersKt.launch(scope, null, null, new ImeServiceCoroutine(service, null, (byte) 11), 3);
        BuildersKt.launch(scope, null, null, new ImeSetupContinuation(service, params, null, (byte) 0), 3);
        BuildersKt.launch(scope, null, null, new ImeServiceCoroutine(service, null, (byte) 12), 3);
        BuildersKt.launch(scope, null, null, new ImeServiceCoroutine(service, null, (byte) 13), 3);
        BuildersKt.launch(scope, null, null, new ImeServiceCoroutine(service, null, (byte) 14), 3);
        BuildersKt.launch(scope, null, null, new ImeServiceCoroutine(service, null, (byte) 15), 3);
        BuildersKt.launch(scope, null, null, new ImeServiceCoroutine(service, null, (byte) 16), 3);
        BuildersKt.launch(scope, null, null, new ImeSetupContinuation(service, params, null, (byte) 1), 3);
        // Returns as soon as the jobs are launched, not when they finish.
        return UnitValue.INSTANCE;
    }

    /**
     * Compares the text passed to invoke (held in holder) with a TextState in argument and the
     * live service state in payload. The result is boxed as a Boolean.
     */
    private final Object isStateChanged(Object result) {
        String text = (String) this.holder;
        ViewHelpers.throwIfFailed(result);
        TextState state = (TextState) this.argument;
        boolean changed;
        // The result is false only when the text differs from state.text while state.version
        // equals service.textVersion and the service's current input text equals state.text. Equal
        // texts give true, and a version or text mismatch gives true.
        if (!ObjectEquality.areEqual(text, state.text)) {
            long version = state.version;
            IMEService service = (IMEService) this.payload;
            if (version == service.textVersion && ObjectEquality.areEqual(service.inputState.text.getValue(), state.text)) {
                changed = false;
            } else {
                changed = true;
            }
        } else {
            changed = true;
        }
        return changed;
    }

    /**
     * Makes a fresh task for each run, carrying this task's stage and fields, with continuation as
     * the new parent. For stages 4, 5, 9, 10, 12, 15 and 16, value, the receiver passed to invoke,
     * becomes holder.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte stage = this.stage;
        Object payload = this.payload;
        Object argument = this.argument;
        switch (stage) {
            case 0:
                // Stages 0, 1 and 17 share the shape fragment, target Uri and text, and use the
                // holder, argument, payload constructor.
                return new SuspendTask2((ClipboardHistoryFragment) this.holder, (Uri) argument, (String) payload, continuation, (byte) 0);
            case 1:
                return new SuspendTask2((CommonPreferenceFragment) this.holder, (Uri) argument, (String) payload, continuation, (byte) 1);
            case 2:
                return new SuspendTask2((DictionaryRepository) this.holder, (DictionaryCategory) argument, (String) payload, continuation, (byte) 2);
            case 3:
                // Here the holder, payload, argument constructor is used, with the trailing
                // boolean only choosing that overload.
                return new SuspendTask2((EdouMembershipActivity) this.holder, (String) payload, (PurchaseData) argument, continuation, (byte) 3, false);
            case 4:
                {
                    // holder is set after construction because it is the coroutine receiver of
                    // this run, not a field of the task being copied.
                    SuspendTask2 task = new SuspendTask2((EdouSetupActivity) argument, (String) payload, continuation, (byte) 4);
                    task.holder = value;
                    return task;
                }
            case 5:
                {
                    SuspendTask2 task = new SuspendTask2((SettingsRepository) argument, (PreviewRenderer) payload, continuation, (byte) 5);
                    task.holder = value;
                    return task;
                }
            case 6:
                return new SuspendTask2((ExternalDictionarySettingsFragment) this.holder, (Context) payload, (Uri) argument, continuation, (byte) 6, false);
            case 7:
                return new SuspendTask2((ExternalDictionarySettingsFragment) this.holder, (DictionaryKey) payload, (Uri) argument, continuation, (byte) 7, false);
            case 8:
                return new SuspendTask2((List) this.holder, (File) argument, (GemmaHandwritingSettings) payload, continuation, (byte) 8);
            case 9:
                {
                    // The stage-first constructor takes payload before argument. The trailing
                    // false only selects this overload.
                    SuspendTask2 task = new SuspendTask2((byte) 9, continuation, (String) payload, (GemmaMediaPanel) argument, false);
                    task.holder = value;
                    return task;
                }
            case 10:
                {
                    SuspendTask2 task = new SuspendTask2((byte) 10, continuation, (GemmaModelStore) payload, (Uri) argument, false);
                    task.holder = value;
                    return task;
                }
            case 11:
                return new SuspendTask2((ActionContext) this.holder, (InputConnection) argument, (Side) payload, continuation, (byte) 11);
            case 12:
                {
                    SuspendTask2 task = new SuspendTask2((IMEService) argument, (Bitmap) payload, continuation, (byte) 12);
                    task.holder = value;
                    return task;
                }
            case 13:
                return new SuspendTask2((IMEService) this.holder, (InputScheme) argument, (String) payload, continuation, (byte) 13);
            case 14:
                return new SuspendTask2((IMEService) this.holder, (KeyboardPopupRequest) argument, (Exception) payload, continuation, (byte) 14);
            case 15:
                {
                    SuspendTask2 task = new SuspendTask2((TextState) argument, (IMEService) payload, continuation, (byte) 15);
                    task.holder = value;
                    return task;
                }
            case 16:
                {
                    SuspendTask2 task = new SuspendTask2((IMEService) argument, (ImeWindowBinding) payload, continuation, (byte) 16);
                    task.holder = value;
                    return task;
                }
            default:
                // Every stage not listed falls here and is rebuilt as stage 17, the text-macro
                // export.
                return new SuspendTask2((TextMacroFragment) this.holder, (Uri) argument, (String) payload, continuation, (byte) 17);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        byte stage = this.stage;
        UnitValue unit = UnitValue.INSTANCE;
        switch (stage) {
            case 0:
                return ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 1:
                {
                    ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 2:
                return ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 3:
                return ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 4:
                return ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 5:
                return ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 6:
                return ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 7:
                return ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 8:
                return ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 9:
                return ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 10:
                return ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 11:
                return ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 12:
                return ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 13:
                return ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 14:
                {
                    ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 15:
                // Stage 15 is the only one whose receiver is a String rather than a
                // CoroutineScope. create() stores it in holder as the text compared against the
                // TextState.
                return ((SuspendTask2) create((String) value, (Continuation) continuation)).invokeSuspend(unit);
            case 16:
                {
                    ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ((SuspendTask2) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            byte stage = this.stage;
            int i = 0;
            Object missing = null;
            switch (stage) {
                case 0:
                    {
                        // Stage 0 writes the String in payload into the Uri in argument, using the
                        // context of the fragment in holder.
                        ViewHelpers.throwIfFailed(result);
                        ParcelFileDescriptor fileDescriptor = ((ClipboardHistoryFragment) this.holder).requireContext().getContentResolver()
                                .openFileDescriptor((Uri) this.argument, "wt");
                        // A null descriptor yields null instead of Unit, so callers can tell that
                        // nothing was written.
                        if (fileDescriptor != null) {
                            String text = (String) this.payload;
                            Throwable failure;
                            failed: {
                                FileOutputStream fout;
                                try {
                                    FileDescriptor descriptor = fileDescriptor.getFileDescriptor();
                                    fout = new FileOutputStream(descriptor);
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                try {
                                    // The text is encoded with kotlin.text.Charsets.UTF_8, the same
                                    // charset stage 1 and the default stage use.
                                    byte[] bytes = text.getBytes(kotlin.text.Charsets.UTF_8);
                                    fout.write(bytes);
                                } catch (Throwable e) {
                                    try {
                                        StreamUtils.closeFinally(fout, e);
                                        throw e;
                                    } catch (Throwable closeError) {
                                        failure = closeError;
                                        break failed;
                                    }
                                }
                                try {
                                    fout.close();
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                // The stream is closed before the descriptor that backs it.
                                // Success returns Unit.
                                fileDescriptor.close();
                                return UnitValue.INSTANCE;
                            }
                            // Any failure from writing or closing is rethrown after the descriptor
                            // is closed with that failure attached as the cause.
                            try {
                                throw failure;
                            } finally {
                                StreamUtils.closeFinally(fileDescriptor, failure);
                            }
                        }
                        return null;
                    }
                case 1:
                    {
                        // Stage 1 writes the JSON String in payload to the Uri in argument through
                        // a UTF-8 writer, using the context of the fragment in holder.
                        ViewHelpers.throwIfFailed(result);
                        CommonPreferenceFragment fragment = (CommonPreferenceFragment) this.holder;
                        Uri uri = (Uri) this.argument;
                        String json = (String) this.payload;
                        OutputStream outStream = fragment.requireContext().getContentResolver().openOutputStream(uri);
                        Throwable failure;
                        failed: {
                            OutputStreamWriter writer;
                            try {
                                // A null stream becomes an IllegalStateException and takes the
                                // same failure path as a write error. That path passes the null
                                // stream to closeFinally before rethrowing.
                                if (outStream == null) {
                                    throw new IllegalStateException("Cannot open output stream");
                                }
                                Charset charset = kotlin.text.Charsets.UTF_8;
                                writer = new OutputStreamWriter(outStream, charset);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            try {
                                writer.write(json);
                                // flush pushes the encoder's buffered characters out before close,
                                // so a close error cannot silently drop the tail.
                                writer.flush();
                            } catch (Throwable e) {
                                try {
                                    StreamUtils.closeFinally(writer, e);
                                    throw e;
                                } catch (Throwable closeError) {
                                    failure = closeError;
                                    break failed;
                                }
                            }
                            try {
                                writer.close();
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            // Closing the writer also closes outStream, and outStream is closed
                            // again here.
                            outStream.close();
                            return UnitValue.INSTANCE;
                        }
                        try {
                            throw failure;
                        } finally {
                            StreamUtils.closeFinally(outStream, failure);
                        }
                    }
                case 2:
                    {
                        // Stage 2 builds a cursor over dictionary entries for the
                        // DictionaryCategory in argument, filtered by the query in payload. It
                        // reuses entries cached on the repository in holder while the dictionary
                        // version is unchanged.
                        DictionaryRepository repository = (DictionaryRepository) this.holder;
                        ViewHelpers.throwIfFailed(result);
                        ArrayList languages = DictionaryCategories.categories;
                        DictionaryCategory category = (DictionaryCategory) this.argument;
                        // The category must belong to an entry of DictionaryCategories.categories.
                        // Otherwise it fails with "Failed requirement."
                        if (languages == null || !languages.isEmpty()) {
                            // Scans the known categories for the first entry whose category is the
                            // same object as argument. Running off the end throws
                            // IllegalArgumentException, and the same message appears for an empty
                            // list further down.
                            int languageCount = languages.size();
                            int languageIndex = 0;
                            Object language;
                            do {
                                if (languageIndex >= languageCount) {
                                    ErrorReporter.throwIllegalArgument("Failed requirement.");
                                    return null;
                                }
                                language = languages.get(languageIndex);
                                languageIndex++;
                            } while (((BrowsableDictionary) language).category != category);
                            // The version is read before loading so a change during the load can
                            // be detected and not cached.
                            DictionaryVersion version = repository.versionOf(category);
                            ListTransformer entries;
                            // Cache hit needs both the same category object and an equal version.
                            // A hit with null cachedEntries fails with "Required value was null."
                            // rather than rebuilding.
                            if ((DictionaryCategory) repository.cachedCategory == category
                                    && ObjectEquality.areEqual((DictionaryVersion) repository.cachedVersion, version)) {
                                entries = (ListTransformer) repository.cachedEntries;
                                if (entries == null) {
                                    ErrorReporter.throwIllegalState("Required value was null.");
                                    return null;
                                }
                            } else {
                                // The cache is cleared before the slow load begins. If the load
                                // throws, no stale category or version is left paired with old
                                // entries.
                                repository.cachedEntries = null;
                                repository.cachedCategory = null;
                                repository.cachedVersion = null;
                                DictionaryCategory english = DictionaryCategory.ENGLISH;
                                DictionaryProvider provider = (DictionaryProvider) repository.provider;
                                if (category != english) {
                                    // Needs exactly one spec for each of the YOMI, TANGO and TOKEN
                                    // roles. A duplicate role throws IllegalArgumentException and
                                    // a missing role throws NoSuchElementException, before any
                                    // file is read.
                                    List specs = CategoryRegistry.specsFor(category);
                                    int yomiCount = specs.size();
                                    Object yomiSpec = null;
                                    boolean foundYomi = false;
                                    int yomiIndex = 0;
                                    while (yomiIndex < yomiCount) {
                                        Object spec = specs.get(yomiIndex);
                                        yomiIndex++;
                                        if (((DictionaryFileSpec) spec).role == DictionaryRole.YOMI) {
                                            if (!foundYomi) {
                                                yomiSpec = spec;
                                                foundYomi = true;
                                                continue;
                                            }
                                            ErrorReporter.throwIllegalArgument("Collection contains more than one matching element.");
                                            return null;
                                        }
                                    }
                                    if (!foundYomi) {
                                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                    }
                                    DictionaryKey yomiKey = ((DictionaryFileSpec) yomiSpec).key;
                                    int tangoCount = specs.size();
                                    boolean foundTango = false;
                                    int tangoIndex = 0;
                                    Object tangoSpec = null;
                                    while (tangoIndex < tangoCount) {
                                        Object spec = specs.get(tangoIndex);
                                        tangoIndex++;
                                        if (((DictionaryFileSpec) spec).role == DictionaryRole.TANGO) {
                                            if (!foundTango) {
                                                tangoSpec = spec;
                                                foundTango = true;
                                                continue;
                                            }
                                            ErrorReporter.throwIllegalArgument("Collection contains more than one matching element.");
                                            return null;
                                        }
                                    }
                                    if (!foundTango) {
                                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                    }
                                    DictionaryKey tangoKey = ((DictionaryFileSpec) tangoSpec).key;
                                    int tokenCount = specs.size();
                                    Object tokenSpec = null;
                                    int tokenIndex = 0;
                                    boolean foundToken = false;
                                    while (tokenIndex < tokenCount) {
                                        Object spec = specs.get(tokenIndex);
                                        tokenIndex++;
                                        if (((DictionaryFileSpec) spec).role == DictionaryRole.TOKEN) {
                                            if (!foundToken) {
                                                tokenSpec = spec;
                                                foundToken = true;
                                                continue;
                                            }
                                            ErrorReporter.throwIllegalArgument("Collection contains more than one matching element.");
                                            return null;
                                        }
                                    }
                                    if (!foundToken) {
                                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                    }
                                    DictionaryKey tokenKey = ((DictionaryFileSpec) tokenSpec).key;
                                    // Loads the trie and table for each role from the provider,
                                    // then derives four SuccinctBitVector indexes from them. The
                                    // YOMI key and trie are reused for both readingStarts and
                                    // readingEnds.
                                    PrefixTrie readingTable = provider.getPrefixTrie(yomiKey);
                                    DoubleArrayTrie wordTable = provider.getDoubleArrayTrie(tangoKey);
                                    TokenArray tokenTable = provider.getLeftTable(tokenKey);
                                    SuccinctBitVector readingStarts = provider.getLeftOverrideTable(yomiKey, readingTable);
                                    SuccinctBitVector readingEnds = provider.getRightOverrideTable(yomiKey, readingTable);
                                    SuccinctBitVector tokenBits = provider.getRightTable(tokenKey, tokenTable);
                                    SuccinctBitVector wordBits = provider.getCostTable(tangoKey, wordTable);
                                    Map sourceFiles = provider.loadSurfaceMap(category);
                                    // The same tables go both into TripleDictionaryData and,
                                    // separately, into JapaneseEntrySource, which also receives
                                    // that data object.
                                    TripleDictionaryData metadata = new TripleDictionaryData(wordTable, readingTable, tokenTable, readingStarts, readingEnds, tokenBits, wordBits, sourceFiles);
                                    JapaneseEntrySource segmentation = new JapaneseEntrySource(readingTable, readingStarts, readingEnds, tokenTable, tokenBits, metadata);
                                    entries = new ListTransformer(segmentation, (byte) 4);
                                } else {
                                    DictionaryKey readingKey = DictionaryKey.ENGLISH_READING;
                                    // preloaded() is checked again for each part, so every index
                                    // falls back on its own to loadCached or to a SuccinctBitVector built
                                    // from the loaded table.
                                    EnglishDictionary cachedReading = provider.getEnglishDictionary();
                                    EnglishReadingIndex readingTable = cachedReading != null ? cachedReading.readingIndex
                                            : (EnglishReadingIndex) provider.readDictionaryFile(readingKey, new ReadingIndexLoader(provider, (byte) 1));
                                    DictionaryKey wordKey = DictionaryKey.ENGLISH_WORD;
                                    EnglishDictionary cachedWord = provider.getEnglishDictionary();
                                    EnglishWordIndex wordTable = cachedWord != null ? cachedWord.wordIndex
                                            : (EnglishWordIndex) provider.readDictionaryFile(wordKey, new ByteTaskFunction(provider, (byte) 1));
                                    DictionaryKey tokenKey = DictionaryKey.ENGLISH_TOKEN;
                                    EnglishDictionary cachedToken = provider.getEnglishDictionary();
                                    RangeIndex tokenTable = cachedToken != null ? cachedToken.tokenIndex
                                            : (RangeIndex) provider.readDictionaryFile(tokenKey, new ByteTaskFunction(provider, (byte) 0));
                                    EnglishDictionary cachedStarts = provider.getEnglishDictionary();
                                    SuccinctBitVector readingStarts;
                                    if (cachedStarts != null) {
                                        readingStarts = cachedStarts.readingStartBits;
                                    } else {
                                        // Built from the reading index's BitSet when the preloaded
                                        // dictionary is absent. Reading, word and token indexes
                                        // each fall back on their own.
                                        BitSet startBits = readingTable.startBits;
                                        readingStarts = new SuccinctBitVector(startBits);
                                    }
                                    EnglishDictionary cachedEnds = provider.getEnglishDictionary();
                                    SuccinctBitVector readingEnds;
                                    if (cachedEnds != null) {
                                        readingEnds = cachedEnds.readingEndBits;
                                    } else {
                                        BitSet endBits = readingTable.endBits;
                                        readingEnds = new SuccinctBitVector(endBits);
                                    }
                                    EnglishDictionary cachedWordBits = provider.getEnglishDictionary();
                                    SuccinctBitVector wordBits;
                                    if (cachedWordBits != null) {
                                        wordBits = cachedWordBits.wordBits;
                                    } else {
                                        BitSet bits = wordTable.bits;
                                        wordBits = new SuccinctBitVector(bits);
                                    }
                                    EnglishDictionary cachedTokenBits = provider.getEnglishDictionary();
                                    SuccinctBitVector tokenBits;
                                    if (cachedTokenBits != null) {
                                        tokenBits = cachedTokenBits.tokenBits;
                                    } else {
                                        BitSet bits = tokenTable.bits;
                                        // The token vector alone uses the two-argument
                                        // SuccinctBitVector constructor, with null as its second
                                        // argument.
                                        tokenBits = new SuccinctBitVector(bits, null);
                                    }
                                    // Gathers the reading, token and word indexes with their bit
                                    // vectors into one source, wrapped the same way as the
                                    // Japanese source.
                                    KanaIndexCollector englishSource = new KanaIndexCollector(readingTable, readingStarts, readingEnds, tokenTable, tokenBits, wordTable, wordBits);
                                    entries = new ListTransformer(englishSource, (byte) 4);
                                }
                                // ensureActive throws CancellationException when this job was
                                // cancelled during the load, so the repository cache is never
                                // filled by an abandoned job.
                                kotlinx.coroutines.JobKt.ensureActive(getContext());
                                // A second versionOf call catches a dictionary swap during
                                // loading. The freshly built entries are then thrown away with
                                // IllegalStateException "Dictionary changed while loading".
                                if (!version.equals(repository.versionOf(category))) {
                                    ErrorReporter.throwIllegalState("Dictionary changed while loading");
                                    return null;
                                }
                                // Category, version and entries are stored together only after
                                // both checks pass, so a cache hit always sees a matching triple.
                                repository.cachedCategory = category;
                                repository.cachedVersion = version;
                                repository.cachedEntries = entries;
                            }
                            // Every call gets a new iterator from the entries, so cursors built
                            // from one cached ListTransformer do not share a position.
                            Iterator iterator = entries.iterator();
                            String query = (String) this.payload;
                            return new TextCursor(version, iterator, query);
                        }
                        ErrorReporter.throwIllegalArgument("Failed requirement.");
                        return null;
                    }
                case 3:
                    {
                        // Stage 3 sends the purchase for the product ID in payload to the backend,
                        // using the activity's lazily created API client.
                        ViewHelpers.throwIfFailed(result);
                        EdouMembershipActivity activity = (EdouMembershipActivity) this.holder;
                        EdouApiClient client = (EdouApiClient) activity.lazyHolder.getValue();
                        String productId = (String) this.payload;
                        JSONObject purchaseJson = ((PurchaseData) this.argument).jsonObject;
                        // Reads "token" first and falls back to "purchaseToken", both through
                        // optString, so a purchase JSON lacking both sends an empty token rather
                        // than failing here.
                        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                        // Posts productId and purchaseToken to the "v1/commerce/google" path.
                        // Whatever the client does on error, such as throwing, propagates out of
                        // invokeSuspend.
                        JSONObject response = client.sendRequest("v1/commerce/google",
                                new JSONObject().put("productId", productId).put("purchaseToken", purchaseToken));
                        // Saves the reported environment, or "Production" when the response lacks
                        // it. apply() writes asynchronously, and the response JSON is returned
                        // unchanged.
                        client.prefs.edit().putString("environment", response.optString("environment", "Production")).apply();
                        return response;
                    }
                case 4:
                    {
                        // Stage 4 searches the word database for the query in payload, opening a
                        // new LexiconDatabase on the activity in argument each time.
                        CoroutineScope scope = (CoroutineScope) this.holder;
                        ViewHelpers.throwIfFailed(result);
                        EdouSetupActivity edouSetupActivity = (EdouSetupActivity) this.argument;
                        String query = (String) this.payload;
                        Object words;
                        try {
                            // Any Throwable from opening or searching becomes a Failure, and the
                            // shared empty list is returned in its place.
                            words = new LexiconDatabase(edouSetupActivity).searchWords(query);
                        } catch (Throwable e) {
                            words = new Failure(e);
                        }
                        EmptyLists emptyLists = EmptyLists.INSTANCE;
                        return words instanceof Failure ? emptyLists : words;
                    }
                case 5:
                    {
                        // Stage 5 loads the English dictionary state from the SettingsRepository
                        // in argument and, when data is available, prepares the PreviewRenderer in
                        // payload.
                        CoroutineScope scope = (CoroutineScope) this.holder;
                        ViewHelpers.throwIfFailed(result);
                        System.nanoTime();
                        TypefaceProvider state = ((SettingsRepository) this.argument).loadEnglishDictionary();
                        UnitValue unit;
                        // The scope is checked after the load, again after prepare, and again
                        // under the lock. A cancelled job therefore never publishes a builder.
                        if (!ObjectEquality.isActive(scope)) {
                            unit = UnitValue.INSTANCE;
                        } else {
                            if (state instanceof RendererBuilderHolder) {
                                // Only a RendererBuilderHolder carries data, and prepare runs
                                // outside the lock so the slow work does not block other users of
                                // the renderer.
                                RendererBuilder builder = ((PreviewRenderer) this.payload).prepare(((RendererBuilderHolder) state).data, true);
                                if (!ObjectEquality.isActive(scope)) {
                                    return UnitValue.INSTANCE;
                                }
                                PreviewRenderer renderer = (PreviewRenderer) this.payload;
                                // Builder and ready flag are set together under the renderer's
                                // monitor, and only while renderer.active is true. Readers that
                                // lock the same object see either both changes or neither.
                                synchronized (renderer) {
                                    if (ObjectEquality.isActive(scope) && renderer.active) {
                                        renderer.builder = builder;
                                        renderer.ready = true;
                                    }
                                }
                                System.nanoTime();
                            } else if (!(state instanceof NotAvailableState) && !(state instanceof InvalidResult)) {
                                ErrorReporter.throwNoWhenBranchMatched();
                                return null;
                            }
                            unit = UnitValue.INSTANCE;
                        }
                        return unit;
                    }
                case 6:
                    {
                        // Stage 6 imports dictionary files from a ZIP at the Uri in argument. It
                        // reads the archive twice: once to list entry names, and once to validate
                        // and store each accepted entry. It then checks the result for keyboard
                        // compatibility.
                        EmptyLists emptyLists = EmptyLists.INSTANCE;
                        ViewHelpers.throwIfFailed(result);
                        ExternalDictionarySettingsFragment fragment = (ExternalDictionarySettingsFragment) this.holder;
                        // The fragment's store and compatibilityValidator must be initialized
                        // before this runs. Otherwise throwUninitialized raises an error naming
                        // the property.
                        DictionaryOverrideStore store = fragment.store;
                        if (store == null) {
                            ObjectEquality.throwUninitialized("store");
                            throw null;
                        }
                        Context context = (Context) this.payload;
                        Uri uri = (Uri) this.argument;
                        Object entryNames;
                        // First pass: collects the names of all non-directory entries. Errors from
                        // opening, reading or closing become a Failure in entryNames, not an
                        // exception.
                        listed: {
                            Throwable failure;
                            failed: {
                                InputStream input;
                                try {
                                    input = context.getContentResolver().openInputStream(uri);
                                    if (input == null) {
                                        throw new IllegalStateException("Could not open selected ZIP");
                                    }
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                Throwable zipFailure;
                                zipFailed: {
                                    ZipInputStream zip;
                                    try {
                                        BufferedInputStream buffered = new BufferedInputStream(input);
                                        zip = new ZipInputStream(buffered);
                                    } catch (Throwable e) {
                                        zipFailure = e;
                                        break zipFailed;
                                    }
                                    try {
                                        ArrayList names = new ArrayList<>();
                                        entryNames = names;
                                        // closeEntry after each entry moves the stream past any
                                        // unread data, so getNextEntry starts at the next header.
                                        for (ZipEntry nextEntry = zip.getNextEntry(); nextEntry != null; nextEntry = zip.getNextEntry()) {
                                            if (!nextEntry.isDirectory()) {
                                                names.add(nextEntry.getName());
                                            }
                                            zip.closeEntry();
                                        }
                                    } catch (Throwable e) {
                                        try {
                                            StreamUtils.closeFinally(zip, e);
                                            throw e;
                                        } catch (Throwable closeError) {
                                            zipFailure = closeError;
                                            break zipFailed;
                                        }
                                    }
                                    try {
                                        zip.close();
                                    } catch (Throwable e) {
                                        zipFailure = e;
                                        break zipFailed;
                                    }
                                    try {
                                        input.close();
                                        break listed;
                                    } catch (Throwable e) {
                                        failure = e;
                                        break failed;
                                    }
                                }
                                try {
                                    StreamUtils.closeFinally(input, zipFailure);
                                    throw zipFailure;
                                } catch (Throwable e) {
                                    failure = e;
                                }
                            }
                            entryNames = new Failure(failure);
                        }
                        // A failed listing yields a result with one failed entry for the whole
                        // Uri, see the else branch below.
                        Throwable listingError = ResultUtils.exceptionOrNull(entryNames);
                        List usableList;
                        DictionaryZipImportResult importResult;
                        if (listingError == null) {
                            List names = (List) entryNames;
                            ArrayList acceptedEntries = new ArrayList<>();
                            ArrayList skippedEntries = new ArrayList<>();
                            // Each raw name is sorted into one of three outcomes: ignored with a
                            // reason, mapped to a DictionaryKey, or unmatched. The raw, untrimmed
                            // name is what gets recorded.
                            for (String entryName : (List<String>) names) {
                                LinkedHashMap directoryKeys = ZipKeyMappings.byDirectory;
                                // Splits on both '/' and '\\' and drops empty segments, so
                                // "a//b\\c" yields [a, b, c] and Windows-style paths match like
                                // Unix ones.
                                Iterable splitParts = StringUtils.split(StringUtils.trim(entryName).toString(), new char[]{'/', '\\'});
                                ArrayList parts = new ArrayList<>();
                                for (Object part : splitParts) {
                                    if (((String) part).length() > 0) {
                                        parts.add(part);
                                    }
                                }
                                String firstPart = (String) CollectionUtils.firstOrNull(parts);
                                // Classify the entry as ignored, mapped to a dictionary key, or unmatched
                                StreamUtils outcome;
                                classified: {
                                    // Resource fork entries under a top-level "__MACOSX" folder,
                                    // in any letter case, are skipped.
                                    if (firstPart != null && firstPart.equalsIgnoreCase("__MACOSX")) {
                                        outcome = new DictionaryZipFailedEntryHolder(entryName, "Ignored macOS metadata entry");
                                    } else {
                                        String lastPart = (String) CollectionUtils.lastOrNull(parts);
                                        String fileName;
                                        if (lastPart != null) {
                                            fileName = StringUtils.trim(lastPart).toString();
                                        } else {
                                            fileName = null;
                                        }
                                        if (fileName == null) {
                                            fileName = "";
                                        }
                                        // Names that end in a separator or only whitespace have a
                                        // blank last segment and are skipped with their own
                                        // reason.
                                        if (StringUtils.isBlank(fileName)) {
                                            outcome = new DictionaryZipFailedEntryHolder(entryName, "Ignored empty entry name");
                                        } else if (!fileName.equalsIgnoreCase(".DS_Store")) {
                                            // Lowercased with Locale.ROOT so the map lookups are
                                            // not affected by the device language.
                                            String joinedPath = CollectionUtils.joinToString(parts, "/", null, null, null, 62);
                                            Locale locale = Locale.ROOT;
                                            String normalizedPath = joinedPath.toLowerCase(locale);
                                            int partCount = parts.size();
                                            int partIndex = 0;
                                            int categoriesIndex = 0;
                                            // Finds the first segment equal to "categories" in any
                                            // case. categoriesIndex ends as its position, or -1
                                            // when there is none.
                                            while (true) {
                                                if (partIndex >= partCount) {
                                                    categoriesIndex = -1;
                                                    break;
                                                }
                                                Object part = parts.get(partIndex);
                                                partIndex++;
                                                if (StringExtensions.equals((String) part, "categories", true)) {
                                                    break;
                                                }
                                                categoriesIndex++;
                                            }
                                            if (categoriesIndex >= 0) {
                                                // With a categories segment, only the lowercased
                                                // path before it is looked up. For
                                                // "A/B/categories/x.bin" the key is "a/b", and the
                                                // file name plays no part.
                                                String categoryPath = CollectionUtils.joinToString(CollectionUtils.take(parts, categoriesIndex), "/", null, null, null, 62);
                                                Locale rootLocale = Locale.ROOT;
                                                String categoryKey = categoryPath.toLowerCase(rootLocale);
                                                DictionaryKey key = (DictionaryKey) directoryKeys.get(categoryKey);
                                                if (key != null) {
                                                    // A key found by directory is dropped when its
                                                    // spec's category is not among DictionaryCategories,
                                                    // and the entry is then unmatched rather than
                                                    // mapped.
                                                    if (DictionaryCategories.find(CategoryRegistry.specOf(key).category) == null) {
                                                        key = null;
                                                    }
                                                    if (key != null) {
                                                        outcome = new MappedKey(key, entryName, fileName);
                                                        break classified;
                                                    }
                                                }
                                                outcome = new UnmatchedEntry(entryName, fileName);
                                            } else {
                                                // Without a categories segment, the first
                                                // byDirectory key in map order that equals the whole
                                                // lowercased path, or that the path ends with after
                                                // a '/', wins. With a key "x/y.bin", "top/x/y.bin"
                                                // matches but "topx/y.bin" does not.
                                                Iterator iterator = directoryKeys.entrySet().iterator();
                                                Object match;
                                                String suffixKey;
                                                do {
                                                    if (!iterator.hasNext()) {
                                                        match = null;
                                                        break;
                                                    }
                                                    match = iterator.next();
                                                    suffixKey = (String) ((Map.Entry) match).getKey();
                                                } while (!normalizedPath.equals(suffixKey) && !StringExtensions.endsWith(normalizedPath, "/" + suffixKey, false));
                                                Map.Entry matchedEntry = (Map.Entry) match;
                                                DictionaryKey mappedKey;
                                                if (matchedEntry == null || (mappedKey = (DictionaryKey) matchedEntry.getValue()) == null) {
                                                    // Failing any path match, the lowercased file name
                                                    // alone is looked up in byFileName. Only when that
                                                    // also misses is the entry unmatched.
                                                    LinkedHashMap fileKeys = ZipKeyMappings.byFileName;
                                                    Locale rootLocale = Locale.ROOT;
                                                    String lowerName = fileName.toLowerCase(rootLocale);
                                                    mappedKey = (DictionaryKey) fileKeys.get(lowerName);
                                                    if (mappedKey == null) {
                                                        outcome = new UnmatchedEntry(entryName, fileName);
                                                        break classified;
                                                    }
                                                }
                                                outcome = new MappedKey(mappedKey, entryName, fileName);
                                            }
                                        } else {
                                            // ".DS_Store" files in any case are skipped with the
                                            // same reason as "__MACOSX" entries.
                                            outcome = new DictionaryZipFailedEntryHolder(entryName, "Ignored macOS metadata entry");
                                        }
                                    }
                                }
                                // Ignored and unmatched entries both go to skippedEntries with a
                                // reason. Mapped entries become ZipEntryKey values that keep the
                                // raw entry name for the second pass.
                                if (outcome instanceof DictionaryZipFailedEntryHolder) {
                                    String reason = ((DictionaryZipFailedEntryHolder) outcome).reason;
                                    skippedEntries.add(new NamedPair(entryName, reason));
                                } else if (outcome instanceof MappedKey) {
                                    MappedKey mapped = (MappedKey) outcome;
                                    DictionaryKey key = mapped.key;
                                    String mappedName = mapped.entryName;
                                    acceptedEntries.add(new ZipEntryKey(key, mappedName));
                                } else {
                                    if (!(outcome instanceof UnmatchedEntry)) {
                                        ErrorReporter.throwNoWhenBranchMatched();
                                        return null;
                                    }
                                    String reason = "No matching dictionary key for ".concat(((UnmatchedEntry) outcome).name);
                                    skippedEntries.add(new NamedPair(entryName, reason));
                                }
                            }
                            // Groups accepted entries by key, keeping first-seen order through
                            // LinkedHashMap.
                            LinkedHashMap byKey = new LinkedHashMap<>();
                            int acceptedCount = acceptedEntries.size();
                            int acceptedIndex = 0;
                            while (acceptedIndex < acceptedCount) {
                                Object accepted = acceptedEntries.get(acceptedIndex);
                                acceptedIndex++;
                                DictionaryKey key = ((ZipEntryKey) accepted).key;
                                Object group = byKey.get(key);
                                if (group == null) {
                                    group = new ArrayList<>();
                                    byKey.put(key, group);
                                }
                                ((List) group).add(accepted);
                            }
                            // A key claimed by two or more entries is a duplicate. ValueEntry
                            // lists every entry name for that key so the user can see the
                            // conflict.
                            LinkedHashMap duplicateGroups = new LinkedHashMap<>();
                            for (Map.Entry entry : (Set<Map.Entry>) byKey.entrySet()) {
                                if (((List) entry.getValue()).size() > 1) {
                                    duplicateGroups.put(entry.getKey(), entry.getValue());
                                }
                            }
                            int duplicateCount = duplicateGroups.size();
                            ArrayList duplicates = new ArrayList<>(duplicateCount);
                            for (Map.Entry entry : (Set<Map.Entry>) duplicateGroups.entrySet()) {
                                DictionaryKey key = (DictionaryKey) entry.getKey();
                                Iterable group = (List) entry.getValue();
                                int groupCapacity = CollectionUtils2.collectionSizeOrDefault(group, 10);
                                ArrayList groupNames = new ArrayList<>(groupCapacity);
                                for (ZipEntryKey zipEntry : (Iterable<ZipEntryKey>) group) {
                                    groupNames.add(zipEntry.entryName);
                                }
                                duplicates.add(new ValueEntry(key, groupNames));
                            }
                            // totalEntryCount counts every non-directory entry. validKeyCount
                            // counts the mapped ones, duplicates included.
                            int totalEntryCount = names.size();
                            int validKeyCount = acceptedEntries.size();
                            ZipImportDescription importDescription = new ZipImportDescription(totalEntryCount, validKeyCount, acceptedEntries, skippedEntries, duplicates);
                            ArrayList importedEntries = new ArrayList<>();
                            ArrayList skipped = new ArrayList<>();
                            ArrayList failedEntries = new ArrayList<>();
                            ArrayList duplicateFailures = new ArrayList<>();
                            ArrayList warnings = new ArrayList<>();
                            kotlin.collections.CollectionsKt.addAll(skipped, skippedEntries);
                            kotlin.collections.CollectionsKt.addAll(duplicateFailures, duplicates);
                            // With nothing valid, the result holds only skipped and duplicate
                            // details, and the archive is not opened again.
                            if (importDescription.validEntries().isEmpty()) {
                                List importedList = CollectionUtils.toList(importedEntries);
                                List skippedList = CollectionUtils.toList(skipped);
                                List failedList = CollectionUtils.toList(failedEntries);
                                List duplicateList = CollectionUtils.toList(duplicateFailures);
                                List warningList = CollectionUtils.toList(warnings);
                                importResult = new DictionaryZipImportResult(importedList, skippedList, failedList, duplicateList, warningList, totalEntryCount, validKeyCount);
                            } else {
                                ArrayList validEntries = importDescription.validEntries();
                                // The map is sized for the number of valid entries, with a floor
                                // of 16.
                                int capacity = MapCapacity.mapCapacity(CollectionUtils2.collectionSizeOrDefault(validEntries, 10));
                                int initialCapacity = capacity < 16 ? 16 : capacity;
                                LinkedHashMap validByName = new LinkedHashMap<>(initialCapacity);
                                int validCount = validEntries.size();
                                int validIndex = 0;
                                while (validIndex < validCount) {
                                    Object valid = validEntries.get(validIndex);
                                    validIndex++;
                                    // Keyed by the raw ZIP name so the second pass can match
                                    // ZipEntry.getName() exactly. If two entries share a name, the
                                    // later one replaces the earlier.
                                    validByName.put(((ZipEntryKey) valid).entryName, valid);
                                }
                                ArrayList duplicateInfo = importDescription.duplicates;
                                int keyCapacity = CollectionUtils2.collectionSizeOrDefault(duplicateInfo, 10);
                                ArrayList duplicateKeys = new ArrayList<>(keyCapacity);
                                int infoCount = duplicateInfo.size();
                                int infoIndex = 0;
                                while (infoIndex < infoCount) {
                                    Object info = duplicateInfo.get(infoIndex);
                                    infoIndex++;
                                    duplicateKeys.add(((ValueEntry) info).key);
                                }
                                // Keys in this set are left out of the import entirely. No file
                                // wins for a key that several files claim.
                                Set duplicateKeySet = CollectionUtils.toSet(duplicateKeys);
                                // The archive is opened a second time because a ZipInputStream
                                // reads forward only and the first pass has consumed it.
                                InputStream input = context.getContentResolver().openInputStream(uri);
                                opened: {
                                    if (input != null) {
                                        Throwable failure;
                                        failed: {
                                            ZipInputStream zip;
                                            try {
                                                BufferedInputStream buffered = new BufferedInputStream(input);
                                                zip = new ZipInputStream(buffered);
                                            } catch (Throwable e) {
                                                failure = e;
                                                break failed;
                                            }
                                            try {
                                                // Second pass: entries are matched by name to the
                                                // valid list, and the zip stream, positioned at the
                                                // entry's data, is handed to store.validate.
                                                for (ZipEntry nextEntry = zip.getNextEntry(); nextEntry != null; nextEntry = zip.getNextEntry()) {
                                                    if (!nextEntry.isDirectory()) {
                                                        ZipEntryKey zipEntry = (ZipEntryKey) validByName.get(nextEntry.getName());
                                                        // Entries whose key appears more than once are not imported
                                                        if (zipEntry != null && !duplicateKeySet.contains(zipEntry.key)) {
                                                            // Only a recorded size of 0 counts as empty.
                                                            // getSize() returns -1 when the size is unknown, and
                                                            // such entries go on to validation.
                                                            if (nextEntry.getSize() == 0L) {
                                                                String entryName = zipEntry.entryName;
                                                                failedEntries.add(new DictionaryZipFailedEntry(entryName, "Empty file"));
                                                            } else {
                                                                // Entries reported VALID are listed as imported. Any
                                                                // other status records the validator's message as a
                                                                // failure for that entry.
                                                                ValidationResult2 validation = store.validate(zipEntry.key, zip, zipEntry.entryName);
                                                                if (validation.status == ValidationStatus.VALID) {
                                                                    DictionaryKey key = zipEntry.key;
                                                                    String entryName = zipEntry.entryName;
                                                                    importedEntries.add(new SettingEntry(key, entryName));
                                                                } else {
                                                                    String entryName = zipEntry.entryName;
                                                                    String message = validation.message;
                                                                    failedEntries.add(new DictionaryZipFailedEntry(entryName, message));
                                                                }
                                                            }
                                                        }
                                                    }
                                                    zip.closeEntry();
                                                }
                                            } catch (Throwable e) {
                                                try {
                                                    StreamUtils.closeFinally(zip, e);
                                                    throw e;
                                                } catch (Throwable closeError) {
                                                    failure = closeError;
                                                    break failed;
                                                }
                                            }
                                            try {
                                                zip.close();
                                            } catch (Throwable e) {
                                                failure = e;
                                                break failed;
                                            }
                                            input.close();
                                            break opened;
                                        }
                                        try {
                                            throw failure;
                                        } finally {
                                            StreamUtils.closeFinally(input, failure);
                                        }
                                    }
                                    // Reached only when the second openInputStream returns null.
                                    // The whole Uri is recorded as failed, while the imports from
                                    // the first pass were never attempted.
                                    String uriText = uri.toString();
                                    failedEntries.add(new DictionaryZipFailedEntry(Objects.requireNonNull(uriText), "Could not open selected ZIP"));
                                }
                                List importedList = CollectionUtils.toList(importedEntries);
                                List skippedList = CollectionUtils.toList(skipped);
                                List failedList = CollectionUtils.toList(failedEntries);
                                List duplicateList = CollectionUtils.toList(duplicateFailures);
                                List warningList = CollectionUtils.toList(warnings);
                                importResult = new DictionaryZipImportResult(importedList, skippedList, failedList, duplicateList, warningList, totalEntryCount, validKeyCount);
                            }
                            usableList = emptyLists;
                        } else {
                            // The Uri is the failed entry name. The exception message is the
                            // reason, or the exception's simple class name when the message is
                            // null.
                            String uriText = uri.toString();
                            String message = listingError.getMessage();
                            String reason = message == null ? listingError.getClass().getSimpleName() : message;
                            List failures = kotlin.collections.CollectionsKt.listOf(new DictionaryZipFailedEntry(uriText, reason));
                            usableList = emptyLists;
                            importResult = new DictionaryZipImportResult(usableList, emptyLists, failures, emptyLists, emptyLists, 0, 0);
                        }
                        // Looks up the file spec of every imported key to find which imports are
                        // TOKEN files and for which categories.
                        List finalImportedEntries = importResult.imported;
                        int specCapacity = CollectionUtils2.collectionSizeOrDefault(finalImportedEntries, 10);
                        ArrayList detectedSpecs = new ArrayList<>(specCapacity);
                        for (SettingEntry importedEntry : (List<SettingEntry>) finalImportedEntries) {
                            detectedSpecs.add(CategoryRegistry.specOf(importedEntry.key));
                        }
                        ArrayList tokenSpecs = new ArrayList<>();
                        int specCount = detectedSpecs.size();
                        int specIndex = 0;
                        while (specIndex < specCount) {
                            Object spec = detectedSpecs.get(specIndex);
                            specIndex++;
                            if (((DictionaryFileSpec) spec).role == DictionaryRole.TOKEN) {
                                tokenSpecs.add(spec);
                            }
                        }
                        int languageCapacity = CollectionUtils2.collectionSizeOrDefault(tokenSpecs, 10);
                        ArrayList tokenLanguages = new ArrayList<>(languageCapacity);
                        int tokenCount = tokenSpecs.size();
                        int tokenIndex = 0;
                        while (tokenIndex < tokenCount) {
                            Object spec = tokenSpecs.get(tokenIndex);
                            tokenIndex++;
                            tokenLanguages.add(((DictionaryFileSpec) spec).category);
                        }
                        // Turning the categories into a set first means each category is validated
                        // once, however many token files it received.
                        Iterable distinctLanguages = CollectionUtils.toList(CollectionUtils.toMutableSet(tokenLanguages));
                        // A general compatibility check runs only when something was imported.
                        // Otherwise usableList stays the empty list.
                        if (!finalImportedEntries.isEmpty()) {
                            CompatibilityValidator validator = fragment.compatibilityValidator;
                            if (validator == null) {
                                ObjectEquality.throwUninitialized("compatibilityValidator");
                                throw null;
                            }
                            usableList = fragment.toIssues(validator.check(kotlin.collections.EmptySet.INSTANCE));
                        }
                        ArrayList tokenIssues = new ArrayList<>();
                        // Each category of an imported token file is checked on its own, and the
                        // results are added to the general issues.
                        for (DictionaryCategory language : (Iterable<DictionaryCategory>) distinctLanguages) {
                            CompatibilityValidator validator = fragment.compatibilityValidator;
                            if (validator == null) {
                                ObjectEquality.throwUninitialized("compatibilityValidator");
                                throw null;
                            }
                            kotlin.collections.CollectionsKt.addAll(tokenIssues, ExternalDictionarySettingsFragment.toTokenIssues(validator.validate(language)));
                        }
                        // Issues are combined, then only the first issue for each keyboardId is
                        // kept.
                        ArrayList combinedIssues = CollectionUtils.plus(usableList, tokenIssues);
                        HashSet seenKeyboards = new HashSet<>();
                        ArrayList distinctIssues = new ArrayList<>();
                        int issueCount = combinedIssues.size();
                        int issueIndex = 0;
                        while (issueIndex < issueCount) {
                            Object issue = combinedIssues.get(issueIndex);
                            issueIndex++;
                            if (seenKeyboards.add(((CompatibilityIssue) issue).keyboardId)) {
                                distinctIssues.add(issue);
                            }
                        }
                        // As a single import (kind 7): the imported files are put to use when no dictionary is incompatible.
                        if (distinctIssues.isEmpty()) for (SettingEntry imported : (List<SettingEntry>) importResult.imported) store.enableExternal(imported.key);
                        // Returns the import summary together with the distinct issues, whether or
                        // not the keys were enabled.
                        ZipImportResult zipImportResult = new ZipImportResult(importResult, distinctIssues);
                        return zipImportResult;
                    }
                case 7:
                    {
                        // Stage 7 imports one file from the Uri in argument as the DictionaryKey
                        // in payload. tokenReport starts as CompatibleMarker so non-token imports
                        // add no token issues.
                        Object tokenReport = CompatibleMarker.INSTANCE;
                        DictionaryKey key = (DictionaryKey) this.payload;
                        ViewHelpers.throwIfFailed(result);
                        ExternalDictionarySettingsFragment fragment = (ExternalDictionarySettingsFragment) this.holder;
                        DictionaryOverrideStore store = fragment.store;
                        if (store == null) {
                            ObjectEquality.throwUninitialized("store");
                            throw null;
                        }
                        Uri uri = (Uri) this.argument;
                        // Uses the store's display-name lookup, falling back to the enum name of
                        // the key when that returns null.
                        String fileName = (String) store.displayName.invoke(uri);
                        if (fileName == null) {
                            fileName = key.name();
                        }
                        InputStream inputStream = (InputStream) store.openStream.invoke(uri);
                        ValidationResult2 validation;
                        // A stream that cannot be opened becomes an INVALID result instead of an
                        // exception, so the caller gets one result type for both cases.
                        if (inputStream == null) {
                            ValidationStatus invalid = ValidationStatus.INVALID;
                            validation = new ValidationResult2(invalid, "Could not open selected file");
                        } else {
                            try {
                                validation = store.validate(key, inputStream, fileName);
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    StreamUtils.closeFinally(inputStream, e);
                                }
                            }
                            // On success the stream is closed here. On a validation exception it
                            // is closed with the cause attached before rethrowing.
                            inputStream.close();
                        }
                        ValidationStatus status = validation.status;
                        DictionaryFileSpec spec = CategoryRegistry.specOf(key);
                        ValidationStatus valid = ValidationStatus.VALID;
                        Object report;
                        // The compatibility check runs only for valid files. Invalid ones report
                        // CompatibleMarker, so they carry no compatibility issues, only their
                        // validation message.
                        if (status == valid) {
                            CompatibilityValidator validator = fragment.compatibilityValidator;
                            if (validator == null) {
                                ObjectEquality.throwUninitialized("compatibilityValidator");
                                throw null;
                            }
                            report = validator.check(kotlin.collections.EmptySet.INSTANCE);
                        } else {
                            report = tokenReport;
                        }
                        // Token files also get the per-category validation for their spec's
                        // category.
                        if (status == valid && spec.role == DictionaryRole.TOKEN) {
                            CompatibilityValidator validator = fragment.compatibilityValidator;
                            if (validator == null) {
                                ObjectEquality.throwUninitialized("compatibilityValidator");
                                throw null;
                            }
                            tokenReport = validator.validate(spec.category);
                        }
                        // Issues from both reports are combined and then reduced to one per
                        // keyboardId, as in the ZIP import.
                        ArrayList combinedIssues = CollectionUtils.plus(fragment.toIssues(report), ExternalDictionarySettingsFragment.toTokenIssues(tokenReport));
                        HashSet seenKeyboards = new HashSet<>();
                        ArrayList distinctIssues = new ArrayList<>();
                        int issueCount = combinedIssues.size();
                        while (i < issueCount) {
                            Object issue = combinedIssues.get(i);
                            i++;
                            if (seenKeyboards.add(((CompatibilityIssue) issue).keyboardId)) {
                                distinctIssues.add(issue);
                            }
                        }
                        // A valid file with no incompatible dictionaries is put to use.
                        if (status == valid && distinctIssues.isEmpty()) store.enableExternal(key);
                        // Returns the validation outcome with the distinct issues, so the caller
                        // can show both.
                        return new ImportResult(validation, distinctIssues);
                    }
                case 8:
                    // Stage 8 renders the handwriting strokes in holder to the File in argument.
                    return renderHandwritingImage(result);
                case 9:
                    {
                        // Stage 9 resolves the path in payload and returns it as a canonical File
                        // only when it sits in the media directory of the panel in argument. It
                        // returns null otherwise.
                        CoroutineScope scope = (CoroutineScope) this.holder;
                        ViewHelpers.throwIfFailed(result);
                        String path = (String) this.payload;
                        File file = new File(path);
                        GemmaMediaPanel gemmaMediaPanel = (GemmaMediaPanel) this.argument;
                        Object canonicalDir;
                        // Canonicalization resolves ".." and links before the parent comparison.
                        // "<dir>/sub/../m.bin" is accepted as a child of <dir>, while
                        // "<dir>/sub/m.bin" is rejected because its parent is sub.
                        try {
                            canonicalDir = gemmaMediaPanel.getMediaDir().getCanonicalFile();
                        } catch (Throwable e) {
                            canonicalDir = new Failure(e);
                        }
                        // Errors from getCanonicalFile are absorbed into Failure and become null,
                        // which makes the check return null instead of throwing.
                        File modelDir = (File) (canonicalDir instanceof Failure ? null : canonicalDir);
                        Object canonicalFile;
                        try {
                            canonicalFile = file.getCanonicalFile();
                        } catch (Throwable e) {
                            canonicalFile = new Failure(e);
                        }
                        File modelFile = (File) (canonicalFile instanceof Failure ? null : canonicalFile);
                        // Accept only a non-empty file placed directly in the model directory
                        return modelFile != null && modelDir != null && ObjectEquality.areEqual(modelFile.getParentFile(), modelDir) && modelFile.isFile()
                                && modelFile.length() > 0L ? modelFile : missing;
                    }
                case 10:
                    // Stage 10 imports the Gemma model at the Uri in argument into the store in
                    // payload.
                    return importGemmaModel(result);
                case 11:
                    {
                        // Stage 11 decides how the cursor can move towards the Side in payload in
                        // the InputConnection in argument. It returns a CollapseAtAction,
                        // HAS_SELECTION, CAN_MOVE or AT_BOUNDARY.
                        Side left = Side.Left;
                        ViewHelpers.throwIfFailed(result);
                        InputConnection inputConnection = (InputConnection) this.argument;
                        Side side = (Side) this.payload;
                        SideHolder canMove = SideHolder.CAN_MOVE;
                        SideHolder atBoundary = SideHolder.AT_BOUNDARY;
                        Object extractedResult;
                        try {
                            // Each InputConnection call is wrapped so an exception counts the same
                            // as a null answer and moves on to the next, weaker probe.
                            extractedResult = inputConnection.getExtractedText(new ExtractedTextRequest(), 0);
                        } catch (Throwable e) {
                            extractedResult = new Failure(e);
                        }
                        ExtractedText extracted = (ExtractedText) (extractedResult instanceof Failure ? null : extractedResult);
                        Integer textLength;
                        CharSequence content;
                        if (extracted != null && (content = extracted.text) != null) {
                            textLength = content.length();
                        } else {
                            textLength = null;
                        }
                        // The extracted text is trusted only when it is full text
                        // (partialStartOffset is -1 for full text in ExtractedText) and both
                        // selection ends lie within 0..length.
                        if (extracted != null && textLength != null && extracted.partialStartOffset < 0) {
                            int selectionStart = extracted.selectionStart;
                            if (selectionStart >= 0 && selectionStart <= textLength.intValue()) {
                                int selectionEnd = extracted.selectionEnd;
                                if (selectionEnd >= 0 && selectionEnd <= textLength.intValue()) {
                                    int start = extracted.selectionStart;
                                    int end = extracted.selectionEnd;
                                    // A real selection collapses to its left or right edge in
                                    // absolute document terms. With startOffset 10 and selection
                                    // 3..7, Left gives 13 and Right gives 17.
                                    if (start != end && extracted.startOffset >= 0) {
                                        int offset = side == left ? Math.min(start, end)
                                                : Math.max(start, end);
                                        int position = extracted.startOffset + offset;
                                        return new CollapseAtAction(position);
                                    }
                                    // A bare cursor is at the boundary when it is at 0 going left
                                    // or at the text length going right. Otherwise it can move.
                                    if (start == end) {
                                        if (side == left ? start == 0 : end == textLength.intValue()) {
                                            return atBoundary;
                                        }
                                        return canMove;
                                    }
                                }
                            }
                        }
                        // Reached when extraction failed, was partial, was out of range, or had a
                        // selection with a negative startOffset. Any non-empty selected text then
                        // means HAS_SELECTION.
                        Object selectedResult;
                        try {
                            selectedResult = inputConnection.getSelectedText(0);
                        } catch (Throwable e) {
                            selectedResult = new Failure(e);
                        }
                        CharSequence selection = (CharSequence) (selectedResult instanceof Failure ? null : selectedResult);
                        if (selection != null && selection.length() != 0) {
                            return SideHolder.HAS_SELECTION;
                        }
                        // Last probe: one character before or after the cursor, depending on side.
                        // Any character means CAN_MOVE, and null or empty means AT_BOUNDARY.
                        Object adjacentResult;
                        try {
                            if (side == left) {
                                adjacentResult = inputConnection.getTextBeforeCursor(1, 0);
                            } else {
                                adjacentResult = inputConnection.getTextAfterCursor(1, 0);
                            }
                        } catch (Throwable e) {
                            adjacentResult = new Failure(e);
                        }
                        CharSequence adjacent = (CharSequence) (!(adjacentResult instanceof Failure) ? adjacentResult
                                : missing);
                        if (adjacent != null && adjacent.length() != 0) {
                            return canMove;
                        }
                        return atBoundary;
                    }
                case 12:
                    // Stage 12 saves the Bitmap in payload as the clipboard image in the cache of
                    // the service in argument.
                    return saveClipboardImage(result);
                case 13:
                    // Stage 13 returns candidates, or an empty list on database or I/O errors.
                    return lookupCandidates(result);
                case 14:
                    {
                        // Stage 14 checks the KeyboardPopupRequest in argument against the service
                        // in holder. If the popup is blocked, it is dismissed, logged, and a
                        // localized notice is shown.
                        ViewHelpers.throwIfFailed(result);
                        IMEService service = (IMEService) this.holder;
                        KeyboardPopupRequest request = (KeyboardPopupRequest) this.argument;
                        if (service.isPopupBlocked(request)) {
                            service.dismissPopup();
                            Object[] args = new Object[0];
                            Logger2.warn(args);
                            String message = service.getString(R.string.ime_popup_unavailable);
                            service.showMessage(message);
                        }
                        return UnitValue.INSTANCE;
                    }
                case 15:
                    // Stage 15 compares text state, see isStateChanged.
                    return isStateChanged(result);
                case 16:
                    // Stage 16 starts the IME startup coroutines and returns at once.
                    return launchStartupJobs(result);
                default:
                    {
                        // The default stage, 17, writes the text in payload to the Uri in
                        // argument, using the context of the macro fragment in holder.
                        ViewHelpers.throwIfFailed(result);
                        OutputStream outStream = ((TextMacroFragment) this.holder).requireContext().getContentResolver()
                                .openOutputStream((Uri) this.argument, "wt");
                        Charset charset = kotlin.text.Charsets.UTF_8;
                        OutputStreamWriter writer = new OutputStreamWriter(outStream, charset);
                        // Buffered with 8192 characters, so nothing reaches the stream until
                        // close, which flushes the buffer and closes the writer chain down to
                        // outStream.
                        BufferedWriter writer2 = new BufferedWriter(writer, 8192);
                        String text = (String) this.payload;
                        try {
                            writer2.write(text);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                StreamUtils.closeFinally(writer2, e);
                            }
                        }
                        // Closing here also flushes. A failure during write closes the writer with
                        // the cause attached before rethrowing instead.
                        writer2.close();
                        return UnitValue.INSTANCE;
                    }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * holder is left null and is set by the create() branch that uses this constructor, for stages
     * 4, 5, 12, 15 and 16.
     */
    public SuspendTask2(Object argument, Object payload, Continuation continuation, byte stage) {
        super(2, continuation);
        this.stage = stage;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Stage comes first and payload precedes argument. The boolean only tells this overload apart
     * from the others, and holder is set afterwards by create().
     */
    public SuspendTask2(byte stage, Continuation continuation, Object payload, Object argument, boolean unused) {
        super(2, continuation);
        this.stage = stage;
        this.payload = payload;
        this.argument = argument;
    }

    /**
     * Same fields as the first constructor but with payload before argument, and the boolean only
     * selects this overload.
     */
    public SuspendTask2(Object holder, Object payload, Object argument, Continuation continuation, byte stage, boolean unused) {
        super(2, continuation);
        this.stage = stage;
        this.holder = holder;
        this.payload = payload;
        this.argument = argument;
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown unchanged, checked
     * or not. The RuntimeException return type lets callers write throw sneakyThrow(e) so the
     * compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
