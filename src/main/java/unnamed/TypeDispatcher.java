/*
 * Bundles several single-method callbacks into one class whose kind byte picks what each method
 * does. The roles are audio extractor lists for a media3 factory, empty maps, sets, lists or
 * deques for Gson object construction, Cue bundle conversion, and replay of a stored load error to
 * an analytics listener. A kind matched by one method sends the others to their default branches,
 * so an instance fits one role. Static helpers build a message from a prefix and values and always
 * throw. The preference callback switches the app locale between Japanese and the system default.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.preference.Preference;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import com.google.common.base.Function;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.text.Cue;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;

/**
 * Implements several interfaces at once. The kind value selects the behaviour in each method.
 * Constructors that take arguments ignore them and only set kind, except the load-error one,
 * which keeps them.
 */
public final class TypeDispatcher implements ExtractorsFactory, Function, bu, v63, w63, ObjectConstructor, ListenerSet.Event, RendererFactory {
   /**
    * Shared instance with kind 0, which no explicit case matches, so each method takes its
    * default: ADTS extractor, ArrayDeque, the field b read in apply, and no action in invoke.
    */
   public static final TypeDispatcher INSTANCE;
   public final byte kind;
   /**
    * Set only by the five-argument constructor and passed unchanged to each listener in invoke,
    * together with the fields below.
    */
   private AnalyticsListener.EventTime loadErrorEventTime;
   private LoadEventInfo loadErrorEventInfo;
   private MediaLoadData loadErrorMediaLoadData;
   private IOException loadError;
   private boolean loadErrorCanceled;

   static {
      INSTANCE = new TypeDispatcher((byte) 0);
   }

   public TypeDispatcher(byte kind) {
      this.kind = kind;
   }

   public TypeDispatcher(AnalyticsListener.EventTime source, LoadEventInfo period, MediaLoadData loadInfo, IOException error, boolean canceled) {
      this.kind = 28;
      this.loadErrorEventTime = source;
      this.loadErrorEventInfo = period;
      this.loadErrorMediaLoadData = loadInfo;
      this.loadError = error;
      this.loadErrorCanceled = canceled;
   }

   public TypeDispatcher(AnalyticsListener.EventTime source, int index) {
      this.kind = 29;
   }

   public TypeDispatcher(CommonPreferenceFragment fragment) {
      this.kind = 13;
   }

   public static void throwIllegalArgument() {
      throw new IllegalArgumentException();
   }

   /**
    * Concatenates prefix, first and second with no separator; e.g. prefix "Bad: ", 3 and "x" give
    * "Bad: 3x".
    */
   public static void throwIllegalArgumentFor(Object first, Object second, String prefix) {
      throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).toString());
   }

   public static void throwDescribed(Object value, String prefix) {
      // A null value throws NullPointerException from toString before the exception is created.
      throw new JsonSyntaxException(new StringBuilder(prefix).append(value.toString()).toString());
   }

   /**
    * The int suffix is appended as a char, e.g. 41 adds ')'.
    */
   public static void throwIllegalArgumentWithSuffix(String prefix, Object first, Object second, Object third, int suffix) {
      throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append((char) suffix)
            .toString());
   }

   /**
    * The caller's builder is changed before the throw, so afterwards it holds the full message.
    */
   public static void appendAndThrow(StringBuilder builder, Object value) {
      builder.append(value);
      String message = builder.toString();
      throw new IllegalArgumentException(message);
   }

   public static void throwIllegalState(Object first, Object second, String prefix) {
      String message = new StringBuilder(prefix).append(first).append(second).toString();
      throw new IllegalStateException(message);
   }

   @Override
   public boolean a(Preference preference, Object newValue) {
      int stable = CommonPreferenceFragment.$stable;
      newValue.getClass();
      // A non-Boolean value throws ClassCastException; true applies the "ja" locale app-wide, and
      // false sets an empty list so the app follows the system locales.
      if ((Boolean) newValue) {
         AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("ja"));
      } else {
         AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
      }

      return true;
   }

   @Override
   public Object apply(Object input) {
      switch (this.kind) {
      case 9:
         {
            Extractor extractor = (Extractor) input;
            extractor.getClass();
            return extractor.getClass().getSimpleName();
         }
      case 24:
         // Rebuilds a Cue from its bundle form, including its spans.
         return Cue.fromBundle((Bundle) input);
      case 25:
         // Writes a Cue and its supported spans into a bundle, a bitmap as PNG bytes.
         return ((Cue) input).toSerializableBundle();
      default:
         {
            long time = ((h60) input).b;
            // One fixed sentinel value of the field is mapped to 0; any other time, negatives
            // included, passes through.
            return time == -9223372036854775807L ? 0L : time;
         }
      }
   }

   @Override
   public Extractor[] createExtractors() {
      switch (this.kind) {
      case 1:
         // Each call returns a fresh single-extractor array, so no extractor is shared between
         // calls.
         return new Extractor[]{new Ac3Extractor()};
      case 2:
         return new Extractor[]{new Ac4Extractor()};
      default:
         return new Extractor[]{new AdtsExtractor()};
      }
   }

   @Override
   public Object construct() {
      // Kinds 15 to 22 each pick one empty collection, and any other kind, 0 included, builds an
      // ArrayDeque; each call returns a new instance.
      switch (this.kind) {
      case 15:
         return new LinkedTreeMap<>(true);
      case 16:
         return new LinkedHashMap<>();
      case 17:
         return new TreeMap<>();
      case 18:
         return new ConcurrentHashMap<>();
      case 19:
         return new ConcurrentSkipListMap<>();
      case 20:
         return new ArrayList<>();
      case 21:
         return new LinkedHashSet<>();
      case 22:
         return new TreeSet<>();
      default:
         return new ArrayDeque<>();
      }
   }

   @Override
   public void invoke(Object input) {
      byte kind = this.kind;
      // The cast to AnalyticsListener applies for every kind. Only kind 28 acts, by delivering
      // the load error to the listener.
      AnalyticsListener listener = (AnalyticsListener) input;
      switch (kind) {
      case 27:
         break;
      case 28:
         listener.onLoadError(this.loadErrorEventTime, this.loadErrorEventInfo, this.loadErrorMediaLoadData, this.loadError, this.loadErrorCanceled);
         break;
      default:
         return;
      }
   }

   @Override
   public void k(Preference preference) {
      int stable = CommonPreferenceFragment.$stable;
   }

   @Override
   public void l() {
   }
}
