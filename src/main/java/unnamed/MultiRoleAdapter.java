/*
 * Gathers many unrelated helpers behind one class that stores a byte kind and two Object slots,
 * first and second; each constructor chooses what goes in the slots, and each method casts them to
 * the types it needs. The roles include a per-country table of initial bitrate estimates, choosing
 * how to construct instances of a JSON type, evaluating decimal expression trees, storing text
 * drafts in SharedPreferences, creating media codecs and renderers, wrapping editor input for
 * emoji support and opening Room database connections under a lock. State is shared only within
 * one role: a constructor fills the slots, and that role's methods read or update them, as
 * tryBlock and unblock2 share a counter and addIfValid and clear2 share a candidate list. A method
 * called on an instance built for another role generally fails with a ClassCastException or
 * NullPointerException, while the static helpers need no instance at all. Outside the
 * constructors, only loadAttributes and toString read kind.
 */
package unnamed;

import androidx.room.RoomDatabase.JournalMode;

import androidx.room.DatabaseConfiguration;
import androidx.room.BaseRoomConnectionManager;
import androidx.sqlite.SQLiteConnection;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import androidx.appcompat.view.menu.MenuBuilder;

import androidx.cardview.widget.CardView;
import androidx.collection.ArrayMap;
import androidx.emoji2.text.EmojiCompat;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.ReflectionAccessFilterHelper;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.obvino.custom_keyboard.data.CircularFlickDirection;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_angle.CircularFlickSettingsFragment;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.Set;
import java.util.concurrent.Executor;
import android.view.View;
import android.view.Window;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.Charsets;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.media3.common.util.Assertions;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.view.ViewPropertyAnimatorCompat;
import android.view.inputmethod.InputConnectionWrapper;
import androidx.core.view.ViewCompat;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.AudioProcessorChain;
import androidx.media3.common.audio.SonicAudioProcessor;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.DefaultAudioOffloadSupportProvider;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor;
import androidx.media3.exoplayer.image.ImageDecoder;
import androidx.media3.exoplayer.image.ImageRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.metadata.MetadataRenderer;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.spherical.CameraMotionRenderer;
import com.google.common.collect.ImmutableList;

/**
 * Implements five unrelated interfaces, so one instance can be handed out as a codec interceptor,
 * a lookup, a chip-group listener, a flow or a provider source. Only the interface matching the
 * constructor that built the instance has usable slots behind it.
 */
public class MultiRoleAdapter implements Interceptor, DictionaryLookup, ChipGroup.OnCheckedStateChangeListener, Flow, ProviderSource {
    /**
     * Two attribute ids read in the kind 0 branch of loadAttributes: index 0 of the obtained array
     * gives the indeterminate drawable and index 1 the progress drawable. The order of this array
     * therefore fixes the indices later passed to getDrawable.
     */
    public static final int[] progressDrawableAttrs = {16843067, 16843068};

    /**
     * Role tag set once by every constructor. loadAttributes distinguishes 0 from all other values
     * and toString singles out 17; the other methods ignore it and rely on what the slots hold.
     */
    public final byte kind;

    /**
     * First role slot. Depending on the constructor it holds, for example, an application Context,
     * a MutableStateFlow, an AtomicInteger block counter, a preferences key prefix, a wrapped
     * DictionaryLookup or nothing at all.
     */
    public Object first;

    /**
     * Second role slot. It holds, for example, the bitrate HashMap, the candidate ArrayList, a
     * SharedPreferences file, an AtomicBoolean flag, a MathContext or a connection manager; each
     * method casts it to what its role expects.
     */
    public Object second;

