/*
 * Bundles several unrelated helpers around four untyped slots, cache, source, buffer and extra,
 * whose contents are fixed by the constructor used. Each method casts the slots to the types it
 * expects, so it works only on an instance built with the matching layout. decode turns a
 * segmented bitmap subtitle sample into media3 cues using the kind-16 readers and decoder state.
 * getHueSamples, getLuminanceMap and getSortedHues lazily compute and cache values that
 * getFraction reads. The kind-19 shared instance schedules and cancels messages for a weakly
 * referenced current record on a main-looper handler. Other layouts track active and added
 * fragments, view models, action-mode wrappers, pager accessibility actions, preference bulk
 * toggles and a codepoint table read into a char array.
 */
package unnamed;

import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.LongSparseArray;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.util.Pools;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.CuesWithTiming;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CollapsiblePreferenceCategory;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;

import kotlin.Pair;
import java.util.function.Consumer;
import androidx.core.view.ViewCompat;
import kotlin.ranges.RangesKt;

/**
 * Implements FrameDecoder through decode, which needs the kind-16 slot layout.
 */
public final class MetadataRepo implements FrameDecoder {

    /**
     * Holds the kind-19 instance that getInstance creates on first use.
     */
    public static MetadataRepo instance;

    /**
     * Leaves every slot null; the lazy getters treat a null cache, buffer or extra as not yet
     * computed.
     */
    public MetadataRepo() {
    }

    /**
     * Chooses the slot layout from the kind byte: 3, 7, 16, 19 and 22 each select their own
     * containers, and any other value gets the pool, map, list and set layout. Slots a branch does
     * not assign stay null; for example kind 3 sets only cache.
     */
    public MetadataRepo(byte kind) {
        switch (kind) {
            case 3:
                cache = new EntryTable();
                return;
            // Kind 7 is the fragment layout: buffer lists added fragments, source maps each
            // fragment's who to its active entry, and cache maps keys to bundles for
            // putOrRemoveBundle.
            case 7:
                buffer = new ArrayList<>();
                source = new HashMap<>();
                cache = new HashMap<>();
                return;
            // Kind 16 is the decode layout: source reads the input, buffer receives inflated
            // bytes, and cache holds palette and bitmap state. The Inflater in extra is created on
            // the first compressed sample.
            case 16:
                source = new ByteReader();
                buffer = new ByteReader();
                cache = new DecoderState();
                return;
            // Kind 19 keeps a plain lock object in source for cancel and restart, and a
            // main-looper Handler in buffer that receives the messages scheduleDelayed posts.
            // cache and extra stay null until records are set.
            case 19:
                this.source = new Object();
                this.buffer = new Handler(Looper.getMainLooper(),
                        new ServiceConnectionHandler(this, (byte) 0));
                return;
            case 22:
                source = new ArrayMap(0);
                buffer = new SparseArray<>();
                cache = new LongSparseArray();
                extra = new ArrayMap(0);
                return;
            // The default layout puts a pool of up to 10 objects in source and an ArrayMap in
            // cache, which visitTopological reads as each node's list of dependencies.
            default:
                source = new Pools.SimplePool(10);
                cache = new ArrayMap(0);
                buffer = new ArrayList<>();
                extra = new HashSet<>();
                return;
        }
    }

    /**
     * Creates the kind-19 instance on the first call and returns that same object on later calls.
     */
    public static MetadataRepo getInstance() {
        if (instance == null) {
            instance = new MetadataRepo((byte) 19);
        }
        return instance;
    }

