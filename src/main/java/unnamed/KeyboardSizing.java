/*
 * Reads stored keyboard size preferences and pushes them into the gojuon, sumire and ten-key
 * views. toInputMode translates KeyboardInputMode values to core InputMode objects. Each apply
 * method either walks all KeyboardInputMode entries or takes a single mode, and looks up
 * per-layout custom text sizes by a layout key string. The three layouts treat a missing stored
 * size differently: gojuon fills in a default, sumire falls back to other preferences, and ten-key
 * leaves the mode out.
 */
package unnamed;

import com.obvino.core.domain.state.InputMode;
import com.obvino.custom_keyboard.data.KeyboardInputMode;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.gojuon_keyboard.GojuonKeyboardView;
import com.obvino.tenkey.TenKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.enums.EnumEntries;

public abstract class KeyboardSizing {
   public static InputMode toInputMode(KeyboardInputMode mode) {
      switch (mode) {
         case HIRAGANA:
            return InputMode.ModeJapanese.INSTANCE;
         case ENGLISH:
            return InputMode.ModeEnglish.INSTANCE;
         case SYMBOLS:
            return InputMode.ModeNumber.INSTANCE;
         // Any mode beyond these three is reported through ErrorReporter and maps to null.
         default:
            ErrorReporter.reportUnexpectedValue();
            return null;
      }
   }

   public static void applyGojuonSizing(GojuonKeyboardView view) {
      EnumEntries entries = KeyboardInputMode.getEntries();
      int capacity = MapCapacity.forExpectedSize(CollectionUtils2.sizeOrDefault(entries, 10));
      // The initial capacity is never below 16, and the LinkedHashMap keeps the order of the mode
      // entries.
      Map sizes = new LinkedHashMap(capacity < 16 ? 16 : capacity);
      Iterator iterator = entries.iterator();

      while (iterator.hasNext()) {
         KeyboardInputMode mode = (KeyboardInputMode) iterator.next();
         InputMode inputMode = toInputMode(mode);
         Float storedSize = PreferenceStore.getCustomTextSize("gojuon", mode, false);
         // Modes without a stored size fall back to 18
         Float size = storedSize != null ? storedSize.floatValue() : 18.0F;
         Pair pair = new Pair(inputMode, size);
         sizes.put(pair.getFirst(), pair.getSecond());
      }

      // Every mode gets an entry, so the view receives a complete size map.
      view.setModeLetterSizes(sizes);
      view.setKeySizeScale(PreferenceStore.getGojuonKeyHeightScale(), PreferenceStore.getGojuonKeyWidthScale());
      view.setSpecialKeySizing(
              PreferenceStore.getGojuonSpecialKeyWidth(),
              PreferenceStore.getGojuonSpecialKeyHeight(),
              PreferenceStore.gojuonIconScalePercent(),
              PreferenceStore.getGojuonSpecialKeyTextSize()
      );
   }

   public static void applySumireSizing(FlickKeyboardView view, KeyboardInputMode mode) {
      int keyHeight = PreferenceStore.getSumireKeyHeight();
      int keyWidth = PreferenceStore.getSumireKeyWidth();
      int keyMargin = PreferenceStore.getSumireKeyMargin();
      Float letterSize = PreferenceStore.getCustomTextSize("sumire", mode, false);
      // The letter size uses the per-mode custom value when one is stored, and otherwise the
      // sumire-wide letter size.
      view.applyKeySizing(keyHeight, keyWidth, keyMargin, letterSize == null ? PreferenceStore.getSumireLetterSize() : letterSize, PreferenceStore.getSumireIconSize());
      Float guideSize = PreferenceStore.getCustomTextSize("sumire", mode, true);
      // The guide text size falls back to the base text size, truncated to an int and passed to
      // coerceInInt with bounds 6 and 16.
      view.setFlickGuideTextSizeSp(guideSize != null ? guideSize.floatValue() : KeyboardUtils.coerceInInt(PreferenceStore.getSumireBaseTextSize().intValue(), 6, 16));
   }

   public static void applyTenKeySizing(TenKey key) {
      // The float preference is truncated toward zero, so 2.7 becomes 2 and -1.5 becomes -1.
      key.setKeyLetterSizeDelta((int) PreferenceStore.getKeyLetterSize().floatValue());

      EnumEntries entries = KeyboardInputMode.getEntries();
      ArrayList letterSizes = new ArrayList();
      Iterator iterator = entries.iterator();
      while (iterator.hasNext()) {
         KeyboardInputMode mode = (KeyboardInputMode) iterator.next();
         Float size = PreferenceStore.getCustomTextSize("tenkey", mode, false);
         Pair pair = null;
         // Modes without a stored letter size are left out of the map rather than given a default.
         if (size != null) {
            pair = new Pair(toInputMode(mode), size.floatValue());
         }
         if (pair != null) {
            letterSizes.add(pair);
         }
      }
      Map letterSizeMap = MapUtils.toMap(letterSizes);

      EnumEntries guideEntries = KeyboardInputMode.getEntries();
      ArrayList guideSizes = new ArrayList();
      Iterator guideIterator = guideEntries.iterator();
      while (guideIterator.hasNext()) {
         KeyboardInputMode mode = (KeyboardInputMode) guideIterator.next();
         // The same filtering repeats with the guide flag set, which produces a separate map of
         // guide-text sizes.
         Float size = PreferenceStore.getCustomTextSize("tenkey", mode, true);
         Pair pair = null;
         if (size != null) {
            pair = new Pair(toInputMode(mode), size.floatValue());
         }
         if (pair != null) {
            guideSizes.add(pair);
         }
      }

      key.setModeLetterSizes(letterSizeMap, MapUtils.toMap(guideSizes));
   }
}
