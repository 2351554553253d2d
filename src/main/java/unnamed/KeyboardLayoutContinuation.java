/*
 * Holds the maps, lists and layout that loadLayoutWithUnits builds, keeping them across a
 * suspension point together with the step counter label and the value it resumes with.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyboardLayoutContinuation extends ContinuationImpl {
   public final KeyboardLayoutLoader4 owner;
   public KeyboardLayoutLoader4 loader;
   public Map rowMap;
   public List rows;
   public Map labelMap;
   public Map settings;
   public Map keyCodeMap;
   public List keys;
   public Map iconMap;
   public Map flickMap;
   public ArrayList entries;
   public CustomKeyboardLayout layout;
   public Object result;
   public int label;

   public KeyboardLayoutContinuation(KeyboardLayoutLoader4 owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      // Re-enters the loader with this continuation as the only non-null argument.
      return owner.loadLayoutWithUnits(null, null, null, null, null, null, null, null, this);
   }
}