    /**
     * Chooses one of three roles from kind. 24 pairs the application context with a ContentWrapper
     * for getProvider, 26 pairs the service itself with the default codec selector for
     * createRenderers, and every other value builds the map from network-type key to initial
     * bitrate estimate.
     */
    public MultiRoleAdapter(IMEService service, byte kind) {
        this.kind = kind;
        // Starts at 28 because the "BO" label below breaks without assigning, so that country's
        // row number comes from this starting value. Kinds 24 and 26 never read it.
        int i = 28;
        switch (kind) {
            case 24: {
                // The wrapper is later asked by getProvider for the upstream provider that is
                // wrapped in a DefaultDataSource.
                ContentWrapper wrapper = new ContentWrapper((byte) 28);
                this.first = service.getApplicationContext();
                this.second = wrapper;
                return;
            }
            case 26:
                this.first = service;
                this.second = MediaCodecSelector.DEFAULT;
                return;
            default: {
                this.first = service.getApplicationContext();
                int sdk = AndroidUtil.SDK_INT;
                // Country from the network, falling back to the default locale
                TelephonyManager telephonyManager = (TelephonyManager) service.getSystemService("phone");
                String networkCountryIso;
                String countryCode;
                // TextUtils.isEmpty treats both null and "" as empty, so a device with no
                // telephony service or no reported network country takes the locale branch. Both
                // branches upper-case the code so it can match the upper-case labels in the switch
                // below.
                if (telephonyManager != null
                        && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                    countryCode = StringUtils.toUpperInvariant(networkCountryIso);
                } else {
                    countryCode = StringUtils.toUpperInvariant(Locale.getDefault().getCountry());
                }
                ImmutableList wifiTable = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI;
                // Maps the two-letter code to a row number from 0 to 238, numbered in the
                // alphabetical order of the labels. Any code not listed, including an empty locale
                // country, gives -1; that selects the default row of all 2s in the next switch.
                switch (countryCode) {
                    case "AD": i = 0; break;
                    case "AE": i = 1; break;
                    case "AF": i = 2; break;
                    case "AG": i = 3; break;
                    case "AI": i = 4; break;
                    case "AL": i = 5; break;
                    case "AM": i = 6; break;
                    case "AO": i = 7; break;
                    case "AQ": i = 8; break;
                    case "AR": i = 9; break;
                    case "AS": i = 10; break;
                    case "AT": i = 11; break;
                    case "AU": i = 12; break;
                    case "AW": i = 13; break;
                    case "AX": i = 14; break;
                    case "AZ": i = 15; break;
                    case "BA": i = 16; break;
                    case "BB": i = 17; break;
                    case "BD": i = 18; break;
                    case "BE": i = 19; break;
                    case "BF": i = 20; break;
                    case "BG": i = 21; break;
                    case "BH": i = 22; break;
                    case "BI": i = 23; break;
                    case "BJ": i = 24; break;
                    case "BL": i = 25; break;
                    case "BM": i = 26; break;
                    case "BN": i = 27; break;
                    // Keeps the starting value 28, which fits the alphabetical numbering between
                    // "BN" at 27 and "BQ" at 29.
                    case "BO": break;
                    case "BQ": i = 29; break;
                    case "BR": i = 30; break;
                    case "BS": i = 31; break;
                    case "BT": i = 32; break;
                    case "BW": i = 33; break;
                    case "BY": i = 34; break;
                    case "BZ": i = 35; break;
                    case "CA": i = 36; break;
                    case "CD": i = 37; break;
                    case "CF": i = 38; break;
                    case "CG": i = 39; break;
                    case "CH": i = 40; break;
                    case "CI": i = 41; break;
                    case "CK": i = 42; break;
                    case "CL": i = 43; break;
                    case "CM": i = 44; break;
                    case "CN": i = 45; break;
                    case "CO": i = 46; break;
                    case "CR": i = 47; break;
                    case "CU": i = 48; break;
                    case "CV": i = 49; break;
                    case "CW": i = 50; break;
                    case "CX": i = 51; break;
                    case "CY": i = 52; break;
                    case "CZ": i = 53; break;
                    case "DE": i = 54; break;
                    case "DJ": i = 55; break;
                    case "DK": i = 56; break;
                    case "DM": i = 57; break;
                    case "DO": i = 58; break;
                    case "DZ": i = 59; break;
                    case "EC": i = 60; break;
                    case "EE": i = 61; break;
                    case "EG": i = 62; break;
                    case "ER": i = 63; break;
                    case "ES": i = 64; break;
                    case "ET": i = 65; break;
                    case "FI": i = 66; break;
                    case "FJ": i = 67; break;
                    case "FK": i = 68; break;
                    case "FM": i = 69; break;
                    case "FO": i = 70; break;
                    case "FR": i = 71; break;
                    case "GA": i = 72; break;
                    case "GB": i = 73; break;
                    case "GD": i = 74; break;
                    case "GE": i = 75; break;
                    case "GF": i = 76; break;
                    case "GG": i = 77; break;
                    case "GH": i = 78; break;
                    case "GI": i = 79; break;
                    case "GL": i = 80; break;
                    case "GM": i = 81; break;
                    case "GN": i = 82; break;
                    case "GP": i = 83; break;
                    case "GQ": i = 84; break;
                    case "GR": i = 85; break;
                    case "GT": i = 86; break;
                    case "GU": i = 87; break;
                    case "GW": i = 88; break;
                    case "GY": i = 89; break;
                    case "HK": i = 90; break;
                    case "HR": i = 91; break;
                    case "HT": i = 92; break;
                    case "HU": i = 93; break;
                    case "ID": i = 94; break;
                    case "IE": i = 95; break;
                    case "IL": i = 96; break;
                    case "IM": i = 97; break;
                    case "IN": i = 98; break;
                    case "IO": i = 99; break;
                    case "IQ": i = 100; break;
                    case "IR": i = 101; break;
                    case "IS": i = 102; break;
                    case "IT": i = 103; break;
                    case "JE": i = 104; break;
                    case "JM": i = 105; break;
                    case "JO": i = 106; break;
                    case "JP": i = 107; break;
                    case "KE": i = 108; break;
                    case "KG": i = 109; break;
                    case "KH": i = 110; break;
                    case "KI": i = 111; break;
                    case "KM": i = 112; break;
                    case "KN": i = 113; break;
                    case "KR": i = 114; break;
                    case "KW": i = 115; break;
                    case "KY": i = 116; break;
                    case "KZ": i = 117; break;
                    case "LA": i = 118; break;
                    case "LB": i = 119; break;
                    case "LC": i = 120; break;
                    case "LI": i = 121; break;
                    case "LK": i = 122; break;
                    case "LR": i = 123; break;
                    case "LS": i = 124; break;
                    case "LT": i = 125; break;
                    case "LU": i = 126; break;
                    case "LV": i = 127; break;
                    case "LY": i = 128; break;
                    case "MA": i = 129; break;
                    case "MC": i = 130; break;
                    case "MD": i = 131; break;
                    case "ME": i = 132; break;
                    case "MF": i = 133; break;
                    case "MG": i = 134; break;
                    case "MH": i = 135; break;
                    case "MK": i = 136; break;
                    case "ML": i = 137; break;
                    case "MM": i = 138; break;
                    case "MN": i = 139; break;
                    case "MO": i = 140; break;
                    case "MP": i = 141; break;
                    case "MQ": i = 142; break;
                    case "MR": i = 143; break;
                    case "MS": i = 144; break;
                    case "MT": i = 145; break;
                    case "MU": i = 146; break;
                    case "MV": i = 147; break;
                    case "MW": i = 148; break;
                    case "MX": i = 149; break;
                    case "MY": i = 150; break;
                    case "MZ": i = 151; break;
                    case "NA": i = 152; break;
                    case "NC": i = 153; break;
                    case "NE": i = 154; break;
                    case "NF": i = 155; break;
                    case "NG": i = 156; break;
                    case "NI": i = 157; break;
                    case "NL": i = 158; break;
                    case "NO": i = 159; break;
                    case "NP": i = 160; break;
                    case "NR": i = 161; break;
                    case "NU": i = 162; break;
                    case "NZ": i = 163; break;
                    case "OM": i = 164; break;
                    case "PA": i = 165; break;
                    case "PE": i = 166; break;
                    case "PF": i = 167; break;
                    case "PG": i = 168; break;
                    case "PH": i = 169; break;
                    case "PK": i = 170; break;
                    case "PL": i = 171; break;
                    case "PM": i = 172; break;
                    case "PR": i = 173; break;
                    case "PS": i = 174; break;
                    case "PT": i = 175; break;
                    case "PW": i = 176; break;
                    case "PY": i = 177; break;
                    case "QA": i = 178; break;
                    case "RE": i = 179; break;
                    case "RO": i = 180; break;
                    case "RS": i = 181; break;
                    case "RU": i = 182; break;
                    case "RW": i = 183; break;
                    case "SA": i = 184; break;
                    case "SB": i = 185; break;
                    case "SC": i = 186; break;
                    case "SD": i = 187; break;
                    case "SE": i = 188; break;
                    case "SG": i = 189; break;
                    case "SH": i = 190; break;
                    case "SI": i = 191; break;
                    case "SJ": i = 192; break;
                    case "SK": i = 193; break;
                    case "SL": i = 194; break;
                    case "SM": i = 195; break;
                    case "SN": i = 196; break;
                    case "SO": i = 197; break;
                    case "SR": i = 198; break;
                    case "SS": i = 199; break;
                    case "ST": i = 200; break;
                    case "SV": i = 201; break;
                    case "SX": i = 202; break;
                    case "SY": i = 203; break;
                    case "SZ": i = 204; break;
                    case "TC": i = 205; break;
                    case "TD": i = 206; break;
                    case "TG": i = 207; break;
                    case "TH": i = 208; break;
                    case "TJ": i = 209; break;
                    case "TL": i = 210; break;
                    case "TM": i = 211; break;
                    case "TN": i = 212; break;
                    case "TO": i = 213; break;
                    case "TR": i = 214; break;
                    case "TT": i = 215; break;
                    case "TV": i = 216; break;
                    case "TW": i = 217; break;
                    case "TZ": i = 218; break;
                    case "UA": i = 219; break;
                    case "UG": i = 220; break;
                    case "US": i = 221; break;
                    case "UY": i = 222; break;
                    case "UZ": i = 223; break;
                    case "VA": i = 224; break;
                    case "VC": i = 225; break;
                    case "VE": i = 226; break;
                    case "VG": i = 227; break;
                    case "VI": i = 228; break;
                    case "VN": i = 229; break;
                    case "VU": i = 230; break;
                    case "WF": i = 231; break;
                    case "WS": i = 232; break;
                    case "XK": i = 233; break;
                    case "YE": i = 234; break;
                    case "YT": i = 235; break;
                    case "ZA": i = 236; break;
                    case "ZM": i = 237; break;
                    case "ZW": i = 238; break;
                    default: i = -1; break;
                }
                // Per-country indices into the estimate tables for each network type
                int[] indices;
                // Turns the row number into six indices, one per estimate table, in the order the
                // puts below consume them: Wi-Fi, 2G, 3G, 4G, 5G NSA and 5G SA. Countries that
                // share a profile are grouped as several case labels on one array.
                switch (i) {
                    case 0:
                    case 4:
                    case 17:
                    case 29:
                    case 50:
                    case 57:
                    case 113:
                    case 116:
                    case 202:
                    case 225:
                        // Example: "AD" gives row 0, so the Wi-Fi estimate is entry 1 of the Wi-Fi
                        // table, the 2G estimate is entry 2 of the 2G table, and 3G and 4G both
                        // take entry 0.
                        indices = new int[]{1, 2, 0, 0, 2, 2};
                        break;
                    case 1:
                        indices = new int[]{1, 4, 2, 3, 4, 1};
                        break;
                    case 2:
                    case 204:
                        indices = new int[]{4, 4, 3, 4, 2, 2};
                        break;
                    case 3:
                    case 41:
                        indices = new int[]{2, 4, 3, 4, 2, 2};
                        break;
                    case 5:
                        indices = new int[]{1, 1, 1, 2, 2, 2};
                        break;
                    case 6:
                    case 165:
                        indices = new int[]{2, 3, 2, 3, 2, 2};
                        break;
                    case 7:
                        indices = new int[]{3, 4, 4, 3, 2, 2};
                        break;
                    case 8:
                    case 63:
                    case 162:
                    case 186:
                    case 190:
                        indices = new int[]{4, 2, 2, 2, 2, 2};
                        break;
                    case 9:
                        indices = new int[]{2, 2, 2, 2, 1, 2};
                        break;
                    case 10:
                        indices = new int[]{2, 2, 3, 3, 2, 2};
                        break;
                    case 11:
                    case 61:
                    case 93:
                    case 102:
                    case 127:
                    case 145:
                    case 188:
                        indices = new int[]{0, 0, 0, 0, 0, 2};
                        break;
                    case 12:
                        indices = new int[]{0, 3, 1, 1, 3, 0};
                        break;
                    case 13:
                        indices = new int[]{2, 2, 3, 4, 2, 2};
                        break;
                    case 14:
                    case 51:
                    case 121:
                    case 144:
                    case 172:
                    case 195:
                    case 224:
                        indices = new int[]{0, 2, 2, 2, 2, 2};
                        break;
                    case 15:
                    case 55:
                    case 128:
                    case 194:
                        indices = new int[]{4, 2, 3, 3, 2, 2};
                        break;
                    case 16:
                    case 106:
                    case 214:
                        indices = new int[]{1, 1, 1, 1, 2, 2};
                        break;
                    case 18:
                        indices = new int[]{2, 1, 3, 2, 4, 2};
                        break;
                    case 19:
                        indices = new int[]{0, 0, 1, 0, 1, 2};
                        break;
                    case 20:
                    case 187:
                    case 203:
                    case 206:
                        indices = new int[]{4, 3, 4, 4, 2, 2};
                        break;
                    case 21:
                    case 175:
                    case 191:
                        indices = new int[]{0, 0, 0, 0, 1, 2};
                        break;
                    case 22:
                        indices = new int[]{1, 3, 1, 3, 4, 2};
                        break;
                    case 23:
                    case 84:
                    case 92:
                    case 154:
                    case 226:
                    case 234:
                        indices = new int[]{4, 4, 4, 4, 2, 2};
                        break;
                    case 24:
                        indices = new int[]{4, 4, 2, 3, 2, 2};
                        break;
                    case 25:
                    case 141:
                    case 177:
                        indices = new int[]{1, 2, 2, 2, 2, 2};
                        break;
                    case 26:
                        indices = new int[]{0, 2, 0, 0, 2, 2};
                        break;
                    case 27:
                        indices = new int[]{3, 2, 0, 0, 2, 2};
                        break;
                    case 28:
                        indices = new int[]{1, 2, 4, 4, 2, 2};
                        break;
                    case 30:
                        indices = new int[]{1, 1, 1, 1, 2, 4};
                        break;
                    case 31:
                        indices = new int[]{3, 2, 1, 1, 2, 2};
                        break;
                    case 32:
                        indices = new int[]{3, 1, 2, 2, 3, 2};
                        break;
                    case 33:
                        indices = new int[]{3, 2, 1, 0, 2, 2};
                        break;
                    case 34:
                        indices = new int[]{1, 2, 3, 3, 2, 2};
                        break;
                    case 35:
                    case 42:
                        indices = new int[]{2, 2, 2, 1, 2, 2};
                        break;
                    case 36:
                    case 219:
                        indices = new int[]{0, 2, 1, 2, 3, 3};
                        break;
                    case 37:
                    case 137:
                        indices = new int[]{3, 3, 2, 2, 2, 2};
                        break;
                    case 38:
                        indices = new int[]{4, 2, 4, 2, 2, 2};
                        break;
                    case 39:
                    case 62:
                    case 134:
                        indices = new int[]{3, 4, 3, 3, 2, 2};
                        break;
                    case 40:
                        indices = new int[]{0, 1, 0, 0, 0, 2};
                        break;
                    case 43:
                    case 208:
                        indices = new int[]{0, 1, 2, 2, 2, 2};
                        break;
                    case 44:
                    case 143:
                        indices = new int[]{4, 3, 3, 4, 2, 2};
                        break;
                    case 45:
                        indices = new int[]{2, 0, 1, 1, 3, 1};
                        break;
                    case 46:
                        indices = new int[]{2, 3, 3, 2, 2, 2};
                        break;
                    case 47:
                    case 157:
                        indices = new int[]{2, 4, 4, 4, 2, 2};
                        break;
                    case 48:
                    case 111:
                    case 161:
                    case 210:
                        indices = new int[]{4, 2, 4, 4, 2, 2};
                        break;
                    case 49:
                        indices = new int[]{2, 3, 0, 1, 2, 2};
                        break;
                    case 52:
                        indices = new int[]{1, 0, 1, 0, 0, 2};
                        break;
                    case 53:
                        indices = new int[]{0, 0, 2, 0, 1, 2};
                        break;
                    case 54:
                        indices = new int[]{0, 1, 4, 2, 2, 1};
                        break;
                    case 56:
                        indices = new int[]{0, 0, 2, 0, 0, 2};
                        break;
                    case 58:
                    case 123:
                        indices = new int[]{3, 4, 4, 4, 2, 2};
                        break;
                    case 59:
                    case 209:
                        indices = new int[]{3, 3, 4, 4, 2, 2};
                        break;
                    case 60:
                        indices = new int[]{1, 3, 2, 1, 2, 2};
                        break;
                    case 64:
                        indices = new int[]{0, 0, 0, 0, 1, 0};
                        break;
                    case 65:
                        indices = new int[]{4, 3, 4, 4, 4, 2};
                        break;
                    case 66:
                        indices = new int[]{0, 0, 0, 1, 0, 2};
                        break;
                    case 67:
                        indices = new int[]{3, 2, 2, 3, 2, 2};
                        break;
                    case 68:
                    case 155:
                    case 192:
                        indices = new int[]{3, 2, 2, 2, 2, 2};
                        break;
                    case 69:
                        indices = new int[]{4, 2, 4, 0, 2, 2};
                        break;
                    case 70:
                        indices = new int[]{0, 2, 2, 0, 2, 2};
                        break;
                    case 71:
                        indices = new int[]{1, 1, 1, 1, 0, 2};
                        break;
                    case 72:
                        indices = new int[]{3, 4, 0, 0, 2, 2};
                        break;
                    case 73:
                        indices = new int[]{1, 1, 3, 2, 2, 2};
                        break;
                    case 74:
                        indices = new int[]{2, 2, 0, 0, 2, 2};
                        break;
                    case 75:
                        indices = new int[]{1, 1, 0, 2, 2, 2};
                        break;
                    case 76:
                        indices = new int[]{3, 2, 3, 3, 2, 2};
                        break;
                    case 77:
                        indices = new int[]{0, 2, 1, 1, 2, 2};
                        break;
                    case 78:
                        indices = new int[]{3, 3, 3, 2, 2, 2};
                        break;
                    case 79:
                    case 97:
                    case 104:
                        indices = new int[]{0, 2, 0, 1, 2, 2};
                        break;
                    case 80:
                    case 130:
                        indices = new int[]{1, 2, 2, 0, 2, 2};
                        break;
                    case 81:
                    case 199:
                        indices = new int[]{4, 3, 2, 4, 2, 2};
                        break;
                    case 82:
                        indices = new int[]{3, 4, 4, 2, 2, 2};
                        break;
                    case 83:
                        indices = new int[]{2, 1, 1, 3, 2, 2};
                        break;
                    case 85:
                        indices = new int[]{1, 0, 0, 0, 1, 2};
                        break;
                    case 86:
                        indices = new int[]{2, 1, 2, 1, 2, 2};
                        break;
                    case 87:
                        indices = new int[]{2, 2, 4, 3, 3, 2};
                        break;
                    case 88:
                        indices = new int[]{4, 4, 1, 2, 2, 2};
                        break;
                    case 89:
                        indices = new int[]{3, 1, 1, 3, 2, 2};
                        break;
                    case 90:
                        indices = new int[]{0, 1, 0, 1, 1, 0};
                        break;
                    case 91:
                    case 115:
                        indices = new int[]{1, 0, 0, 0, 0, 2};
                        break;
                    case 94:
                        indices = new int[]{3, 1, 3, 3, 2, 4};
                        break;
                    case 95:
                        indices = new int[]{1, 1, 1, 1, 1, 2};
                        break;
                    case 96:
                        indices = new int[]{1, 2, 2, 3, 4, 2};
                        break;
                    case 98:
                        indices = new int[]{1, 1, 3, 2, 2, 3};
                        break;
                    case 99:
                        indices = new int[]{3, 2, 2, 0, 2, 2};
                        break;
                    case 100:
                        indices = new int[]{3, 2, 3, 2, 2, 2};
                        break;
                    case 101:
                        indices = new int[]{4, 2, 3, 3, 4, 3};
                        break;
                    case 103:
                        indices = new int[]{0, 1, 1, 2, 1, 2};
                        break;
                    case 105:
                        indices = new int[]{2, 4, 3, 1, 2, 2};
                        break;
                    case 107:
                        indices = new int[]{0, 3, 2, 3, 4, 2};
                        break;
                    case 108:
                        indices = new int[]{3, 2, 1, 1, 1, 2};
                        break;
                    case 109:
                        indices = new int[]{2, 1, 1, 2, 2, 2};
                        break;
                    case 110:
                        indices = new int[]{1, 0, 4, 2, 2, 2};
                        break;
                    case 112:
                    case 230:
                        indices = new int[]{4, 3, 3, 2, 2, 2};
                        break;
                    case 114:
                        indices = new int[]{0, 2, 2, 4, 4, 4};
                        break;
                    case 117:
                        indices = new int[]{2, 1, 2, 2, 3, 2};
                        break;
                    case 118:
                        indices = new int[]{1, 2, 1, 3, 2, 2};
                        break;
                    case 119:
                        indices = new int[]{3, 1, 1, 2, 2, 2};
                        break;
                    case 120:
                        indices = new int[]{2, 2, 1, 1, 2, 2};
                        break;
                    case 122:
                    case 138:
                        indices = new int[]{3, 2, 3, 3, 4, 2};
                        break;
                    case 124:
                    case 168:
                        indices = new int[]{4, 3, 3, 3, 2, 2};
                        break;
                    case 125:
                        indices = new int[]{0, 1, 0, 1, 0, 2};
                        break;
                    case 126:
                        indices = new int[]{4, 0, 3, 2, 1, 3};
                        break;
                    case 129:
                        indices = new int[]{3, 3, 1, 1, 2, 2};
                        break;
                    case 131:
                        indices = new int[]{1, 0, 0, 0, 2, 2};
                        break;
                    case 132:
                        indices = new int[]{2, 0, 0, 1, 3, 2};
                        break;
                    case 133:
                        indices = new int[]{1, 2, 2, 3, 2, 2};
                        break;
                    case 135:
                    case 211:
                    case 216:
                    case 231:
                        indices = new int[]{4, 2, 2, 4, 2, 2};
                        break;
                    case 136:
                        indices = new int[]{1, 0, 0, 1, 3, 2};
                        break;
                    case 139:
                        indices = new int[]{2, 0, 2, 2, 2, 2};
                        break;
                    case 140:
                        indices = new int[]{0, 2, 4, 4, 3, 1};
                        break;
                    case 142:
                        indices = new int[]{2, 1, 2, 3, 2, 2};
                        break;
                    case 146:
                        indices = new int[]{3, 1, 0, 2, 2, 2};
                        break;
                    case 147:
                        indices = new int[]{3, 2, 1, 3, 4, 2};
                        break;
                    case 148:
                        indices = new int[]{3, 2, 2, 1, 2, 2};
                        break;
                    case 149:
                        indices = new int[]{2, 4, 4, 4, 3, 2};
                        break;
                    case 150:
                        indices = new int[]{1, 0, 4, 1, 1, 0};
                        break;
                    case 151:
                    case 232:
                        indices = new int[]{3, 1, 2, 2, 2, 2};
                        break;
                    case 152:
                        indices = new int[]{3, 4, 3, 2, 2, 2};
                        break;
                    case 153:
                    case 235:
                        indices = new int[]{2, 3, 3, 4, 2, 2};
                        break;
                    case 156:
                        indices = new int[]{3, 4, 2, 1, 2, 2};
                        break;
                    case 158:
                        indices = new int[]{2, 1, 4, 3, 0, 4};
                        break;
                    case 159:
                        indices = new int[]{0, 0, 3, 0, 0, 2};
                        break;
                    case 160:
                        indices = new int[]{2, 2, 4, 3, 2, 2};
                        break;
                    case 163:
                        indices = new int[]{0, 0, 1, 2, 4, 2};
                        break;
                    case 164:
                        indices = new int[]{2, 3, 1, 2, 4, 2};
                        break;
                    case 166:
                        indices = new int[]{1, 2, 4, 4, 3, 2};
                        break;
                    case 167:
                        indices = new int[]{2, 2, 3, 1, 2, 2};
                        break;
                    case 169:
                        indices = new int[]{2, 1, 2, 3, 2, 1};
                        break;
                    case 170:
                        indices = new int[]{3, 3, 3, 3, 2, 2};
                        break;
                    case 171:
                        indices = new int[]{1, 0, 2, 2, 4, 4};
                        break;
                    case 173:
                        indices = new int[]{2, 0, 2, 1, 2, 0};
                        break;
                    case 174:
                        indices = new int[]{3, 4, 1, 3, 2, 2};
                        break;
                    case 176:
                        indices = new int[]{2, 2, 4, 1, 2, 2};
                        break;
                    case 178:
                        indices = new int[]{1, 4, 4, 4, 4, 2};
                        break;
                    case 179:
                        indices = new int[]{0, 3, 2, 3, 1, 2};
                        break;
                    case 180:
                        indices = new int[]{0, 0, 1, 1, 3, 2};
                        break;
                    case 181:
                        indices = new int[]{1, 0, 0, 1, 2, 2};
                        break;
                    case 182:
                        indices = new int[]{1, 0, 0, 1, 3, 3};
                        break;
                    case 183:
                        indices = new int[]{3, 3, 2, 0, 2, 2};
                        break;
                    case 184:
                        indices = new int[]{3, 1, 1, 2, 2, 0};
                        break;
                    case 185:
                    case 238:
                        indices = new int[]{4, 2, 4, 3, 2, 2};
                        break;
                    case 189:
                        indices = new int[]{2, 3, 3, 3, 1, 1};
                        break;
                    case 193:
                        indices = new int[]{0, 1, 1, 1, 2, 2};
                        break;
                    case 196:
                        indices = new int[]{4, 4, 3, 2, 2, 2};
                        break;
                    case 197:
                        indices = new int[]{2, 2, 3, 4, 4, 2};
                        break;
                    case 198:
                        indices = new int[]{2, 4, 4, 1, 2, 2};
                        break;
                    case 200:
                        indices = new int[]{2, 2, 1, 2, 2, 2};
                        break;
                    case 201:
                        indices = new int[]{2, 3, 2, 1, 2, 2};
                        break;
                    case 205:
                        indices = new int[]{3, 2, 1, 2, 2, 2};
                        break;
                    case 207:
                        indices = new int[]{3, 4, 1, 0, 2, 2};
                        break;
                    case 212:
                        indices = new int[]{3, 1, 1, 1, 2, 2};
                        break;
                    case 213:
                        indices = new int[]{3, 2, 4, 3, 2, 2};
                        break;
                    case 215:
                        indices = new int[]{2, 4, 1, 0, 2, 2};
                        break;
                    case 217:
                        indices = new int[]{0, 0, 0, 0, 0, 0};
                        break;
                    case 218:
                        indices = new int[]{3, 4, 2, 1, 3, 2};
                        break;
                    case 220:
                        indices = new int[]{3, 3, 2, 3, 4, 2};
                        break;
                    case 221:
                        indices = new int[]{2, 2, 4, 1, 3, 1};
                        break;
                    case 222:
                        indices = new int[]{2, 1, 1, 2, 1, 2};
                        break;
                    case 223:
                        indices = new int[]{1, 2, 3, 4, 3, 2};
                        break;
                    case 227:
                        indices = new int[]{2, 2, 1, 1, 2, 4};
                        break;
                    case 228:
                        indices = new int[]{0, 2, 1, 2, 2, 2};
                        break;
                    case 229:
                        indices = new int[]{0, 0, 1, 2, 2, 2};
                        break;
                    case 233:
                        indices = new int[]{1, 2, 1, 1, 2, 2};
                        break;
                    case 236:
                        indices = new int[]{2, 4, 2, 1, 1, 2};
                        break;
                    case 237:
                        indices = new int[]{4, 4, 4, 3, 2, 2};
                        break;
                    default:
                        // Reached for -1 and for any row number without its own label; it uses
                        // entry 2 of every table.
                        indices = new int[]{2, 2, 2, 2, 2, 2};
                        break;
                }
                // Eight entries are stored under integer network-type keys. Key 0 gets a fixed
                // 1,000,000 for every country, and keys 2 and 7 both receive the Wi-Fi lookup, so
                // six table reads feed seven entries.
                HashMap map = new HashMap<>(8);
                map.put(0, 1000000L);
                Integer integer = 2;
                ImmutableList wifiTable1 = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI;
                // Each lookup uses one position of the row array. Every index in a row must stay
                // below the size of the table it is used with, or get throws
                // IndexOutOfBoundsException when the adapter is built.
                map.put(integer, (Long) wifiTable1.get(indices[0]));
                map.put(3, (Long) DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_2G.get(indices[1]));
                map.put(4, (Long) DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_3G.get(indices[2]));
                map.put(5, (Long) DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_4G.get(indices[3]));
                map.put(10, (Long) DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_NSA.get(indices[4]));
                map.put(9, (Long) DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_SA.get(indices[5]));
                // Repeats the Wi-Fi lookup, so key 7 always maps to the same estimate as key 2.
                map.put(7, (Long) wifiTable1.get(indices[0]));
                this.second = map;
                return;
            }
        }
    }