    /**
     * Parses bArr from offset i for i2 bytes and hands exactly one CuesWithTiming to consumer,
     * holding zero or more cues. options is never read.
     */
    @Override
    public void decode(byte[] bArr, int i, int i2,
                       androidx.media3.extractor.text.SubtitleParser.OutputOptions options, Consumer consumer) {
        DecoderState decoderState = (DecoderState) this.cache;
        int[] iArr = decoderState.palette;
        ByteReader bitmapData = decoderState.bitmapData;
        ByteReader reader = (ByteReader) this.source;
        // reset takes the end offset i + i2 as the limit, not the length, so setPosition(i) starts
        // at the first byte of the sample; for example, i = 10 and i2 = 50 read bytes 10 to 59.
        reader.reset(i + i2, bArr);
        reader.setPosition(i);
        ByteReader inflated = (ByteReader) this.buffer;
        // Data starting with 0x78 is zlib-compressed and gets inflated first
        if (reader.bytesLeft() > 0 && (reader.data[reader.position] & 255) == 120 && PlatformUtil.inflate(reader, inflated, (Inflater) this.extra != null ? (Inflater) this.extra : (Inflater) (this.extra = new Inflater()))) {
            // Switches the reader onto the inflated bytes. If the first byte differs or inflation
            // fails, the original bytes are parsed unchanged, and the Inflater in extra is reused
            // across calls.
            reader.reset(inflated.limit, inflated.data);
        }
        // All segment state is cleared before parsing, so a display set split across two decode
        // calls is never joined; each call starts with zero sizes and no palette.
        decoderState.planeWidth = 0;
        decoderState.planeHeight = 0;
        decoderState.bitmapX = 0;
        decoderState.bitmapY = 0;
        decoderState.bitmapWidth = 0;
        decoderState.bitmapHeight = 0;
        bitmapData.setLimit(0);
        decoderState.paletteReady = false;
        ArrayList arrayList = new ArrayList();
        // Each segment starts with a 3-byte header, a type byte and a 16-bit length, so fewer than
        // 3 remaining bytes end the loop.
        while (reader.bytesLeft() >= 3) {
            int i3 = reader.limit;
            int readUnsignedByte = reader.readUnsignedByte();
            int readUnsignedShort = reader.readUnsignedShort();
            int i4 = reader.position + readUnsignedShort;
            Cue cue = null;
            // A segment whose declared length runs past the limit moves the reader to the limit,
            // which ends the loop without parsing that segment.
            if (i4 > i3) {
                reader.setPosition(i3);
            } else {
                switch (readUnsignedByte) {
                    case 20:
                        // Palette segment: entries of index, Y, Cr, Cb and alpha
                        if (readUnsignedShort % 5 != 2) {
                            break;
                        } else {
                            // The two skipped bytes are the remainder that length % 5 == 2 allows,
                            // so a length of 2 + 5n leaves exactly n five-byte entries; for
                            // example, length 27 gives 27 / 5 = 5 entries.
                            reader.skipBytes(2);
                            // Palette indices missing from this segment become 0, which is fully
                            // transparent black.
                            Arrays.fill(iArr, 0);
                            int i5 = readUnsignedShort / 5;
                            for (int i6 = 0; i6 < i5; i6++) {
                                int readUnsignedByte2 = reader.readUnsignedByte();
                                int readUnsignedByte3 = reader.readUnsignedByte();
                                int readUnsignedByte4 = reader.readUnsignedByte();
                                int readUnsignedByte5 = reader.readUnsignedByte();
                                int readUnsignedByte6 = reader.readUnsignedByte();
                                double d = readUnsignedByte3;
                                double d2 = readUnsignedByte4 - 128;
                                double d3 = readUnsignedByte5 - 128;
                                // Converts Y, Cr and Cb to RGB with the standard full-range YCbCr
                                // factors, clamps each channel to 0-255 and packs alpha into the
                                // top byte. For example, Y = 128, Cr = Cb = 128 and alpha 255 give
                                // 0xFF808080.
                                iArr[readUnsignedByte2] = (readUnsignedByte6 << 24) | (PlatformUtil.clamp((int) ((1.402d * d2) + d), 0, 255) << 16) | (PlatformUtil.clamp((int) ((d - (0.34414d * d3)) - (d2 * 0.71414d)), 0, 255) << 8) | PlatformUtil.clamp((int) ((d3 * 1.772d) + d), 0, 255);
                            }
                            decoderState.paletteReady = true;
                        }
                        break;
                    case 21:
                        // Bitmap segment, possibly split over several segments
                        if (readUnsignedShort < 4) {
                            break;
                        } else {
                            // Skips three bytes and reads a flag byte whose top bit marks the
                            // first fragment of a bitmap. Only that fragment carries the total
                            // data length, the width and the height.
                            reader.skipBytes(3);
                            boolean z = (reader.readUnsignedByte() & 128) != 0;
                            readUnsignedShort -= 4;
                            if (z) {
                                if (readUnsignedShort < 7) {
                                    break;
                                } else {
                                    // Reads a 24-bit big-endian length that includes the 4 bytes
                                    // of width and height, so the pixel data is readInt - 4 bytes;
                                    // for example, 1004 reserves 1000 bytes.
                                    int readInt = (reader.readUnsignedByte() << 16) | (reader.readUnsignedByte() << 8) | reader.readUnsignedByte();
                                    if (readInt < 4) {
                                        break;
                                    } else {
                                        decoderState.bitmapWidth = reader.readUnsignedShort();
                                        decoderState.bitmapHeight = reader.readUnsignedShort();
                                        bitmapData.setLimit(readInt - 4);
                                        readUnsignedShort -= 7;
                                    }
                                }
                            }
                            int i7 = bitmapData.position;
                            int i8 = bitmapData.limit;
                            // Copies only what still fits between position and limit. Later
                            // fragments continue where the last one stopped, and surplus bytes are
                            // dropped; for example, limit 1000, position 900 and 300 segment bytes
                            // copy 100.
                            if (i7 < i8 && readUnsignedShort > 0) {
                                int min = Math.min(readUnsignedShort, i8 - i7);
                                reader.readBytes(bitmapData.data, i7, min);
                                bitmapData.setPosition(i7 + min);
                            }
                        }
                        break;
                    case 22:
                        // Presentation segment: plane size and bitmap position
                        if (readUnsignedShort < 19) {
                            break;
                        } else {
                            // The 19-byte minimum covers the 2 + 2 bytes of plane size, the 11
                            // skipped bytes and the 2 + 2 bytes of bitmap position.
                            decoderState.planeWidth = reader.readUnsignedShort();
                            decoderState.planeHeight = reader.readUnsignedShort();
                            reader.skipBytes(11);
                            decoderState.bitmapX = reader.readUnsignedShort();
                            decoderState.bitmapY = reader.readUnsignedShort();
                            break;
                        }
                    case 128: {
                        // End segment: builds the cue from the collected state
                        int limit;
                        // Builds a cue only when both sizes are nonzero, the bitmap data arrived
                        // in full (position reached a nonzero limit) and a palette was decoded.
                        // Otherwise the end segment yields no cue.
                        if (decoderState.planeWidth != 0 && decoderState.planeHeight != 0 && decoderState.bitmapWidth != 0 && decoderState.bitmapHeight != 0 && (limit = bitmapData.limit) != 0 && bitmapData.position == limit && decoderState.paletteReady) {
                            bitmapData.setPosition(0);
                            int i9 = decoderState.bitmapWidth * decoderState.bitmapHeight;
                            int[] iArr2 = new int[i9];
                            int i10 = 0;
                            // Run-length encoded palette indices
                            while (i10 < i9) {
                                int readUnsignedByte7 = bitmapData.readUnsignedByte();
                                int next;
                                // A nonzero byte is one pixel of that palette index.
                                if (readUnsignedByte7 != 0) {
                                    next = i10 + 1;
                                    iArr2[i10] = iArr[readUnsignedByte7];
                                } else {
                                    int readUnsignedByte8 = bitmapData.readUnsignedByte();
                                    // A pair of zero bytes adds no pixels; the loop keeps reading
                                    // without advancing the pixel index.
                                    if (readUnsignedByte8 == 0) {
                                        continue;
                                    }
                                    // Bit 6 selects a 14-bit run length made from the low six bits
                                    // plus the next byte; without it the low six bits alone are
                                    // the length. Bit 7 selects a color from a following palette
                                    // index, else entry 0. For example, 0x45 then 0x10 gives a run
                                    // of (5 << 8) | 16 = 1296 in color 0.
                                    int runLength = (readUnsignedByte8 & 64) == 0 ? readUnsignedByte8 & 63 : ((readUnsignedByte8 & 63) << 8) | bitmapData.readUnsignedByte();
                                    int color = (readUnsignedByte8 & 128) == 0 ? iArr[0] : iArr[bitmapData.readUnsignedByte()];
                                    // Clips runs at the pixel count, so a run that is too long
                                    // fills only up to the end of the array.
                                    next = Math.min(runLength + i10, i9);
                                    Arrays.fill(iArr2, i10, next, color);
                                }
                                i10 = next;
                            }
                            Bitmap createBitmap = Bitmap.createBitmap(iArr2, decoderState.bitmapWidth, decoderState.bitmapHeight, Bitmap.Config.ARGB_8888);
                            float f = decoderState.bitmapX;
                            float f2 = decoderState.planeWidth;
                            float f3 = decoderState.bitmapY;
                            float f4 = decoderState.planeHeight;
                            // Expresses position, line, size and height as fractions of the plane,
                            // anchored at the bitmap's start edges; for example, bitmapX 480 on a
                            // 1920-wide plane gives position 0.25.
                            cue = new Cue.Builder().setBitmap(createBitmap).setPosition(f / f2).setPositionAnchor(0).setLine(f3 / f4, 0).setLineAnchor(0).setSize(decoderState.bitmapWidth / f2).setBitmapHeight(decoderState.bitmapHeight / f4).build();
                        }
                        // Clears the state after every end segment, whether or not a cue was
                        // built, so the next display set starts empty.
                        decoderState.planeWidth = 0;
                        decoderState.planeHeight = 0;
                        decoderState.bitmapX = 0;
                        decoderState.bitmapY = 0;
                        decoderState.bitmapWidth = 0;
                        decoderState.bitmapHeight = 0;
                        bitmapData.setLimit(0);
                        decoderState.paletteReady = false;
                        break;
                    }
                }
                // Jumps to the declared segment end however many bytes the case consumed, which
                // also skips unknown segment types.
                reader.setPosition(i4);
            }
            if (cue != null) {
                arrayList.add(cue);
            }
        }
        // Both times are Long.MIN_VALUE + 1, the value media3 uses as its unset time.
        consumer.accept(new CuesWithTiming(arrayList, -9223372036854775807L, -9223372036854775807L));
    }

