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
import com.google.gson.internal.ObjectConstructor;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

/**
 * Implements several interfaces at once. The kind value selects the behaviour in each method.
 * Constructors that take arguments ignore them and only set kind.
 */
public final class TypeDispatcher implements aw0, x91, bu, v63, w63, ObjectConstructor, id2 {
   public static final TypeDispatcher INSTANCE;
   public final byte kind;

   static {
      INSTANCE = new TypeDispatcher((byte) 0);
   }

   public TypeDispatcher(byte kind) {
      this.kind = kind;
   }

   public TypeDispatcher(t4 source, LoadEventInfo period, MediaLoadData loadInfo, IOException error, boolean canceled) {
      this.kind = 28;
   }

   public TypeDispatcher(t4 source, int index) {
      this.kind = 29;
   }

   public TypeDispatcher(CommonPreferenceFragment fragment) {
      this.kind = 13;
   }

   public static void throwIllegalArgument() {
      throw new IllegalArgumentException();
   }

   /**
    * These helpers never return normally. Each one builds its message by plain concatenation and
    * throws.
    */
   public static void throwIllegalArgumentFor(Object first, Object second, String prefix) {
      throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).toString());
   }

   public static void throwDescribed(Object value, String prefix) {
      // A null value throws NullPointerException from toString before s02 is created.
      throw new s02(new StringBuilder(prefix).append((Object) value.toString()).toString());
   }

   public static void throwIllegalArgumentWithSuffix(String prefix, Object first, Object second, Object third, int suffix) {
      // The suffix is appended as a char, not as its number. Example: 93 appends ']'.
      throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append((char) suffix)
            .toString());
   }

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
      if ((Boolean) newValue) {
         g6.j(mf2.a("ja"));
      } else {
         g6.j(mf2.b);
      }

      return true;
   }

   @Override
   public Object apply(Object input) {
      switch (this.kind) {
      case 9:
         {
            xv0 extractor = (xv0) input;
            extractor.getClass();
            // The first getClass is a null check. The second supplies the simple class name.
            return extractor.getClass().getSimpleName();
         }
      case 24:
         {
            // Rebuilds an e60 from its bundle form, including its spans.
            Bundle bundle = (Bundle) input;
            CharSequence text = bundle.getCharSequence(e60.r);
            if (text != null) {
               // Spans are restored only when both the text and the span list are present, and
               // then the text becomes a SpannableString.
               ArrayList spanBundles = bundle.getParcelableArrayList(e60.s);
               if (spanBundles != null) {
                  SpannableString spannable = SpannableString.valueOf(text);
                  text = spannable;
                  int size = spanBundles.size();
                  int index = 0;
                  while (index < size) {
                     Object element = spanBundles.get(index);
                     index++;
                     Bundle spanBundle = (Bundle) element;
                     int start = spanBundle.getInt(y70.a);
                     int end = spanBundle.getInt(y70.b);
                     int flags = spanBundle.getInt(y70.c);
                     int type = spanBundle.getInt(y70.d, -1);
                     BaseBundle extras = spanBundle.getBundle(y70.e);
                     // Span type codes 1 to 4 must match the ones written in kind 25. A missing
                     // type reads as -1, and unknown types are skipped. Types 1, 2 and 4 require
                     // extras; type 3 is written without any.
                     if (type != 1) {
                        if (type != 2) {
                           if (type != 3) {
                              if (type != 4) {
                                 continue;
                              }

                              extras.getClass();
                              spannable.setSpan(new ol4(Objects.requireNonNull(extras.getString(ol4.b))),
                                    start, end, flags);
                              continue;
                           }

                           spannable.setSpan(new vj1(), start, end, flags);
                           continue;
                        }

                        extras.getClass();
                        spannable.setSpan(new z34(extras.getInt(z34.d), extras.getInt(z34.e),
                              extras.getInt(z34.f)), start, end, flags);
                        continue;
                     }

                     extras.getClass();
                     spannable.setSpan(new di3(Objects.requireNonNull(extras.getString(di3.c)),
                           extras.getInt(di3.d)), start, end, flags);
                  }
               }
            } else {
               text = null;
            }

            Layout.Alignment storedAlignment = (Layout.Alignment) bundle.getSerializable(e60.t);
            Layout.Alignment alignment = storedAlignment != null ? storedAlignment : null;
            Layout.Alignment storedSecondAlignment = (Layout.Alignment) bundle.getSerializable(e60.u);
            Layout.Alignment secondAlignment = storedSecondAlignment != null ? storedSecondAlignment : null;
            // A parcelled bitmap takes precedence. Otherwise the PNG bytes written by kind 25 are
            // decoded.
            Bitmap bitmap = (Bitmap) bundle.getParcelable(e60.v);
            if (bitmap == null) {
               byte[] bitmapBytes = bundle.getByteArray(e60.w);
               bitmap = bitmapBytes != null ? BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length)
                     : null;
            }

            String keyX = e60.x;
            // X and Y are read only as a pair, as are D and C. If either key is missing, both
            // fields get the unset values -Float.MAX_VALUE and Integer.MIN_VALUE.
            boolean hasX = bundle.containsKey(keyX);
            float unsetFloat = -3.4028235E38F;
            int unsetInt = Integer.MIN_VALUE;
            float floatX;
            int intY;
            if (hasX) {
               String keyY = e60.y;
               if (bundle.containsKey(keyY)) {
                  floatX = bundle.getFloat(keyX);
                  intY = bundle.getInt(keyY);
               } else {
                  floatX = -3.4028235E38F;
                  intY = Integer.MIN_VALUE;
               }
            } else {
               floatX = -3.4028235E38F;
               intY = Integer.MIN_VALUE;
            }

            String keyZ = e60.z;
            int intZ = bundle.containsKey(keyZ) ? bundle.getInt(keyZ) : Integer.MIN_VALUE;
            String keyA = e60.A;
            float floatA = bundle.containsKey(keyA) ? bundle.getFloat(keyA) : -3.4028235E38F;
            String keyB = e60.B;
            int intB = bundle.containsKey(keyB) ? bundle.getInt(keyB) : Integer.MIN_VALUE;
            String keyD = e60.D;
            float floatD;
            int intC;
            if (bundle.containsKey(keyD)) {
               String keyC = e60.C;
               if (bundle.containsKey(keyC)) {
                  floatD = bundle.getFloat(keyD);
                  intC = bundle.getInt(keyC);
               } else {
                  floatD = -3.4028235E38F;
                  intC = Integer.MIN_VALUE;
               }
            } else {
               floatD = -3.4028235E38F;
               intC = Integer.MIN_VALUE;
            }

            String keyE = e60.E;
            float floatE = bundle.containsKey(keyE) ? bundle.getFloat(keyE) : -3.4028235E38F;
            String keyF = e60.F;
            float floatF = bundle.containsKey(keyF) ? bundle.getFloat(keyF) : unsetFloat;
            String keyG = e60.G;
            int color;
            boolean hasColor;
            if (bundle.containsKey(keyG)) {
               color = bundle.getInt(keyG);
               hasColor = true;
            } else {
               // The default color, -16777216, equals 0xFF000000.
               color = -16777216;
               hasColor = false;
            }

            // colorSet is true only when flag H is true and color key G is present.
            boolean colorSet = !bundle.getBoolean(e60.H, false) ? false : hasColor;
            String keyI = e60.I;
            int intI = bundle.containsKey(keyI) ? bundle.getInt(keyI) : unsetInt;
            String keyJ = e60.J;
            // Unlike the other fields, J defaults to 0 rather than to an unset value.
            float floatJ = bundle.containsKey(keyJ) ? bundle.getFloat(keyJ) : 0.0F;
            return new e60(text, alignment, secondAlignment, bitmap, floatX, intY, intZ, floatA, intB, intC, floatD, floatE,
                  floatF, colorSet, color, intI, floatJ);
         }
      case 25:
         {
            // Writes an e60 and its supported spans into a bundle.
            e60 value = (e60) input;
            Bitmap bitmap = value.d;
            Bundle bundle = new Bundle();
            CharSequence text = value.a;
            if (text != null) {
               bundle.putCharSequence(e60.r, text);
               // Only Spanned text carries spans. The list is left out when empty, which the
               // reader treats the same as no spans.
               if (text instanceof Spanned) {
                  Spanned spanned = (Spanned) text;
                  String startKey = y70.a;
                  ArrayList list = new ArrayList<>();
                  for (di3 span : spanned.getSpans(0, spanned.length(), di3.class)) {
                     span.getClass();
                     Bundle spanBundle = new Bundle();
                     spanBundle.putString(di3.c, span.a);
                     spanBundle.putInt(di3.d, span.b);
                     list.add(y70.a(spanned, span, 1, spanBundle));
                  }

                  for (z34 span : spanned.getSpans(0, spanned.length(), z34.class)) {
                     span.getClass();
                     Bundle spanBundle = new Bundle();
                     spanBundle.putInt(z34.d, span.a);
                     spanBundle.putInt(z34.e, span.b);
                     spanBundle.putInt(z34.f, span.c);
                     list.add(y70.a(spanned, span, 2, spanBundle));
                  }

                  vj1[] spans = spanned.getSpans(0, spanned.length(), vj1.class);
                  for (vj1 span : spans) {
                     list.add(y70.a(spanned, span, 3, null));
                  }

                  for (ol4 span : spanned.getSpans(0, spanned.length(), ol4.class)) {
                     span.getClass();
                     Bundle spanBundle = new Bundle();
                     spanBundle.putString(ol4.b, span.a);
                     list.add(y70.a(spanned, span, 4, spanBundle));
                  }

                  if (!list.isEmpty()) {
                     bundle.putParcelableArrayList(e60.s, list);
                  }
               }
            }

            // Every field key is always written, so the reader's defaults apply only to bundles
            // that lack them.
            bundle.putSerializable(e60.t, value.b);
            bundle.putSerializable(e60.u, value.c);
            bundle.putFloat(e60.x, value.e);
            bundle.putInt(e60.y, value.f);
            bundle.putInt(e60.z, value.g);
            bundle.putFloat(e60.A, value.h);
            bundle.putInt(e60.B, value.i);
            bundle.putInt(e60.C, value.n);
            bundle.putFloat(e60.D, value.o);
            bundle.putFloat(e60.E, value.j);
            bundle.putFloat(e60.F, value.k);
            bundle.putBoolean(e60.H, value.l);
            bundle.putInt(e60.G, value.m);
            bundle.putInt(e60.I, value.p);
            bundle.putFloat(e60.J, value.q);
            if (bitmap != null) {
               ByteArrayOutputStream stream = new ByteArrayOutputStream();
               // PNG is lossless, so the quality argument 0 is ignored.
               Assertions.i(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream));
               bundle.putByteArray(e60.w, stream.toByteArray());
            }

            return bundle;
         }
      default:
         {
            long time = ((h60) input).b;
            // The value -9223372036854775807 (Long.MIN_VALUE + 1) is reported as 0. All other
            // values pass through unchanged.
            return time == -9223372036854775807L ? 0L : time;
         }
      }
   }

   @Override
   public xv0[] d() {
      switch (this.kind) {
      case 1:
         return new xv0[]{new t0()};
      case 2:
         return new xv0[]{new v0()};
      default:
         return new xv0[]{new c4()};
      }
   }

   @Override
   public Object construct() {
      // Each call returns a new empty container. Any kind outside 15 to 22 gives an ArrayDeque.
      switch (this.kind) {
      case 15:
         return new qb2(true);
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
      // The cast to u4 applies for every kind. Only kind 28 changes state, by setting v on the
      // input cast to fl2.
      u4 listener = (u4) input;
      switch (kind) {
      case 27:
         break;
      case 28:
         ((fl2) listener).v = true;
         break;
      default:
         return;
      }
   }

   @Override
   public void k(Preference preference) {
      int stable = CommonPreferenceFragment.$stable;
   }

   public void l() {
   }
}