    /**
     * Appends a candidate to the list in second only while first holds a non-null String; clear2
     * resets first to null. Candidates with an empty input or an empty output are also dropped
     * without notice, so the list only ever contains candidates with both fields non-empty.
     */
    public void addIfValid(Candidate candidate) {
        if (((String) this.first) == null) {
            return;
        }
        if (candidate.input.length() == 0 || candidate.output.length() == 0) {
            return;
        }
        ((ArrayList) this.second).add(candidate);
    }

    /**
     * Replaces the state flow's value with a Pair of the previous counter plus one and obj.
     * Because the counter changes on every call, emitting an equal payload twice still produces a
     * new, unequal value, and collectors see both emissions. The counter starts at
     * Integer.MIN_VALUE in the byte constructor, so the first call stores MIN_VALUE + 1 with its
     * payload.
     */
    public void emitNext(Object obj) {
        ((MutableStateFlow) this.first).setValue(new Pair(Integer.valueOf(((Number) ((Pair) ((MutableStateFlow) this.first).getValue()).getFirst()).intValue() + 1), obj));
    }

    /**
     * Returns the editor's input connection wrapped in emoji2's EmojiInputConnection, built for
     * the EditText held in the StateHolder2 that the EditText constructor stores in second. A null
     * connection yields null.
     */
    public InputConnectionWrapper createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        StateHolder2 stateHolder2 = (StateHolder2) this.second;
        if (inputConnection == null) {
            return null;
        }
        // A connection that is already an EmojiInputConnection is returned unchanged, so calling
        // this again on a wrapped connection does not stack a second wrapper.
        if (LibraryAccess.type("androidx.emoji2.viewsintegration.EmojiInputConnection").isInstance(inputConnection)) {
            return (InputConnectionWrapper) inputConnection;
        }
        // The wrapper is created by class name with the TextView, InputConnection and EditorInfo
        // constructor signature. The cast to InputConnectionWrapper holds because
        // EmojiInputConnection extends that class.
        return (InputConnectionWrapper) LibraryAccess.create("androidx.emoji2.viewsintegration.EmojiInputConnection", new Class<?>[] {android.widget.TextView.class, InputConnection.class, EditorInfo.class}, (EditText) stateHolder2.primary, inputConnection, editorInfo);
    }

    /**
     * Picks an object constructor for the requested type by trying, in order: EnumSet and EnumMap
     * factories, the class's own no-argument constructor, default implementations for Collection
     * and Map types, an error creator for interfaces and abstract classes, a MultiActionListener
     * built from the raw class when z is true, and finally a generic error creator. The first
     * choice that applies is returned.
     */
    public ObjectConstructor createAdapter(TypeToken typeToken, boolean z) {
        Type type = typeToken.getType();
        Class rawType = typeToken.getRawType();
        Map map = (Map) this.first;
        // The map in first is checked under both the full generic type and the raw class, so an
        // entry for either one bypasses all the built-in choices below.
        if (map.get(type) == null && map.get(rawType) == null) {
            TypeDispatcher typeDispatcher = null;
            // EnumSet is matched with isAssignableFrom, so subtypes also count, while EnumMap is
            // matched only by identity. Both factories receive the full type rather than the raw
            // class.
            EnumFactory enumFactory = EnumSet.class.isAssignableFrom(rawType) ? new EnumFactory(type, (byte) 0) : rawType == EnumMap.class ? new EnumFactory(type, (byte) 1) : null;
            if (enumFactory != null) {
                return enumFactory;
            }
            ReflectionAccessFilterHelper.getFilterResult((List) this.second, rawType);
            ObjectConstructor constructorCreator = null;
            // Interfaces also report the abstract modifier, so both interfaces and abstract
            // classes skip the constructor probe.
            if (!Modifier.isAbstract(rawType.getModifiers())) {
                Constructor declaredConstructor = null;
                try {
                    // Passing null as the parameter types looks up the no-argument constructor at
                    // any visibility. A missing one is an ordinary case and falls through to the
                    // collection and map defaults.
                    declaredConstructor = rawType.getDeclaredConstructor(null);
                } catch (NoSuchMethodException unused) {
                    // no no-argument constructor
                }
                if (declaredConstructor != null) {
                    Object parsingUtils = LibraryAccess.get(null, ReflectionHelper.class, "RECORD_HELPER");
                    String str = null;
                    try {
                        // If making the constructor accessible throws, the exception message is
                        // kept in an error creator rather than thrown from here.
                        declaredConstructor.setAccessible(true);
                    } catch (Exception e) {
                        str = "Failed making constructor '" + ReflectionHelper.constructorToString(declaredConstructor)
                                + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                                + e.getMessage();
                    }
                    // A usable no-argument constructor returns before the collection and map
                    // defaults are considered, so a concrete ArrayList subclass with such a
                    // constructor is built through it.
                    constructorCreator = str != null ? new ErrorCreator(str, (byte) 0) : new MultiActionListener(declaredConstructor, (byte) 9);
                }
            }
            if (constructorCreator != null) {
                return constructorCreator;
            }
            // Each test asks whether the requested type can hold the default class, and the first
            // match wins. A Collection or List matches ArrayList (byte 20), a plain Set matches
            // LinkedHashSet (21), a SortedSet matches TreeSet (22) and a Queue matches ArrayDeque
            // (23).
            if (Collection.class.isAssignableFrom(rawType)) {
                if (rawType.isAssignableFrom(ArrayList.class)) {
                    typeDispatcher = new TypeDispatcher((byte) 20);
                } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
                    typeDispatcher = new TypeDispatcher((byte) 21);
                } else if (rawType.isAssignableFrom(TreeSet.class)) {
                    typeDispatcher = new TypeDispatcher((byte) 22);
                } else if (rawType.isAssignableFrom(ArrayDeque.class)) {
                    typeDispatcher = new TypeDispatcher((byte) 23);
                }
            } else if (Map.class.isAssignableFrom(rawType)) {
                // String-keyed maps get the dedicated map type
                boolean stringKeyed = false;
                // A raw Map, or any type that LinkedTreeMap can fill, counts as string-keyed
                // unless the type is parameterised and either has no arguments or has a first
                // argument whose raw type is not String. An unparameterised Map therefore takes
                // byte 15.
                if (rawType.isAssignableFrom(LinkedTreeMap.class)) {
                    stringKeyed = true;
                    if (type instanceof ParameterizedType) {
                        Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                        if (actualTypeArguments.length == 0 || RoundingUtils.rawTypeOf(actualTypeArguments[0]) != String.class) {
                            stringKeyed = false;
                        }
                    }
                }
                if (stringKeyed) {
                    typeDispatcher = new TypeDispatcher((byte) 15);
                } else if (rawType.isAssignableFrom(LinkedHashMap.class)) {
                    typeDispatcher = new TypeDispatcher((byte) 16);
                } else if (rawType.isAssignableFrom(TreeMap.class)) {
                    typeDispatcher = new TypeDispatcher((byte) 17);
                } else if (rawType.isAssignableFrom(ConcurrentHashMap.class)) {
                    typeDispatcher = new TypeDispatcher((byte) 18);
                } else if (rawType.isAssignableFrom(ConcurrentSkipListMap.class)) {
                    typeDispatcher = new TypeDispatcher((byte) 19);
                }
            }
            if (typeDispatcher != null) {
                return typeDispatcher;
            }
            // Reached only when no constructor and no default implementation applies. Interfaces
            // and abstract classes get an explanatory error creator (byte 1) before z is looked
            // at.
            String instantiationErrorMessage = instantiationErrorMessage(rawType);
            if (instantiationErrorMessage != null) {
                return new ErrorCreator(instantiationErrorMessage, (byte) 1);
            }
            // With z false, a remaining concrete class that has no usable no-argument constructor
            // ends in the generic "Unable to create instance" error creator.
            if (z) {
                return new MultiActionListener(rawType, (byte) 10);
            }
            return new ErrorCreator("Unable to create instance of " + rawType + "; Register an InstanceCreator or a TypeAdapter for this type.", (byte) 2);
        }
        // Reached only when the map in first has an entry for the type or its raw class; none of
        // the built-in choices above is tried in that case.
        ThrowHelper.throwUnsupported();
        return null;
    }

    /**
     * Pairs the callback that supplies an extractor constructor with a not-found flag. Once
     * createExtractor sets that flag, it stays set for the life of this instance.
     */
    public MultiRoleAdapter(MultiTypeCallback multiTypeCallback) {
        this.kind = (byte) 25;
        this.first = multiTypeCallback;
        this.second = new AtomicBoolean(false);
    }

    @Override
    public boolean isReady() {
        // Delegates to the lookup stored in first by the Room connection constructor.
        return ((DictionaryLookup) this.first).isReady();
    }

    /**
     * Forwards the end of a support action mode to the framework callback, using the wrapped mode
     * that the MetadataRepo maps it to. It then tears down the delegate's action mode UI: cancels
     * a queued popup show, fades the mode view out, clears the current mode, requests insets on
     * the sub-decor and refreshes the back-callback state, all through members looked up by name
     * on AppCompatDelegateImpl.
     */
    public void onDestroyActionMode2(androidx.appcompat.view.ActionMode actionModeBase) {
        MetadataRepo metadataRepo = (MetadataRepo) this.first;
        ((ActionMode.Callback) metadataRepo.source).onDestroyActionMode(metadataRepo.getActionMode(actionModeBase));
        AppCompatDelegate controller = (AppCompatDelegate) this.second;
        // The show runnable is removed from the decor view only when a popup exists, so a show
        // queued earlier does not run after the mode has ended.
        if (LibraryAccess.get(controller, LibraryAccess.type("androidx.appcompat.app.AppCompatDelegateImpl"), "mActionModePopup") != null) {
            ((Window) LibraryAccess.get(controller, LibraryAccess.type("androidx.appcompat.app.AppCompatDelegateImpl"), "mWindow")).getDecorView().removeCallbacks((Runnable) LibraryAccess.get(controller, LibraryAccess.type("androidx.appcompat.app.AppCompatDelegateImpl"), "mShowActionModePopup"));
        }
        if (LibraryAccess.get(controller, LibraryAccess.type("androidx.appcompat.app.AppCompatDelegateImpl"), "mActionModeView") != null) {
            // Any fade still running is cancelled before a new fade to alpha 0 is started and
            // stored under mFadeAnim, so the new fade does not compete with an earlier one on the
            // same view.
            ViewPropertyAnimatorCompat va = (ViewPropertyAnimatorCompat) LibraryAccess.get(controller, LibraryAccess.type("androidx.appcompat.app.AppCompatDelegateImpl"), "mFadeAnim");
            if (va != null) {
                va.cancel();
            }
            ViewPropertyAnimatorCompat fadeOut = ViewCompat.animate((View) LibraryAccess.get(controller, LibraryAccess.type("androidx.appcompat.app.AppCompatDelegateImpl"), "mActionModeView"));
            fadeOut.alpha(0.0f);
            LibraryAccess.set(controller, LibraryAccess.type("androidx.appcompat.app.AppCompatDelegateImpl"), "mFadeAnim", fadeOut);
            // The fade's end listener is an AnimatorEndListener bound to this adapter, so whatever
            // runs when the fade finishes reaches back through this instance's slots.
            fadeOut.setListener(new AnimatorEndListener(this, (byte) 2));
        }
        // The current mode is cleared right after the fade is started, without waiting for the
        // animation to finish.
        LibraryAccess.set(controller, LibraryAccess.type("androidx.appcompat.app.AppCompatDelegateImpl"), "mActionMode", null);
        ViewGroup viewGroup = (ViewGroup) LibraryAccess.get(controller, LibraryAccess.type("androidx.appcompat.app.AppCompatDelegateImpl"), "mSubDecor");
        WeakHashMap map = ButtonTintHelper.viewCache;
        WindowInsetsHelper.requestInsets(viewGroup);
        LibraryAccess.call(controller, LibraryAccess.type("androidx.appcompat.app.AppCompatDelegateImpl"), "updateBackInvokedCallbackState", new Class<?>[0]);
    }

    /**
     * Translates a support action mode prepare call into the framework ActionMode.Callback held in
     * the MetadataRepo. The support menu is wrapped in MenuWrapperICS on first sight and cached in
     * the ArrayMap, so later calls for the same menu reuse one wrapper object. The menu must be a
     * MenuBuilder, or the cast fails when the wrapper is first created.
     */
    public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode actionModeBase, Menu menu) {
        // Insets are requested on the delegate's sub-decor before the callback runs, unlike the
        // destroy path, which requests them after clearing the mode.
        ViewGroup viewGroup = (ViewGroup) LibraryAccess.get(this.second, LibraryAccess.type("androidx.appcompat.app.AppCompatDelegateImpl"), "mSubDecor");
        WeakHashMap map = ButtonTintHelper.viewCache;
        WindowInsetsHelper.requestInsets(viewGroup);
        MetadataRepo metadataRepo = (MetadataRepo) this.first;
        ActionMode.Callback callback = (ActionMode.Callback) metadataRepo.source;
        ActionModeCallbackAdapter actionMode = metadataRepo.getActionMode(actionModeBase);
        ArrayMap menuMap = (ArrayMap) metadataRepo.extra;
        Menu wrappedMenu = (Menu) menuMap.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapperICS((Context) metadataRepo.cache, (MenuBuilder) menu);
            menuMap.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(actionMode, wrappedMenu);
    }

    /**
     * Reads the result code from the font worker's result object. Code 0 posts the loaded Typeface
     * to the executor in second, and any other code posts a runnable carrying that code. In both
     * cases the DispatchHolder in first is reached through the executor, not on the calling
     * thread.
     */
    public void onFontLoadResult(Object fontResult) {
        Executor executor = (Executor) this.second;
        DispatchHolder dispatchHolder = (DispatchHolder) this.first;
        int i = (Integer) LibraryAccess.get(fontResult, LibraryAccess.type("androidx.core.provider.FontRequestWorker$TypefaceResult"), "mResult");
        if (i == 0) {
            Typeface typeface = (Typeface) LibraryAccess.get(fontResult, LibraryAccess.type("androidx.core.provider.FontRequestWorker$TypefaceResult"), "mTypeface");
            executor.execute(new TaskRunnable2(dispatchHolder, typeface, (byte) 7));
        } else {
            executor.execute(new FontRunnable(dispatchHolder, i, (byte) 1));
        }
    }

    public boolean isEnabledAt(int i) {
        // SparseBooleanArray.get returns false for a key that was never set, so unknown keys read
        // as disabled.
        return ((BooleanSparseArrayWrapper) this.first).sparseArray.get(i);
    }

    /**
     * Fills only second and leaves first null. This suits roles whose methods read only second,
     * such as setContentPadding with a CardView.
     */
    public MultiRoleAdapter(Object obj, byte b) {
        this.kind = b;
        this.second = obj;
    }

    public MultiRoleAdapter(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Same as the two-object constructor but with the arguments reversed: obj goes to second and
     * obj2 to first. The boolean only selects this overload; its value is ignored.
     */
    public MultiRoleAdapter(Object obj, Object obj2, byte b, boolean swapped) {
        this.kind = b;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Resets the candidate collection. With first null, addIfValid rejects every candidate until
     * first is set again, and the list is emptied in place, so anyone holding the same list sees
     * it cleared.
     */
    public void clear2() {
        this.first = null;
        ((ArrayList) this.second).clear();
    }

    /**
     * Increments the block counter in first unless the flag in second is set, and reports whether
     * it did. Each true result must be matched by exactly one unblock2. Both methods synchronise
     * on this, so the flag check and the increment cannot interleave with a decrement.
     */
    public boolean tryBlock() {
        synchronized (this) {
            if (!((AtomicBoolean) this.second).get()) {
                ((AtomicInteger) this.first).incrementAndGet();
                return true;
            }
        }
        return false;
    }

    public int getCursor() {
        // The cursor is stored under the prefix plus "_cursor". When none is saved, it defaults to
        // the length of the saved source, which places it at the end of the text, or at 0 when no
        // source is saved either.
        return ((SharedPreferences) this.second).getInt(((String) this.first).concat("_cursor"), getSource().length());
    }

    /**
     * Asks the callback for the extractor's constructor while holding the flag's monitor. A
     * ClassNotFoundException sets the flag, so every later call returns null without asking again;
     * any other failure is wrapped in a RuntimeException and leaves the flag clear. The
     * constructor is looked up again on each call.
     */
    public StreamExtractor createExtractor(Object... objArr) {
        Constructor constructor;
        synchronized (this.second) {
            if (!((AtomicBoolean) this.second).get()) {
                try {
                    constructor = ((MultiTypeCallback) this.first).createExtractorConstructor();
                } catch (ClassNotFoundException unused) {
                    ((AtomicBoolean) this.second).set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            } else {
                constructor = null;
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            // Invoked outside the lock. objArr must match the constructor's parameter count and
            // types, or newInstance throws and the error is rethrown as an IllegalStateException.
            return (StreamExtractor) constructor.newInstance(objArr);
        } catch (Exception e2) {
            throw new IllegalStateException("Unexpected error creating extractor", e2);
        }
    }

    public String getResult() {
        // Returns "" both when nothing is saved and when the stored value is null, so callers of
        // this method never receive null.
        String string = ((SharedPreferences) this.second).getString(((String) this.first).concat("_result"), "");
        return string == null ? "" : string;
    }

    public String getSource() {
        // Same pattern for the source text under "_source"; getCursor uses its length as the
        // default position.
        String string = ((SharedPreferences) this.second).getString(((String) this.first).concat("_source"), "");
        return string == null ? "" : string;
    }

    /**
     * Applies XML attributes to the widget in first according to kind. Kind 0 reads the two
     * progress drawables for an AbsSeekBar and rebuilds their bitmap tiles as rounded shapes. Any
     * other kind reads emojiCompatEnabled for an EditText and passes it to setRegistered. Each
     * branch recycles its attribute array after reading it.
     */
    public void loadAttributes(AttributeSet attributeSet, int i) {
        switch (this.kind) {
            case 0: {
                AbsSeekBar absSeekBar = (AbsSeekBar) this.first;
                Drawable drawable = null;
                SettingsRepository attrs = SettingsRepository.obtain(absSeekBar.getContext(), attributeSet, progressDrawableAttrs, i);
                Drawable x = attrs.getDrawable(0);
                if (x != null) {
                    // Animation frames are rebuilt one by one into a new AnimationDrawable that
                    // keeps each frame's duration and the one-shot setting. Every frame and the
                    // whole animation are set to level 10000, the full level of a ClipDrawable, so
                    // clipped frames are drawn in full.
                    if (x instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) x;
                        int numberOfFrames = animationDrawable.getNumberOfFrames();
                        AnimationDrawable animationDrawable2 = new AnimationDrawable();
                        animationDrawable2.setOneShot(animationDrawable.isOneShot());
                        for (int i2 = 0; i2 < numberOfFrames; i2++) {
                            Drawable roundedDrawable = toRoundedDrawable(animationDrawable.getFrame(i2), true);
                            roundedDrawable.setLevel(10000);
                            animationDrawable2.addFrame(roundedDrawable, animationDrawable.getDuration(i2));
                        }
                        animationDrawable2.setLevel(10000);
                        drawable = animationDrawable2;
                    } else {
                        drawable = x;
                    }
                    absSeekBar.setIndeterminateDrawable(drawable);
                }
                Drawable x2 = attrs.getDrawable(1);
                if (x2 != null) {
                    // The progress drawable itself is not clipped at the top level; inside a
                    // LayerDrawable, toRoundedDrawable clips only the layers with the two specific
                    // ids.
                    absSeekBar.setProgressDrawable(toRoundedDrawable(x2, false));
                }
                attrs.recycleArray();
                return;
            }
            default: {
                Context context = ((EditText) this.first).getContext();
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, androidx.appcompat.R.styleable.AppCompatTextView, i, 0);
                boolean z;
                try {
                    // A missing attribute counts as enabled, so emoji support stays on unless the
                    // layout sets emojiCompatEnabled to false. The finally block recycles the
                    // array even if reading throws.
                    z = obtainStyledAttributes.hasValue(androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled) ? obtainStyledAttributes.getBoolean(androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled, true) : true;
                } finally {
                    obtainStyledAttributes.recycle();
                }
                setRegistered(z);
                return;
            }
        }
    }

    /**
     * Creates a MediaCodec by name, wraps it with the queueing thread from second in an AsyncCodec
     * and with the callback thread from first in a Codec, then configures it. The trace section
     * covers only creation and wrapping; configure runs after endSection.
     */
    @Override
    public Codec intercept(Request request) throws IOException {
        String str = ((MediaCodecInfo) request.codecInfo).name;
        Codec codec = null;
        MediaCodec byCodecName = null;
        try {
            Trace.beginSection("createCodec:" + str);
            byCodecName = MediaCodec.createByCodecName(str);
            AsyncCodec asyncCodec = new AsyncCodec(byCodecName, (HandlerThread) ((ThreadHolder) this.second).get());
            codec = new Codec(byCodecName, (HandlerThread) ((ThreadHolder) this.first).get(), asyncCodec, (StateHolder2) request.listener);
            Trace.endSection();
            Surface surface = (Surface) request.surface;
            int i = 0;
            // Flag 8 is passed only when there is no output surface, the codec reports
            // detached-surface support and the platform is at API 35 or later; otherwise the flags
            // are 0.
            if (surface == null && ((MediaCodecInfo) request.codecInfo).detachedSurfaceSupported && AndroidUtil.SDK_INT >= 35) {
                i = 8;
            }
            codec.configure((MediaFormat) request.format, surface, (MediaCrypto) request.crypto, i);
            return codec;
        } catch (Exception e) {
            // codec is null only when the failure happened before the wrapper was built. In that
            // case the raw MediaCodec, if one was created, is released directly; once wrapped,
            // release goes through the wrapper. The original exception is then rethrown.
            if (codec == null) {
                if (byCodecName != null) {
                    byCodecName.release();
                }
            } else {
                codec.release();
            }
            throw e;
        }
    }

    /**
     * Opens a fixed private preferences file and uses str as the key prefix for the "_source",
     * "_result" and "_cursor" entries. Each distinct prefix therefore keeps an independent draft
     * in the same file.
     */
    public MultiRoleAdapter(ContextWrapper wrapper, String str) {
        this.kind = (byte) 28;
        this.first = str;
        this.second = wrapper.getSharedPreferences("edou_drafts", 0);
    }

    public void saveCursor(int i) {
        ((SharedPreferences) this.second).edit().putInt(((String) this.first).concat("_cursor"), i).apply();
    }

    /**
     * Acts only when the requested state differs from the stored one. Any registered init callback
     * is first removed from EmojiCompat's callback set while holding EmojiCompat's init write
     * lock; then the new state is stored. Enabling also reports the current load state to the
     * target straight away. EmojiCompat.get() throws IllegalStateException when EmojiCompat has
     * not been initialised, so those paths require an initialised instance.
     */
    public void setRegistered(boolean z) {
        Registration registration = (Registration) ((StateHolder2) this.second).secondary;
        if (registration.enabled != z) {
            if (registration.initCallback != null) {
                EmojiCompat owner = EmojiCompat.get();
                EmojiCompat.InitCallback initCallback = registration.initCallback;
                Set listeners = (Set) LibraryAccess.get(owner, EmojiCompat.class, "mInitCallbacks");
                CompatUtils.requireNonNullMessage(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = (ReentrantReadWriteLock) LibraryAccess.get(owner, EmojiCompat.class, "mInitLock");
                ((ReadWriteLock) lock).writeLock().lock();
                try {
                    ArrayList arrayList = new ArrayList();
                    listeners.getClass();
                    // Matches are collected during the scan and removed afterwards, so the set is
                    // not modified while its iterator is in use.
                    Iterator iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        Object entry = iterator.next();
                        // Matching is by identity, so only this exact callback object is removed
                        // and equal but distinct callbacks stay registered.
                        if (entry == initCallback) {
                            arrayList.add(entry);
                        }
                    }
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        listeners.remove(it.next());
                    }
                } finally {
                    ((ReadWriteLock) lock).writeLock().unlock();
                }
            }
            registration.enabled = z;
            if (z) {
                Registration.notifyState(registration.target, EmojiCompat.get().getLoadState());
            }
        }
    }

    public void saveResult(String str) {
        ((SharedPreferences) this.second).edit().putString(((String) this.first).concat("_result"), str).apply();
    }

    /**
     * Stores the raw padding in the card's mShadowBounds rect, then passes each edge plus the
     * matching edge of the card's mContentPadding to the member named access$001. Example: content
     * padding of 8 on every side and i = 4 gives a left value of 12.
     */
    public void setContentPadding(int i, int i2, int i3, int i4) {
        CardView cardView = (CardView) this.second;
        ((Rect) LibraryAccess.get(cardView, CardView.class, "mShadowBounds")).set(i, i2, i3, i4);
        Rect rect = (Rect) LibraryAccess.get(cardView, CardView.class, "mContentPadding");
        LibraryAccess.call(null, CardView.class, "access$001", new Class<?>[] {CardView.class, int.class, int.class, int.class, int.class}, cardView, rect.left + i, rect.top + i2, rect.right + i3, rect.bottom + i4);
    }

    public void saveSource(String str) {
        // getClass() throws NullPointerException on null, so unlike saveResult a null source is
        // rejected before anything is written.
        str.getClass();
        ((SharedPreferences) this.second).edit().putString(((String) this.first).concat("_source"), str).apply();
    }

    /**
     * Rebuilds a drawable so bitmap tiles are drawn as repeating shaders inside rounded
     * rectangles. Layer drawables are copied layer by layer, bitmaps become ShapeDrawables, and
     * any other drawable is returned unchanged. When z is true, a converted bitmap is wrapped in a
     * ClipDrawable so it is drawn only up to its level.
     */
    public Drawable toRoundedDrawable(Drawable drawable, boolean z) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] drawableArr = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                // The recursion passes true only for layers with these two ids, so only those
                // layers are clipped while the others keep their full extent.
                drawableArr[i] = toRoundedDrawable(layerDrawable.getDrawable(i), id == 16908301 || id == 16908303);
            }
            LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
            // Ids, gravity, size and insets are copied onto the new LayerDrawable after
            // construction, because the array constructor takes only the drawables. These
            // per-layer setters need API level 23 or later.
            for (int i2 = 0; i2 < numberOfLayers; i2++) {
                layerDrawable2.setId(i2, layerDrawable.getId(i2));
                layerDrawable2.setLayerGravity(i2, layerDrawable.getLayerGravity(i2));
                layerDrawable2.setLayerWidth(i2, layerDrawable.getLayerWidth(i2));
                layerDrawable2.setLayerHeight(i2, layerDrawable.getLayerHeight(i2));
                layerDrawable2.setLayerInsetLeft(i2, layerDrawable.getLayerInsetLeft(i2));
                layerDrawable2.setLayerInsetRight(i2, layerDrawable.getLayerInsetRight(i2));
                layerDrawable2.setLayerInsetTop(i2, layerDrawable.getLayerInsetTop(i2));
                layerDrawable2.setLayerInsetBottom(i2, layerDrawable.getLayerInsetBottom(i2));
                layerDrawable2.setLayerInsetStart(i2, layerDrawable.getLayerInsetStart(i2));
                layerDrawable2.setLayerInsetEnd(i2, layerDrawable.getLayerInsetEnd(i2));
            }
            return layerDrawable2;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap2 = bitmapDrawable.getBitmap();
            // Remember the first tile bitmap seen
            if (((Bitmap) this.second) == null) {
                this.second = bitmap2;
            }
            // Eight radii of 5 give all four corners the same x and y rounding of 5 pixels, with
            // no inner cut-out.
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f}, null, null));
            // REPEAT tiles the bitmap horizontally along the bar, while CLAMP extends its edge
            // rows vertically. The source paint's color filter is copied, so any tint on the
            // original bitmap still applies.
            shapeDrawable.getPaint().setShader(new BitmapShader(bitmap2, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            if (z) {
                return new ClipDrawable(shapeDrawable, 3, 1);
            }
            return shapeDrawable;
        } else {
            return drawable;
        }
    }

    public MultiRoleAdapter(Context context) {
        this.kind = (byte) 29;
        this.first = context;
        // Keeps the context in first and a second private preferences file, separate from the
        // drafts file, in second.
        this.second = context.getSharedPreferences("edou_shared_samples", 0);
    }

    /**
     * The counter is decremented before the check, so an unbalanced call leaves it at -1 when the
     * exception is thrown, and every later call also sees a negative count.
     */
    public void unblock2() {
        synchronized (this) {
            ((AtomicInteger) this.first).decrementAndGet();
            if (((AtomicInteger) this.first).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }

    public MultiRoleAdapter(Function0 blocker) {
        this.kind = (byte) 15;
        // Starts with a block count of zero and a clear flag, the state that tryBlock and unblock2
        // share. The blocker argument is not stored.
        this.first = new AtomicInteger(0);
        this.second = new AtomicBoolean(false);
    }

    /**
     * Handles only single-selection groups. The checked chip id is compared with the fragment's
     * seven slot chips; the matching direction is stored on the fragment, which then refreshes its
     * UI. An id that matches none, including View.NO_ID when nothing is checked, falls back to
     * SLOT_0.
     */
    @Override
    public void onCheckedChanged(ChipGroup chipGroup, List arrayList) {
        ChipGroup chipGroup2 = (ChipGroup) this.second;
        if (!chipGroup2.isSingleSelection()) {
            return;
        }
        ConstructorCreator holder = (ConstructorCreator) this.first;
        int checkedChipId = chipGroup2.getCheckedChipId();
        CircularFlickSettingsFragment fragment = (CircularFlickSettingsFragment) ((ConstructorCreator) holder).target;
        CircularFlickDirection direction;
        if (checkedChipId == fragment.binding.chipSlot0.getId()) {
            direction = CircularFlickDirection.SLOT_0;
        } else if (checkedChipId == fragment.binding.chipSlot4.getId()) {
            direction = CircularFlickDirection.SLOT_4;
        } else if (checkedChipId == fragment.binding.chipSlot1.getId()) {
            direction = CircularFlickDirection.SLOT_1;
        } else if (checkedChipId == fragment.binding.chipSlot2.getId()) {
            direction = CircularFlickDirection.SLOT_2;
        } else if (checkedChipId == fragment.binding.chipSlot3.getId()) {
            direction = CircularFlickDirection.SLOT_3;
        } else if (checkedChipId == fragment.binding.chipSlot5.getId()) {
            direction = CircularFlickDirection.SLOT_5;
        } else if (checkedChipId == fragment.binding.chipSlot6.getId()) {
            direction = CircularFlickDirection.SLOT_6;
        } else {
            direction = CircularFlickDirection.SLOT_0;
        }
        fragment.selectedDirection = direction;
        fragment.updateUi();
    }

    /**
     * Kind 10 leaves both slots null. Kind 16 sets up the counter-tagged state flow used by
     * emitNext, with a read-only view of it in second. Kind 18 creates only the candidate list
     * used by addIfValid and clear2. Every other kind captures the Choreographer and the calling
     * thread's Looper, so it must run on a thread with a Looper, because Choreographer.getInstance
     * throws otherwise.
     */
    public MultiRoleAdapter(byte b) {
        this.kind = b;
        switch (b) {
            case 10:
                return;
            case 16: {
                // The initial Pair carries a null payload, so collectors of the state flow see
                // null until the first emitNext.
                MutableStateFlow a = StateFlowKt.MutableStateFlow(new Pair(Integer.MIN_VALUE, null));
                this.first = a;
                this.second = FlowKt.asStateFlow(a);
                return;
            }
            case 18:
                this.second = new ArrayList();
                return;
            default:
                this.first = Choreographer.getInstance();
                this.second = Looper.myLooper();
                return;
        }
    }

    /**
     * Builds the renderer list in a fixed order: video, audio, metadata, text, camera motion and
     * image. The audio sink is assembled by hand: builder members are set by name, a processor
     * chain is built if none is present, an offload provider is added if missing, and the sink is
     * created through its Builder constructor. Metadata and text renderers deliver their output on
     * the handler's looper.
     */
    public Renderer[] createRenderers(Handler handler, VideoRendererEventListener videoSurfaceCallbacks, AudioRendererEventListener videoSurfaceCallbacks2, MetadataOutput videoSurfaceCallbacks3, TextOutput videoSurfaceCallbacks4) {
        ArrayList arrayList = new ArrayList();
        IMEService service = (IMEService) this.first;
        MediaCodecSelector selector = (MediaCodecSelector) this.second;
        // Passes 5000 as the allowed joining time in milliseconds and 50 as the dropped-frame
        // count at which the listener is notified.
        arrayList.add(new MediaCodecVideoRenderer(service, selector, 5000L, handler, videoSurfaceCallbacks, 50));
        DefaultAudioSink.Builder builder = new DefaultAudioSink.Builder();
        LibraryAccess.set(builder, DefaultAudioSink.Builder.class, "context", service);
        AudioCapabilities defaults = AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES;
        LibraryAccess.set(builder, DefaultAudioSink.Builder.class, "audioTrackBufferSizeProvider", DefaultAudioSink.AudioTrackBufferSizeProvider.DEFAULT);
        // The buildCalled check makes the builder single-use. Since a fresh builder is made on
        // each call, it passes here and is then marked as built.
        Assertions.checkState(!(Boolean) LibraryAccess.get(builder, DefaultAudioSink.Builder.class, "buildCalled"));
        LibraryAccess.set(builder, DefaultAudioSink.Builder.class, "buildCalled", true);
        if ((AudioProcessorChain) LibraryAccess.get(builder, DefaultAudioSink.Builder.class, "audioProcessorChain") == null) {
            AudioProcessor[] processors = new AudioProcessor[0];
            // The silence skipper and the Sonic processor are reset by name to an idle state: zero
            // counters and empty buffers for the skipper; unit speed and pitch, unset audio
            // formats, empty buffers and no pending output rate for Sonic.
            SilenceSkippingAudioProcessor silenceSkipper = new SilenceSkippingAudioProcessor();
            LibraryAccess.set(silenceSkipper, SilenceSkippingAudioProcessor.class, "state", 0);
            LibraryAccess.set(silenceSkipper, SilenceSkippingAudioProcessor.class, "maybeSilenceBufferContentsSize", 0);
            LibraryAccess.set(silenceSkipper, SilenceSkippingAudioProcessor.class, "maybeSilenceBufferStartIndex", 0);
            LibraryAccess.set(silenceSkipper, SilenceSkippingAudioProcessor.class, "contiguousOutputBuffer", AndroidUtil.EMPTY_BYTE_ARRAY); LibraryAccess.set(silenceSkipper, SilenceSkippingAudioProcessor.class, "maybeSilenceBuffer", AndroidUtil.EMPTY_BYTE_ARRAY);
            SonicAudioProcessor sonic = new SonicAudioProcessor();
            LibraryAccess.set(sonic, SonicAudioProcessor.class, "speed", 1.0f);
            LibraryAccess.set(sonic, SonicAudioProcessor.class, "pitch", 1.0f);
            AudioProcessor.AudioFormat notSet = AudioProcessor.AudioFormat.NOT_SET;
            LibraryAccess.set(sonic, SonicAudioProcessor.class, "pendingInputAudioFormat", notSet);
            LibraryAccess.set(sonic, SonicAudioProcessor.class, "pendingOutputAudioFormat", notSet);
            LibraryAccess.set(sonic, SonicAudioProcessor.class, "inputAudioFormat", notSet);
            LibraryAccess.set(sonic, SonicAudioProcessor.class, "outputAudioFormat", notSet);
            ByteBuffer emptyBuffer = AudioProcessor.EMPTY_BUFFER;
            LibraryAccess.set(sonic, SonicAudioProcessor.class, "buffer", emptyBuffer);
            LibraryAccess.set(sonic, SonicAudioProcessor.class, "shortBuffer", emptyBuffer.asShortBuffer());
            LibraryAccess.set(sonic, SonicAudioProcessor.class, "outputBuffer", emptyBuffer);
            LibraryAccess.set(sonic, SonicAudioProcessor.class, "pendingOutputSampleRate", -1);
            DefaultAudioSink.DefaultAudioProcessorChain chain = new DefaultAudioSink.DefaultAudioProcessorChain();
            // Two trailing slots are reserved, so the silence skipper and Sonic come after any
            // other processors. With an empty processors array, they sit at indices 0 and 1.
            AudioProcessor[] allProcessors = new AudioProcessor[processors.length + 2];
            // The chain stores this same array object, so the arraycopy and slot writes that
            // follow are visible through the chain.
            LibraryAccess.set(chain, DefaultAudioSink.DefaultAudioProcessorChain.class, "audioProcessors", allProcessors);
            System.arraycopy(processors, 0, allProcessors, 0, processors.length);
            LibraryAccess.set(chain, DefaultAudioSink.DefaultAudioProcessorChain.class, "silenceSkippingAudioProcessor", silenceSkipper);
            LibraryAccess.set(chain, DefaultAudioSink.DefaultAudioProcessorChain.class, "sonicAudioProcessor", sonic);
            allProcessors[processors.length] = silenceSkipper;
            allProcessors[processors.length + 1] = sonic;
            LibraryAccess.set(builder, DefaultAudioSink.Builder.class, "audioProcessorChain", chain);
        }
        if (LibraryAccess.get(builder, DefaultAudioSink.Builder.class, "audioOffloadSupportProvider") == null) {
            LibraryAccess.set(builder, DefaultAudioSink.Builder.class, "audioOffloadSupportProvider", new DefaultAudioOffloadSupportProvider(service));
        }
        DefaultAudioSink sink = (DefaultAudioSink) LibraryAccess.create("androidx.media3.exoplayer.audio.DefaultAudioSink", new Class<?>[] {DefaultAudioSink.Builder.class}, builder);
        arrayList.add(new MediaCodecAudioRenderer(service, selector, handler, videoSurfaceCallbacks2, sink));
        Looper looper = handler.getLooper();
        arrayList.add(new MetadataRenderer(videoSurfaceCallbacks3, looper));
        Looper looper1 = handler.getLooper();
        arrayList.add(new TextRenderer(videoSurfaceCallbacks4, looper1));
        arrayList.add(new CameraMotionRenderer());
        ImageDecoder.Factory decoderFactory = ImageDecoder.Factory.DEFAULT;
        arrayList.add(new ImageRenderer(decoderFactory, null));
        return (Renderer[]) arrayList.toArray(new Renderer[0]);
    }

    /**
     * Estimates a delay in milliseconds from candidates. Each latency is reduced by 500 ms per
     * recorded error, with negative error counts treated as zero, and clamped to 0 through
     * Integer.MAX_VALUE; the results are then averaged and truncated. An empty list returns 3000.
     * Example: latencies 1200 and 900 with error counts 1 and 0 give 700 and 900, which average to
     * 800.
     */
    public static int averageDelay(List list) {
        ArrayList delays = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Candidate candidate = (Candidate) iterator.next();
            int penalty = candidate.errorCount >= 0 ? candidate.errorCount : 0;
            long latency = candidate.latencyMs;
            delays.add(Integer.valueOf((int) RangesKt.coerceIn(latency - penalty * 500L, 0L, 2147483647L)));
        }
        if (delays.isEmpty()) {
            return 3000;
        }
        ArrayList values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(delays, 10));
        int size = delays.size();
        for (int i1 = 0; i1 < size; i1++) {
            values.add(Long.valueOf(((Number) delays.get(i1)).intValue()));
        }
        int size1 = values.size();
        double sum = 0.0;
        int count = 0;
        for (int i2 = 0; i2 < size1; i2++) {
            sum += (double) ((Number) values.get(i2)).longValue();
            // The count can only turn negative after more than Integer.MAX_VALUE elements, which
            // is where the overflow check would trigger.
            if (++count < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        // count is at least 1 here because the empty case has already returned, so the NaN branch
        // is not taken. The average is cast to long, which truncates toward zero before the clamp.
        return (int) RangesKt.coerceIn((long) (count == 0 ? Double.NaN : sum / count), 0L, 2147483647L);
    }

    /**
     * Interfaces are tested first because they also carry the abstract modifier and would
     * otherwise get the abstract-class message. Concrete classes return null, which createAdapter
     * reads as no instantiation problem.
     */
    public static String instantiationErrorMessage(Class cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + cls.getName() + "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#r8-abstract-class";
        }
        return null;
    }

    // Applies the function to a single positive argument
    public static final BigDecimal applyPositive(ArrayList list, Function1 function) {
        // singleOrNull returns null unless the list has exactly one element. So zero or several
        // arguments, a value of zero or less, and a NaN or infinite result from the function all
        // give null.
        BigDecimal decimal = (BigDecimal) CollectionsKt.singleOrNull(list);
        if (decimal == null || decimal.signum() <= 0) {
            return null;
        }
        return toDecimalOrNull(((Number) function.invoke(decimal.doubleValue())).doubleValue());
    }

    public static final BigDecimal applyUnary(ArrayList list, Function1 function) {
        // Like applyPositive but also accepts zero and negative arguments. The calculation goes
        // through double, so precision beyond a double is lost, and a non-finite result becomes
        // null.
        BigDecimal decimal = (BigDecimal) CollectionsKt.singleOrNull(list);
        if (decimal != null) {
            return toDecimalOrNull(((Number) function.invoke(decimal.doubleValue())).doubleValue());
        }
        return null;
    }

    // Factorial of a non-negative integer up to 1000, otherwise null
    public static BigDecimal factorial(BigDecimal decimal) {
        BigInteger integer;
        try {
            // toBigIntegerExact throws for any nonzero fractional part, so 5.5 returns null while
            // 5.0 is accepted as 5.
            integer = decimal.toBigIntegerExact();
        } catch (ArithmeticException e) {
            return null;
        }
        // bitLength up to 31 keeps a non-negative value within int before intValue is taken, and
        // the 1000 cap limits the loop. Example: 5 multiplies 2, 3, 4 and 5 to give 120, while 0
        // and 1 skip the loop and return 1.
        if (integer.signum() >= 0 && integer.bitLength() <= 31) {
            int intValue = integer.intValue();
            if (intValue <= 1000) {
                BigDecimal result = BigDecimal.ONE;
                for (int i = 2; i <= intValue; i++) {
                    result = result.multiply(BigDecimal.valueOf(i));
                }
                return result;
            }
        }
        return null;
    }

    // Null for NaN and infinities
    public static BigDecimal toDecimalOrNull(double d) {
        // The negated comparison rejects NaN as well as both infinities, because any comparison
        // with NaN is false.
        if (!(Math.abs(d) <= Double.MAX_VALUE)) {
            return null;
        }
        // BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 becomes exactly 0.1
        // rather than its full binary expansion.
        return BigDecimal.valueOf(d);
    }

    /**
     * Evaluates an expression tree recursively to a BigDecimal, using the MathContext in second,
     * and returns null for anything it cannot compute: unknown names, division or remainder by
     * zero, arguments outside a function's domain, and oversized factorials or exponents. A null
     * operand makes the enclosing expression null. Functions receive fully evaluated arguments,
     * and the trigonometric ones are delegated to TrigFunction objects bound to this evaluator.
     */
    public BigDecimal evaluate(Expression expr) {
        MathContext mathContext = (MathContext) this.second;
        if (expr instanceof NumberLiteral) {
            return ((NumberLiteral) expr).value;
        }
        if (expr instanceof NamedConstant) {
            String name = ((NamedConstant) expr).name;
            if (name.equals("pi") || name.equals("\u03c0")) {
                // Built from double literals, so at most the first 15 to 17 significant digits
                // match pi or e, even when the context asks for more.
                return new BigDecimal(3.141592653589793, mathContext);
            }
            if (name.equals("e")) {
                return new BigDecimal(2.718281828459045, mathContext);
            }
        } else if (expr instanceof UnaryExpression) {
            UnaryExpression unary = (UnaryExpression) expr;
            BigDecimal operand = evaluate(unary.operand);
            if (operand != null) {
                // Unary plus returns the operand unchanged, without rounding it to the context.
                return unary.operator == Sign.MINUS ? operand.negate(mathContext) : operand;
            }
        } else if (expr instanceof Percentage) {
            BigDecimal operand = evaluate(((Percentage) expr).operand);
            if (operand != null) {
                // A percent divides its operand by PERCENT_BASE; with a base of 100, 50% evaluates
                // to 0.5.
                return operand.divide(ExprConstants.PERCENT_BASE, mathContext);
            }
        } else if (expr instanceof Factorial) {
            BigDecimal operand = evaluate(((Factorial) expr).operand);
            if (operand != null) {
                return factorial(operand);
            }
        } else if (expr instanceof BinaryExpr) {
            BinaryExpr binary = (BinaryExpr) expr;
            Expression left = binary.left;
            Expression right = binary.right;
            BinaryOp op = binary.op;
            BigDecimal leftValue = evaluate(left);
            if (leftValue != null) {
                // Only addition and subtraction scale the percent by the left value; 200 * 10%
                // still multiplies by 0.1. Example with a base of 100: 200 + 10% gives 200 + 200 ×
                // 0.1 = 220, and 200 - 10% gives 180.
                if ((op == BinaryOp.ADD || op == BinaryOp.SUBTRACT) && right instanceof Percentage) {
                    // "a + b%" adds b percent of a
                    BigDecimal percentValue = evaluate(((Percentage) right).operand);
                    if (percentValue != null) {
                        BigDecimal fraction = percentValue.divide(ExprConstants.PERCENT_BASE, mathContext);
                        if (fraction != null) {
                            BigDecimal delta = leftValue.multiply(fraction, mathContext);
                            if (op == BinaryOp.ADD) {
                                return leftValue.add(delta, mathContext);
                            }
                            return leftValue.subtract(delta, mathContext);
                        }
                    }
                } else {
                    BigDecimal rightValue = evaluate(right);
                    if (rightValue != null) {
                        // Operators are dispatched by ordinal, so BinaryOp's constants must keep
                        // the order add, subtract, multiply, divide, power, remainder; reordering
                        // the enum changes the arithmetic performed here.
                        int ordinal = op.ordinal();
                        if (ordinal == 0) {
                            return leftValue.add(rightValue, mathContext);
                        }
                        if (ordinal == 1) {
                            return leftValue.subtract(rightValue, mathContext);
                        }
                        if (ordinal == 2) {
                            return leftValue.multiply(rightValue, mathContext);
                        }
                        if (ordinal == 3) {
                            // A zero divisor yields null instead of an ArithmeticException.
                            // Division rounds to the context, so with a nonzero precision 1/3
                            // gives a rounded result rather than throwing for a non-terminating
                            // decimal.
                            if (rightValue.signum() != 0) {
                                return leftValue.divide(rightValue, mathContext);
                            }
                        } else if (ordinal == 4) {
                            BigDecimal exponent;
                            // A zero exponent is replaced by a zero of scale 0, so it takes the
                            // integer path and pow(0) returns 1 for any base, including 0.
                            if (rightValue.signum() == 0) {
                                exponent = new BigDecimal(BigInteger.ZERO, 0);
                            } else {
                                exponent = rightValue.stripTrailingZeros();
                            }
                            // A scale of 0 or less after stripping means a whole exponent. Whole
                            // exponents with a magnitude up to 1000 use exact BigDecimal.pow,
                            // negative ones take the reciprocal (null for a zero base), and larger
                            // ones give null. Fractional exponents go through StrictMath.pow and
                            // need a non-negative base: 9 ^ 0.5 gives 3, while (-8) ^ 0.5 is null.
                            if (exponent.scale() <= 0) {
                                BigInteger integer = exponent.toBigIntegerExact();
                                if (integer.bitLength() <= 31) {
                                    int intValue = integer.intValue();
                                    if (Math.abs((long) intValue) <= 1000L) {
                                        if (intValue >= 0) {
                                            return leftValue.pow(intValue, mathContext);
                                        }
                                        if (leftValue.signum() != 0) {
                                            return BigDecimal.ONE.divide(leftValue.pow(-intValue, mathContext), mathContext);
                                        }
                                    }
                                }
                            } else if (leftValue.signum() >= 0) {
                                return toDecimalOrNull(StrictMath.pow(leftValue.doubleValue(), rightValue.doubleValue()));
                            }
                        } else if (ordinal == 5) {
                            if (rightValue.signum() != 0) {
                                // Remainder by zero gives null. BigDecimal.remainder keeps the
                                // sign of the dividend, so -7 remainder 3 is -1.
                                return leftValue.remainder(rightValue, mathContext);
                            }
                        } else {
                            ErrorReporter.noBranchMatched();
                            return null;
                        }
                    }
                }
            }
        } else if (expr instanceof FunctionCall) {
            FunctionCall call = (FunctionCall) expr;
            ArrayList args = call.arguments;
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(args, 10));
            int size = args.size();
            for (int i = 0; i < size; i++) {
                BigDecimal value = evaluate((Expression) args.get(i));
                // One argument that cannot be evaluated makes the whole call null before the
                // function name is even looked at.
                if (value == null) {
                    return null;
                }
                list.add(value);
            }
            // Unknown names fall to the default case and return null. One-argument functions use
            // singleOrNull, so calling them with zero or several arguments returns null rather
            // than using the first argument.
            switch (call.name) {
                case "factorial":
                case "fact": {
                    BigDecimal decimal = (BigDecimal) CollectionsKt.singleOrNull(list);
                    if (decimal != null) {
                        return factorial(decimal);
                    }
                    return null;
                }
                case "ln":
                    return applyPositive(list, NaturalLogFunction.INSTANCE);
                case "abs": {
                    BigDecimal decimal = (BigDecimal) CollectionsKt.singleOrNull(list);
                    if (decimal != null) {
                        return decimal.abs(mathContext);
                    }
                    return null;
                }
                case "cos":
                    return applyUnary(list, new TrigFunction(this, (byte) 1));
                case "exp":
                    return applyUnary(list, ExpReference.INSTANCE);
                case "log": {
                    // log with one argument is base 10 and needs a positive value; with two
                    // arguments it is (value, base); any other count returns null.
                    int argCount = list.size();
                    if (argCount == 1) {
                        return applyPositive(list, Log10Function.INSTANCE);
                    }
                    if (argCount != 2) {
                        return null;
                    }
                    // log(value, base)
                    double value = ((BigDecimal) list.get(0)).doubleValue();
                    double base = ((BigDecimal) list.get(1)).doubleValue();
                    // The base must be positive and not 1, because ln 1 is zero and would be the
                    // divisor. Example: log(8, 2) = ln 8 / ln 2 = 3, up to double rounding.
                    if (!(value <= 0.0) && !(base <= 0.0) && base != 1.0) {
                        return toDecimalOrNull(StrictMath.log(value) / StrictMath.log(base));
                    }
                    return null;
                }
                case "max":
                    // max and min accept any number of arguments and compare with
                    // BigDecimal.compareTo, so 2.0 and 2.00 count as equal. The element returned
                    // keeps its own scale and is not rounded to the context.
                    if (list.isEmpty()) {
                        return null;
                    }
                    return (BigDecimal) CollectionsKt.maxOrNull((Iterable<BigDecimal>) list);
                case "min":
                    if (list.isEmpty()) {
                        return null;
                    }
                    return (BigDecimal) CollectionsKt.minOrNull((Iterable<BigDecimal>) list);
                case "sin":
                    return applyUnary(list, new TrigFunction(this, (byte) 0));
                case "tan":
                    return applyUnary(list, new TrigFunction(this, (byte) 2));
                case "acos":
                    return applyUnary(list, new TrigFunction(this, (byte) 4));
                case "asin":
                    return applyUnary(list, new TrigFunction(this, (byte) 3));
                case "atan":
                    return applyUnary(list, new TrigFunction(this, (byte) 5));
                case "cbrt":
                    return applyUnary(list, CbrtFunction.INSTANCE);
                case "ceil": {
                    BigDecimal decimal = (BigDecimal) CollectionsKt.singleOrNull(list);
                    if (decimal != null) {
                        // CEILING rounds toward positive infinity: 2.1 becomes 3 and -2.1 becomes
                        // -2.
                        return decimal.setScale(0, RoundingMode.CEILING);
                    }
                    return null;
                }
                case "cosh":
                    return applyUnary(list, CoshFunction.INSTANCE);
                case "sinh":
                    return applyUnary(list, SinhFunction.INSTANCE);
                case "sqrt": {
                    BigDecimal decimal = (BigDecimal) CollectionsKt.singleOrNull(list);
                    // Negative input returns null instead of NaN, and the root is computed in
                    // double precision.
                    if (decimal == null || decimal.signum() < 0) {
                        return null;
                    }
                    return toDecimalOrNull(StrictMath.sqrt(decimal.doubleValue()));
                }
                case "tanh":
                    return applyUnary(list, TanhFunction.INSTANCE);
                case "acosh": {
                    BigDecimal decimal = (BigDecimal) CollectionsKt.singleOrNull(list);
                    if (decimal != null) {
                        double doubleValue = decimal.doubleValue();
                        // The domain is x ≥ 1; the value is computed as ln(x + √(x² − 1)), so
                        // acosh(1) = 0.
                        if (doubleValue < 1.0) {
                            return null;
                        }
                        return toDecimalOrNull(StrictMath.log(StrictMath.sqrt(doubleValue * doubleValue - 1.0) + doubleValue));
                    }
                    return null;
                }
                case "asinh": {
                    BigDecimal decimal = (BigDecimal) CollectionsKt.singleOrNull(list);
                    if (decimal != null) {
                        double doubleValue = decimal.doubleValue();
                        // Defined for every finite x and computed as ln(x + √(x² + 1)), so
                        // asinh(0) = 0.
                        return toDecimalOrNull(StrictMath.log(StrictMath.sqrt(doubleValue * doubleValue + 1.0) + doubleValue));
                    }
                    return null;
                }
                case "atanh": {
                    BigDecimal decimal = (BigDecimal) CollectionsKt.singleOrNull(list);
                    if (decimal != null) {
                        double doubleValue = decimal.doubleValue();
                        // The domain is the open interval (-1, 1); at ±1 the logarithm would be
                        // infinite. Example: atanh(0.5) = 0.5 × ln 3 ≈ 0.549.
                        if (Math.abs(doubleValue) >= 1.0) {
                            return null;
                        }
                        return toDecimalOrNull(StrictMath.log((doubleValue + 1.0) / (1.0 - doubleValue)) * 0.5);
                    }
                    return null;
                }
                case "floor": {
                    BigDecimal decimal = (BigDecimal) CollectionsKt.singleOrNull(list);
                    if (decimal != null) {
                        // FLOOR rounds toward negative infinity: 2.9 becomes 2 and -2.1 becomes
                        // -3.
                        return decimal.setScale(0, RoundingMode.FLOOR);
                    }
                    return null;
                }
                case "round": {
                    BigDecimal decimal = (BigDecimal) CollectionsKt.singleOrNull(list);
                    if (decimal != null) {
                        // HALF_UP rounds ties away from zero: 2.5 becomes 3 and -2.5 becomes -3.
                        return decimal.setScale(0, RoundingMode.HALF_UP);
                    }
                    return null;
                }
                default:
                    return null;
            }
        } else {
            ErrorReporter.noBranchMatched();
            return null;
        }
        // Reached when a branch produced no value, for example a NamedConstant other than pi, π or
        // e, a null operand, or a division, remainder or power case that was rejected.
        return null;
    }

    @Override
    public String toString() {
        // Kind 17 prints the map held in first; every other kind uses Object's default identity
        // string.
        switch (this.kind) {
            case 17:
                return ((Map) this.first).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Holds the EditText and a StateHolder2 built from it. createInputConnection reads the
     * EditText back from that holder, and setRegistered reads the holder's secondary as the
     * Registration.
     */
    public MultiRoleAdapter(EditText editText) {
        this.kind = (byte) 6;
        this.first = editText;
        this.second = new StateHolder2(editText);
    }

    public MultiRoleAdapter(SessionOwner owner, SessionTimeline timeline) {
        this.kind = (byte) 27;
        this.first = owner;
        this.second = timeline;
        Format.Builder formatBuilder = new Format.Builder();
        formatBuilder.build();
    }

    /**
     * getClass() throws NullPointerException for a null delegate, so findEntry can call first
     * without a null check. The connection manager goes into second.
     */
    public MultiRoleAdapter(BaseRoomConnectionManager dbConfig, DictionaryLookup sqLiteOpenHelper) {
        this.kind = (byte) 9;
        sqLiteOpenHelper.getClass();
        this.second = dbConfig;
        this.first = sqLiteOpenHelper;
    }

    /**
     * Builds a SparseArray holding, for each key that flagSet.valueAt reports, the
     * TimelineController stored under that key in array. getClass() throws NullPointerException
     * for a missing controller, so every listed key must be present in array. isEnabledAt later
     * reads flags from the same flagSet.
     */
    public MultiRoleAdapter(BooleanSparseArrayWrapper flagSet, SparseArray array) {
        this.kind = (byte) 2;
        this.first = flagSet;
        SparseBooleanArray sparseBooleanArray = flagSet.sparseArray;
        SparseArray sparseArray = new SparseArray(sparseBooleanArray.size());
        for (int i = 0; i < sparseBooleanArray.size(); i++) {
            int key = flagSet.valueAt(i);
            TimelineController t = (TimelineController) array.get(key);
            t.getClass();
            sparseArray.append(key, t);
        }
        this.second = sparseArray;
    }

    /**
     * Creates two ThreadHolders from the same i. intercept passes the thread held in second to the
     * AsyncCodec and the thread held in first to the Codec.
     */
    public MultiRoleAdapter(int i) {
        this.kind = (byte) 8;
        ThreadHolder callbackThread = new ThreadHolder(i, (byte) 0);
        ThreadHolder queueingThread = new ThreadHolder(i, (byte) 1);
        this.first = callbackThread;
        this.second = queueingThread;
    }

    public MultiRoleAdapter(KeyEvent.Callback callback, byte b) {
        this.kind = b;
        this.first = callback;
    }

    public MultiRoleAdapter(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = (byte) 19;
        this.first = cryptoInfo;
        // The reusable pattern starts with 0 encrypted and 0 skipped blocks.
        this.second = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * getClass() rejects a null calculator up front. The MathContext in second sets the rounding
     * for arithmetic in evaluate.
     */
    public MultiRoleAdapter(AngleUnit calculator, MathContext mathContext) {
        this.kind = (byte) 11;
        calculator.getClass();
        this.first = calculator;
        this.second = mathContext;
    }

    /**
     * Collects the upstream flow in first through a PipelineStageFlow that combines the downstream
     * collector with the EntrySyncer in second. The COROUTINE_SUSPENDED marker is passed through
     * so the caller suspends; any completed result is reported as Unit.
     */
    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object process = ((SpatialAudioHelper) this.first).collect(new PipelineStageFlow(flowCollector, (EntrySyncer) this.second, (byte) 0), continuation);
        return process == CoroutineSingletons.COROUTINE_SUSPENDED ? process : Unit.INSTANCE;
    }

    @Override
    public androidx.media3.datasource.DataSource getProvider() {
        // Builds a new DefaultDataSource on each call from the stored context and the wrapper's
        // upstream provider.
        return new androidx.media3.datasource.DefaultDataSource((Context) this.first, ((ContentWrapper) this.second).getProvider());
    }

    /**
     * Leaves number key listeners, null, and listeners that are already EmojiKeyListener instances
     * unchanged. Any other listener is wrapped in emoji2's EmojiKeyListener, created by class
     * name, so wrapping an already wrapped listener does not nest it.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            if (LibraryAccess.type("androidx.emoji2.viewsintegration.EmojiKeyListener").isInstance(keyListener)) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            if (keyListener instanceof NumberKeyListener) {
                return keyListener;
            }
            return (KeyListener) LibraryAccess.create("androidx.emoji2.viewsintegration.EmojiKeyListener", new Class<?>[] {KeyListener.class}, keyListener);
        }
        return keyListener;
    }

    @Override
    public SQLiteConnection findEntry(String str) {
        try {
            BaseRoomConnectionManager config = (BaseRoomConnectionManager) this.second;
            if (!str.equals(":memory:")) {
                str = ((DatabaseConfiguration) LibraryAccess.call(config, BaseRoomConnectionManager.class, "getConfiguration", new Class<?>[0])).context.getDatabasePath(str).getAbsolutePath();
                str.getClass();
            }
            // A file lock is requested only while the manager is neither configured nor
            // initialising, and never for ":memory:", so after the first configuration only the
            // in-process lock serialises opens.
            NamedLock namedLock = new NamedLock(str, !((Boolean) LibraryAccess.get(config, BaseRoomConnectionManager.class, "isConfigured")) && !((Boolean) LibraryAccess.get(config, BaseRoomConnectionManager.class, "isInitializing")) && !str.equals(":memory:"));
            ReentrantLock threadLock = namedLock.lock;
            threadLock.lock();
            try {
                StateHolder2 fileLock = namedLock.trace;
                if (fileLock != null) {
                    try {
                        fileLock.lockFile();
                    } catch (Throwable e) {
                        throw new IllegalStateException("Unable to open database '" + str
                                + "'. Was a proper path / name used in Room's database builder?", e);
                    }
                }
                SQLiteConnection connection;
                try {
                    // Because the thread lock is reentrant, a nested open from inside
                    // configureDatabase on the same thread reaches this point, where the
                    // isInitializing flag turns it into an exception.
                    if (((Boolean) LibraryAccess.get(config, BaseRoomConnectionManager.class, "isInitializing"))) {
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    connection = ((DictionaryLookup) this.first).findEntry(str);
                    if (!((Boolean) LibraryAccess.get(config, BaseRoomConnectionManager.class, "isConfigured"))) {
                        try {
                            LibraryAccess.set(config, BaseRoomConnectionManager.class, "isInitializing", true);
                            LibraryAccess.call(config, BaseRoomConnectionManager.class, "configureDatabase", new Class<?>[] {SQLiteConnection.class}, connection);
                        } finally {
                            // The finally block clears isInitializing even when configuration
                            // throws, so a later attempt is not reported as recursive.
                            LibraryAccess.set(config, BaseRoomConnectionManager.class, "isInitializing", false);
                        }
                    } else {
                        LibraryAccess.call(config, BaseRoomConnectionManager.class, "configureBusyTimeout", new Class<?>[] {SQLiteConnection.class}, connection);
                        // Write-ahead logging is paired with synchronous NORMAL; every other
                        // journal mode gets FULL.
                        if (((DatabaseConfiguration) LibraryAccess.call(config, BaseRoomConnectionManager.class, "getConfiguration", new Class<?>[0])).journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                            ParsingUtils.executeStatement(connection, "PRAGMA synchronous = NORMAL");
                        } else {
                            ParsingUtils.executeStatement(connection, "PRAGMA synchronous = FULL");
                        }
                        ((SchemaDelegate) LibraryAccess.call(config, BaseRoomConnectionManager.class, "getOpenDelegate", new Class<?>[0])).onPreMigrate(connection);
                    }
                } catch (Throwable e) {
                    // Release the file lock before rethrowing
                    if (fileLock != null) {
                        AbstractInterruptibleChannel channel = (FileChannel) fileLock.secondary;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                fileLock.secondary = null;
                            }
                        }
                    }
                    throw e;
                }
                // The success path closes the lock file's channel as the failure path does, so the
                // file lock is held only while the connection is opened and set up.
                if (fileLock != null) {
                    AbstractInterruptibleChannel channel = (FileChannel) fileLock.secondary;
                    if (channel != null) {
                        try {
                            channel.close();
                        } finally {
                            fileLock.secondary = null;
                        }
                    }
                }
                return connection;
            } finally {
                threadLock.unlock();
            }
        } catch (Throwable th) {
            // rethrowUnchecked throws checked exceptions unwrapped, so callers can receive an
            // exception that this method's signature does not declare.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Sends one HTTP request with method str to the service path str2, with fixed timeouts and
     * shared API headers. A token header is added when str3 is non-null, and a JSON body is
     * written as UTF-8 when jSONObject is non-null. A status outside 200 to 202 raises an
     * IOException, and the connection is disconnected in the finally block whether the request
     * succeeds or fails.
     */
    public void sendRequest(String str, String str2, JSONObject jSONObject, String str3) {
        try {
            URLConnection connection = new URL(EdouAuthApiKt.edouUrl("https://api.service.example/edou/android".concat(str2))).openConnection();
            HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
            try {
                httpURLConnection.setRequestMethod(str);
                // Timeouts are in milliseconds: 8 seconds to connect and 20 seconds of silence
                // while reading before the request fails.
                httpURLConnection.setConnectTimeout(8000);
                httpURLConnection.setReadTimeout(20000);
                // Redirects are not followed, so a 3xx response fails the status check below
                // instead of being chased to another host.
                httpURLConnection.setInstanceFollowRedirects(false);
                List locales = LocaleStrings.languageCodes;
                LocaleStrings.applyApiHeaders((Context) this.first, httpURLConnection);
                if (str3 != null) {
                    httpURLConnection.setRequestProperty("X-Edou-Deletion-Token", str3);
                }
                if (jSONObject != null) {
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    try {
                        String jSONObject2 = jSONObject.toString();
                        jSONObject2.getClass();
                        byte[] bytes = jSONObject2.getBytes(Charsets.UTF_8);
                        bytes.getClass();
                        outputStream.write(bytes);
                    } catch (Throwable th) {
                        // On a write failure the stream is closed through closeFinally with the
                        // original throwable before it is rethrown; on success it is closed right
                        // after the write.
                        StreamUtils.closeFinally(outputStream, th);
                        throw th;
                    }
                    outputStream.close();
                }
                int responseCode = httpURLConnection.getResponseCode();
                // Accepts only 200, 201 and 202: the first test rejects codes below 200, and the
                // second rejects 203 and above, so even 204 with no content counts as a failure.
                if (200 > responseCode || responseCode >= 203) {
                    throw new IOException("Sharing request failed");
                }
            } finally {
                httpURLConnection.disconnect();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable, checked or not, is
        // thrown unchanged. The RuntimeException return type exists only so callers can write
        // throw rethrowUnchecked(th).
        throw (T) thrown;
    }
}