    /**
     * Computes one value per hue sample plus the base color in source, then caches the map in
     * extra. Later calls return that map even if source has changed.
     */
    public Map getLuminanceMap() {
        if (this.extra != null) {
            return (HashMap) this.extra;
        }
        ArrayList arrayList = new ArrayList(getHueSamples());
        arrayList.add((Interpolation) this.source);
        HashMap hashMap = new HashMap();
        for (Iterator iterator = arrayList.iterator(); iterator.hasNext(); ) {
            Interpolation item = (Interpolation) iterator.next();
            double[] lab = CieConstants.toLab(item.lab);
            // Gets the hue in degrees from the Lab a and b components, wrapped into 0-360; for
            // example, a = 0 and b = -10 give atan2 -90, which becomes 270.
            double hue = Math.toDegrees(Math.atan2(lab[2], lab[1])) % 360.0d;
            if (hue < 0.0d) {
                hue += 360.0d;
            }
            double chroma = Math.pow(Math.hypot(lab[1], lab[2]), 1.07d) * 0.02d;
            double shifted = (hue - 50.0d) % 360.0d;
            if (shifted < 0.0d) {
                shifted += 360.0d;
            }
            // The value is cos(hue - 50 degrees) times the scaled chroma, minus 0.5. A hue of 50
            // gives the full scaled chroma minus 0.5, and a hue of 230 gives its negative minus
            // 0.5.
            hashMap.put(item, Math.cos(Math.toRadians(shifted)) * chroma + -0.5d);
        }
        this.extra = hashMap;
        return hashMap;
    }

    /**
     * Returns the model stored under key if it is a modelClass instance. Otherwise creates one
     * through the factory in buffer with the extras in cache plus the key, stores it and clears
     * any model it replaced. A missing entry is null, which isInstance rejects, so it takes the
     * create path.
     */
    public CloseableStore getOrCreate(KClass modelClass, String key) {
        CloseableStore model;
        synchronized (extra) {
            ResourceRegistry store = (ResourceRegistry) this.source;
            model = (CloseableStore) store.entries.get(key);
            if (modelClass.isInstance(model)) {
                ViewModelProvider.Factory factory = (ViewModelProvider.Factory) this.buffer;
                if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                    // Reattaches the model to the saved state when the factory carries a registry.
                    ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
                }
            } else {
                // Works on a copy, so adding the key leaves the shared base extras in cache
                // unchanged.
                MutableCreationExtras extras = new MutableCreationExtras((CreationExtras) this.cache);
                CreationExtras.Key modelKey = ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY;
                extras.set(modelKey, key);
                ViewModelProvider.Factory factory = (ViewModelProvider.Factory) this.buffer;
                // Falls back to older factory methods that the factory may not implement
                try {
                    model = (CloseableStore) factory.create(JvmClassMappingKt.getJavaClass(modelClass), extras);
                } catch (AbstractMethodError error) {
                    try {
                        Class javaClass = JvmClassMappingKt.getJavaClass(modelClass);
                        model = (CloseableStore) factory.create(javaClass, extras);
                    } catch (AbstractMethodError error2) {
                        Class javaClass = JvmClassMappingKt.getJavaClass(modelClass);
                        model = (CloseableStore) factory.create(javaClass);
                    }
                }
                ResourceRegistry modelStore = (ResourceRegistry) this.source;
                // put returns the model previously stored under the key; a model of the wrong
                // class is replaced here and then cleared.
                CloseableStore previous = (CloseableStore) modelStore.entries.put(key, model);
                if (previous != null) {
                    previous.clear();
                }
            }
        }
        return model;
    }

    /**
     * Builds 361 samples, one per whole degree from 0 to 360 inclusive, at the base color's chroma
     * and tone. Caches them in cache as an unmodifiable list, so 0 and 360 both appear.
     */
    public List getHueSamples() {
        if (this.cache != null) {
            return (List) this.cache;
        }
        ArrayList arrayList = new ArrayList();
        double interpolate = 0.0d;
        while (interpolate <= 360.0d) {
            Interpolation base = (Interpolation) this.source;
            arrayList.add(Interpolation.interpolate(interpolate, base.chroma, base.tone));
            interpolate += 1.0d;
        }
        List unmodifiableList = Collections.unmodifiableList(arrayList);
        this.cache = unmodifiableList;
        return unmodifiableList;
    }

    /**
     * Combines the hue samples and the base color, sorted ascending by their luminance-map value
     * and cached in buffer. The first element therefore has the smallest value and the last the
     * largest.
     */
    public List getSortedHues() {
        if (this.buffer != null) {
            return (ArrayList) this.buffer;
        }
        ArrayList arrayList = new ArrayList(getHueSamples());
        arrayList.add((Interpolation) this.source);
        Collections.sort(arrayList, Comparator.comparing((Object item) -> (Double) getLuminanceMap().get(item), Double::compare));
        this.buffer = arrayList;
        return arrayList;
    }

    /**
     * Places target on a 0-1 scale as (v(target) - min) / (max - min), using the ends of the
     * sorted list; for example, min -1, max 1 and target 0 give 0.5. Returns 0.5 when all values
     * are equal, which avoids dividing by zero.
     */
    public double getFraction(Interpolation target) {
        Map luminanceMap = getLuminanceMap();
        List sortedHues = getSortedHues();
        Interpolation last = (Interpolation) ((ArrayList) sortedHues).get(
                ((ArrayList) getSortedHues()).size() - 1);
        double lastValue = (Double) ((HashMap) luminanceMap).get(last);
        double doubleValue = lastValue - (Double) ((HashMap) getLuminanceMap()).get((Interpolation) ((ArrayList) getSortedHues()).get(0));
        double doubleValue2 = (Double) ((HashMap) getLuminanceMap()).get(target) - (Double) ((HashMap) getLuminanceMap()).get((Interpolation) ((ArrayList) getSortedHues()).get(0));
        return doubleValue == 0.0d ? 0.5d : doubleValue2 / doubleValue;
    }

    /**
     * ownerId -2 never schedules. A positive ownerId is the delay in milliseconds, -1 gives 1500,
     * and 0 or any other negative value gives 2750. Pending messages for the record are removed
     * first, so each record has at most one pending message.
     */
    public void scheduleDelayed(WeakOwnerRef record) {
        if (record.ownerId == -2) {
            return;
        }
        Handler handler = (Handler) this.buffer;
        int i = record.ownerId;
        if (i <= 0) {
            i = record.ownerId == -1 ? 1500 : 2750;
        }
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), i);
    }

    /**
     * Moves the waiting record from extra into the current slot in cache. If its owner has been
     * collected, the current slot is cleared instead; otherwise a what-0 message carrying
     * callback.target is posted to TransientBar.handler.
     */
    public void flush() {
        WeakOwnerRef record = (WeakOwnerRef) this.extra;
        if (record == null) {
            return;
        }
        this.cache = record;
        this.extra = null;
        Callback callback = (Callback) record.owner.get();
        if (callback == null) {
            this.cache = null;
        } else {
            TransientBar.handler.obtainMessage(0, callback.target).sendToTarget();
        }
    }

    /**
     * Stores bundle under str, or removes the entry when bundle is null; either way it returns the
     * bundle previously held for str, or null.
     */
    public Bundle putOrRemoveBundle(String str, Bundle bundle) {
        return bundle != null ? (Bundle) ((HashMap) this.cache).put(str, bundle) : (Bundle) ((HashMap) this.cache).remove(str);
    }

    /**
     * Under the source lock and only for the current record, sets enabled and drops its scheduled
     * message. A second call finds enabled already true and does nothing.
     */
    public void cancel(Callback callback) {
        synchronized (this.source) {
            if (isCurrent(callback)) {
                WeakOwnerRef record = (WeakOwnerRef) this.cache;
                if (!record.enabled) {
                    record.enabled = true;
                    ((Handler) this.buffer).removeCallbacksAndMessages(record);
                }
            }
        }
    }

    /**
     * Reverses cancel under the same lock: when the current record is enabled, it clears the flag
     * and schedules the record again through scheduleDelayed.
     */
    public void restart(Callback callback) {
        synchronized (this.source) {
            if (isCurrent(callback)) {
                WeakOwnerRef record = (WeakOwnerRef) this.cache;
                if (record.enabled) {
                    record.enabled = false;
                    scheduleDelayed(record);
                }
            }
        }
    }

    /**
     * Compares by identity with the weakly held owner. The result is false with no current record,
     * with a null callback, or once the owner is collected, since get then returns null.
     */
    public boolean isCurrent(Callback callback) {
        return this.cache != null && callback != null && ((WeakOwnerRef) this.cache).owner.get() == callback;
    }

    /**
     * Returns false and does nothing when the owner is gone. Otherwise it drops the record's
     * pending messages and sends a what-1 message at once, with i as arg1 rather than as a delay.
     */
    public boolean sendWithDelay(WeakOwnerRef record, int i) {
        Callback callback = (Callback) record.owner.get();
        if (callback == null) {
            return false;
        }
        ((Handler) this.buffer).removeCallbacksAndMessages(record);
        TransientBar.handler.obtainMessage(1, i, 0, callback.target).sendToTarget();
        return true;
    }

    /**
     * Runs a depth-first postorder, appending the dependencies listed in cache before node, so
     * arrayList ends dependency-first; for example, A -> B and B -> C give [C, B, A]. set holds
     * the nodes on the current path, and meeting one again means a cycle.
     */
    public void visitTopological(Object node, ArrayList arrayList, HashSet set) {
        if (!arrayList.contains(node)) {
            if (!set.add(node)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            }
            ArrayList arrayList2 = (ArrayList) ((ArrayMap) this.cache).get(node);
            if (arrayList2 != null) {
                for (Object obj : arrayList2) {
                    visitTopological(obj, arrayList, set);
                }
            }
            set.remove(node);
            arrayList.add(node);
        }
    }

    /**
     * For each toggle pair that flattenPreferences registered, counts the items the predicate in
     * cache accepts and shows count and total in the summary, such as 3 of 5. The check ++i < 0
     * stops counting past Integer.MAX_VALUE.
     */
    public void updateSummary() {
        ArrayList pairs = (ArrayList) this.buffer;
        int size = pairs.size();
        for (int index = 0; index < size; index++) {
            Pair pair = (Pair) pairs.get(index);
            Preference preference = (Preference) pair.component1();
            List list = (List) pair.component2();
            Context context = preference.getContext();
            Function1 predicate = (Function1) this.cache;
            int i;
            if (list != null && list.isEmpty()) {
                i = 0;
            } else {
                Iterator it = list.iterator();
                i = 0;
                while (it.hasNext()) {
                    if ((Boolean) predicate.invoke(it.next()) && ++i < 0) {
                        ArrayUtils.failCountOverflow();
                        throw null;
                    }
                }
            }
            preference.setSummary(context.getString(R.string.classified_group_enabled_count, Integer.valueOf(i), Integer.valueOf(list.size())));
        }
    }

    /**
     * Detaches the view in cache from its parent, finishes the overlay in extra with false, nulls
     * both and resets the state flow in buffer to INITIAL. Null slots are skipped, so a repeated
     * call only resets the state.
     */
    public void clear() {
        View view = (View) this.cache;
        if (view != null) {
            ViewParent parent = view.getParent();
            if ((parent instanceof ViewGroup ? (ViewGroup) parent : null) != null) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        this.cache = null;
        Overlay overlay = (Overlay) this.extra;
        if (overlay != null) {
            overlay.finish(false);
        }
        this.extra = null;
        ((MutableStateFlow) this.buffer).setValue(OverlayState.INITIAL);
    }

    /**
     * Adds each fragment once and marks it added; a fragment already in the list goes to
     * ErrorHelper.reportState instead. Only the add itself holds the list's lock.
     */
    public void addFragment(HostedFragment fragment) {
        if (!((ArrayList) this.buffer).contains(fragment)) {
            synchronized (((ArrayList) this.buffer)) {
                ((ArrayList) this.buffer).add(fragment);
            }
            fragment.added = true;
            return;
        }
        ErrorHelper.reportState(fragment, "Fragment already added: ");
    }

    /**
     * Returns null both for an unknown who and for one whose slot removeActive set to null.
     */
    public HostedFragment getFragment(String str) {
        ActiveEntry entry = (ActiveEntry) ((HashMap) this.source).get(str);
        if (entry != null) {
            return entry.fragment;
        }
        return null;
    }

    /**
     * Checks active entries and, for each fragment whose who differs, searches its host's repo
     * recursively. The first match in HashMap iteration order wins.
     */
    public HostedFragment findFragment(String str) {
        for (ActiveEntry entry : (Collection<ActiveEntry>) ((HashMap) this.source).values()) {
            if (entry != null) {
                HostedFragment fragment = entry.fragment;
                if (!str.equals(fragment.who)) {
                    fragment = fragment.host.repo.findFragment(str);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public ArrayList getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (ActiveEntry entry : (Collection<ActiveEntry>) ((HashMap) this.source).values()) {
            if (entry != null) {
                arrayList.add(entry);
            }
        }
        return arrayList;
    }

    /**
     * Adds null for each nulled slot, so the list size equals the map size.
     */
    public ArrayList getActiveFragmentsWithNulls() {
        ArrayList arrayList = new ArrayList();
        for (ActiveEntry entry : (Collection<ActiveEntry>) ((HashMap) this.source).values()) {
            if (entry != null) {
                arrayList.add(entry.fragment);
            } else {
                arrayList.add(null);
            }
        }
        return arrayList;
    }

    /**
     * Returns the shared immutable empty list when nothing is added. Otherwise it returns a copy
     * taken under the list lock, so callers can iterate while fragments are added.
     */
    public List getAddedFragments() {
        if (((ArrayList) this.buffer).isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList arrayList;
        synchronized (((ArrayList) this.buffer)) {
            arrayList = new ArrayList((ArrayList) this.buffer);
        }
        return arrayList;
    }

    /**
     * Ignores a who that already has a non-null entry. A who whose slot removeActive nulled is
     * filled again. Logging happens only when FragmentManager logging is enabled at verbose level.
     */
    public void addActive(ActiveEntry entry) {
        HostedFragment fragment = entry.fragment;
        String str = fragment.who;
        HashMap hashMap = (HashMap) this.source;
        if (hashMap.get(str) != null) {
            return;
        }
        hashMap.put(fragment.who, entry);
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    /**
     * Removes retained fragments from the registry in extra first. Nulls the slot, rather than
     * removing it, only while it still holds this entry, so a newer entry under the same who is
     * left alone; the log fires only when a non-null value was replaced.
     */
    public void removeActive(ActiveEntry entry) {
        HashMap hashMap = (HashMap) this.source;
        HostedFragment fragment = entry.fragment;
        if (fragment.retained) {
            ((FragmentRegistry) this.extra).removeFragment(fragment);
        }
        if (hashMap.get(fragment.who) == entry && hashMap.put(fragment.who, null) != null && FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * Reuses the wrapper whose mode is the same object; otherwise creates one with the context in
     * cache and keeps it in buffer.
     */
    public ActionModeCallbackAdapter getActionMode(androidx.appcompat.view.ActionMode mode) {
        ArrayList arrayList = (ArrayList) this.buffer;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ActionModeCallbackAdapter adapter = (ActionModeCallbackAdapter) arrayList.get(i);
            if (adapter != null && adapter.mode == mode) {
                return adapter;
            }
        }
        ActionModeCallbackAdapter created = new ActionModeCallbackAdapter((Context) this.cache, mode);
        arrayList.add(created);
        return created;
    }

    /**
     * Wraps each MenuBuilder once and keeps the wrapper in extra, so repeated calls give the
     * callback the same Menu object.
     */
    public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, MenuBuilder em) {
        ActionMode.Callback callback = (ActionMode.Callback) this.source;
        ActionModeCallbackAdapter adapter = getActionMode(mode);
        ArrayMap menuMap = (ArrayMap) this.extra;
        Menu menu = (Menu) menuMap.get(em);
        if (menu == null) {
            menu = new MenuWrapperICS((Context) this.cache, em);
            menuMap.put(em, menu);
        }
        return callback.onCreateActionMode(adapter, menu);
    }

    /**
     * Wraps the clicked item anew on each call; the item must implement SupportMenuItem for the
     * cast to succeed.
     */
    public boolean onMenuItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem menuItem) {
        return ((ActionMode.Callback) this.source).onActionItemClicked(getActionMode(mode), new MenuItemWrapperICS((Context) this.cache, (SupportMenuItem) menuItem));
    }

    /**
     * Removes all four page actions, then adds back only those that can move. Next is added when
     * not on the last page, previous when not on the first; for example, 3 items with page 0
     * current get only next. Nothing is added without an adapter, with zero items or with user
     * input disabled.
     */
    public void updateAccessibility() {
        ViewPager2 viewPager2 = (ViewPager2) this.extra;
        int i = android.R.id.accessibilityActionPageLeft;
        AccessibilityViewCommand nextCommand = (AccessibilityViewCommand) this.source;
        AccessibilityViewCommand previousCommand = (AccessibilityViewCommand) this.buffer;
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageLeft);
        ButtonTintHelper.setEnabledFlag(0, viewPager2);
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageRight);
        ButtonTintHelper.setEnabledFlag(0, viewPager2);
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageUp);
        ButtonTintHelper.setEnabledFlag(0, viewPager2);
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageDown);
        ButtonTintHelper.setEnabledFlag(0, viewPager2);
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount == 0 || !viewPager2.isUserInputEnabled()) {
            return;
        }
        if (viewPager2.getOrientation() == 0) {
            boolean z = false;
            // Page directions are mirrored for right-to-left layouts
            if (viewPager2.getLayoutDirection() == 1) {
                z = true;
            }
            // Left-to-right pagers use page right for next and page left for previous, and
            // right-to-left pagers swap them.
            int i2 = z ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
            if (z) {
                i = android.R.id.accessibilityActionPageRight;
            }
            if (viewPager2.getCurrentItem() < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(i2, (String) null), null, nextCommand);
            }
            if (viewPager2.getCurrentItem() > 0) {
                ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(i, (String) null), null, previousCommand);
                return;
            }
            return;
        }
        // Vertical pagers use page down for next and page up for previous.
        if (viewPager2.getCurrentItem() < itemCount - 1) {
            ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageDown, (String) null), null, nextCommand);
        }
        if (viewPager2.getCurrentItem() > 0) {
            ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageUp, (String) null), null, previousCommand);
        }
    }

    /**
     * Holds what the constructor put here, for example decoder state, the hue sample list, the
     * current record, base extras or a menu popup.
     */
    public Object cache;
    /**
     * Holds what the constructor put here, for example the input reader, the base color, the lock
     * object, the active-entry map or the metadata table.
     */
    public Object source;
    /**
     * Holds what the constructor put here, for example the inflate target, the sorted hues, the
     * handler, the added list or the toggle pairs.
     */
    public Object buffer;
    /**
     * Holds what the constructor put here, for example the Inflater, the luminance map, the
     * waiting record, the getOrCreate lock or the menu wrapper map.
     */
    public Object extra;
    /** The ripple settings of a liquid ripple view's state (no-argument constructor). */
    public Object dataset;

    /**
     * Keeps the typeface in extra and the metadata table in source, then writes each entry's
     * codepoint into the char array in buffer and inserts the entry into an EntryCache of capacity
     * 1024 in cache.
     */
    public MetadataRepo(Typeface string, EmptyState2 emptyState) {
        extra = string;
        source = emptyState;
        cache = new EntryCache(1024);
        // Length of the metadata vector, read twice as the flatbuffer table is walked
        int listOffset = emptyState.fieldOffset(6);
        int count;
        if (listOffset != 0) {
            int pos = listOffset + emptyState.bufferPos;
            int vector = ((ByteBuffer) emptyState.buffer).getInt(pos) + pos;
            count = ((ByteBuffer) emptyState.buffer).getInt(vector);
        } else {
            count = 0;
        }
        // Reserves two chars per entry so a codepoint fits even as a surrogate pair. For example,
        // 10 entries give 20 chars, and a codepoint below 0x10000 fills one char and leaves its
        // second slot 0.
        buffer = new char[count * 2];
        int listOffset2 = emptyState.fieldOffset(6);
        int entryCount;
        if (listOffset2 != 0) {
            int pos = listOffset2 + emptyState.bufferPos;
            int vector = ((ByteBuffer) emptyState.buffer).getInt(pos) + pos;
            entryCount = ((ByteBuffer) emptyState.buffer).getInt(vector);
        } else {
            entryCount = 0;
        }
        for (int i = 0; i < entryCount; i++) {
            SpanOptions options = new SpanOptions(this, i);
            IndexedIteratorBase entry = options.getTable();
            int codepointOffset = entry.fieldOffset(4);
            // An entry without the codepoint field writes codepoint 0.
            Character.toChars(codepointOffset != 0 ? ((ByteBuffer) entry.buffer).getInt(codepointOffset + entry.bufferPos) : 0, (char[]) this.buffer, i * 2);
            IndexedIteratorBase lengthEntry = options.getTable();
            int lengthOffset = lengthEntry.fieldOffset(16);
            int length;
            if (lengthOffset != 0) {
                int pos = lengthOffset + lengthEntry.bufferPos;
                int vector = ((ByteBuffer) lengthEntry.buffer).getInt(pos) + pos;
                length = ((ByteBuffer) lengthEntry.buffer).getInt(vector);
            } else {
                length = 0;
            }
            // Passes the positive-length condition and its message to checkArgument.
            CompatUtils.checkArgument("invalid metadata codepoint length", length > 0);
            EntryCache entryCache = (EntryCache) this.cache;
            IndexedIteratorBase insertEntry = options.getTable();
            int insertOffset = insertEntry.fieldOffset(16);
            int insertLength;
            if (insertOffset != 0) {
                int pos = insertOffset + insertEntry.bufferPos;
                int vector = ((ByteBuffer) insertEntry.buffer).getInt(pos) + pos;
                insertLength = ((ByteBuffer) insertEntry.buffer).getInt(vector);
            } else {
                insertLength = 0;
            }
            // Passes the last index, length - 1, as the end bound; for example, length 3 gives 0
            // to 2.
            entryCache.insert(options, 0, insertLength - 1);
        }
    }

    /**
     * Walks group recursively and collects, in preference order, the category of each leaf whose
     * key appears in categories; nested groups add their children's results. Each non-empty
     * collapsible group also gets a toggle preference, registered in repo.buffer so updateSummary
     * can count its items.
     */
    public static final ArrayList flattenPreferences(MetadataRepo repo, LinkedHashMap categories, PreferenceGroup group) {
        IntRange range = RangesKt.until(0, group.getPreferenceCount());
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while (iterator.hasNext()) {
            arrayList.add(group.getPreference(((IntIterator) iterator).nextInt()));
        }
        ArrayList arrayList2 = new ArrayList();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Preference preference = (Preference) arrayList.get(i);
            List arrayList3;
            if (preference instanceof PreferenceGroup) {
                arrayList3 = flattenPreferences(repo, categories, (PreferenceGroup) preference);
            } else {
                // A leaf with no entry in categories adds nothing.
                ClassifiedCategory category = (ClassifiedCategory) categories.get(preference.getKey());
                arrayList3 = ArrayUtils.singletonOrEmpty(category != null ? category.category : null);
            }
            CollectionAppender.appendAll(arrayList2, arrayList3);
        }
        // Collapsible groups get an extra preference that toggles all their items
        if ((group instanceof CollapsiblePreferenceCategory) && !arrayList2.isEmpty()) {
            Preference preference3;
            CollapsiblePreferenceCategory collapsible = (CollapsiblePreferenceCategory) group;
            Preference preference2 = new Preference(collapsible.getContext(), null);
            preference2.setKey(collapsible.getKey() + "_bulk_toggle");
            preference2.setTitle(preference2.getContext().getString(R.string.classified_group_bulk_title));
            preference2.setPersistent(false);
            preference2.setIconSpaceReserved(false);
            preference3 = preference2;
            // Order -1 sorts the toggle ahead of items with nonnegative orders.
            preference3.setOrder(-1);
            preference3.setOnPreferenceClickListener(new PreferenceCallbacks(preference3, group, repo, arrayList2, (byte) 0));
            group.addPreference(preference3);
            ContextHelper.setShown(preference3, true);
            ((ArrayList) repo.buffer).add(new Pair(preference3, arrayList2));
        }
        return arrayList2;
    }

    /**
     * Stores the four values in the slots exactly as given.
     */
    public MetadataRepo(Object source, Object buffer, Object cache, Object extra) {
        this.source = source;
        this.buffer = buffer;
        this.cache = cache;
        this.extra = extra;
    }

    /**
     * Sets up the layout getOrCreate reads: the store in source, the factory in buffer and the
     * base extras in cache.
     */
    public MetadataRepo(ResourceRegistry store, ViewModelProvider.Factory factory, CreationExtras extras) {
        this.source = store;
        this.buffer = factory;
        this.cache = extras;
        // The lock object in extra guards every getOrCreate call on this instance.
        extra = new Object();
    }

    /**
     * The group argument is not stored; the four views go to source, buffer, cache and extra in
     * that order.
     */
    public MetadataRepo(ViewGroup group, View view, View view1, RecyclerView view2, View view3) {
        source = view;
        buffer = view1;
        cache = view2;
        extra = view3;
    }

    /**
     * Keeps the anchor in buffer, a MenuBuilder with a callback bridge in source, and a popup
     * helper for that menu in cache. The popup is anchored to anchor and uses popupMenuStyle with
     * gravity 0.
     */
    public MetadataRepo(Context context, View anchor) {
        this.buffer = anchor;
        MenuBuilder menu = new MenuBuilder(context);
        source = menu;
        menu.setCallback(new MenuCallbackBridge(this, (byte) 6));
        MenuPopupHelper popup = new MenuPopupHelper(context, menu, anchor, false, R.attr.popupMenuStyle, 0);
        cache = popup;
        popup.setGravity(0);
        popup.setOnDismissListener(new PopupDismissListener2());
    }

    /**
     * Copies values into an unmodifiable list so later changes to the caller's list do not show
     * through; null becomes an empty list.
     */
    public MetadataRepo(List values, ValueHolder first, ValueHolder second, ValueHolder third) {
        List list;
        if (values != null) {
            list = Collections.unmodifiableList(new ArrayList(values));
        } else {
            list = Collections.emptyList();
        }
        this.source = list;
        this.buffer = first;
        this.cache = second;
        this.extra = third;
    }
}
