/*
 * Deferred IME action whose invoke runs one of three branches chosen by kind. Kind 0 shows
 * suggestion candidates when the service allows them. Kind 1 switches to physical-keyboard layout
 * while any of five panels is visible, and otherwise re-resolves and restores the keyboard
 * display. Every other kind just refreshes the window views. All branches act on the shared
 * IMEService and ImeWindowBinding passed in.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvino.core.domain.extensions.DpPxKt;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImeActionTask2 implements Function0 {
   public final byte kind;
   public final ImeWindowBinding views;
   public final IMEService service;

   /**
    * This constructor always selects kind 1, the physical-keyboard toggle.
    */
   public ImeActionTask2(ImeWindowBinding imeWindowBinding, IMEService service) {
      this.kind = 1;
      this.views = imeWindowBinding;
      this.service = service;
   }

   public ImeActionTask2(IMEService service, ImeWindowBinding imeWindowBinding, byte kind) {
      this.kind = kind;
      this.service = service;
      this.views = imeWindowBinding;
   }

   @Override
   public final Object invoke() {
      byte b = this.kind;
      int i = 0;
      IMEService service = this.service;
      Unit unit = Unit.INSTANCE;
      ImeWindowBinding imeWindowBinding = this.views;
      switch (b) {
         case 0:
            // useAlternateSetting decides which of the two enable flags gates suggestions.
            boolean enabled = service.useAlternateSetting ? service.alternateSuggestionsEnabled : service.suggestionsEnabled;
            // Suggestions are shown only when input is not locked, the chosen flag is on, no
            // suppression is pending and the service does not block them.
            if (!service.isInputLocked() && enabled && !service.suppressNextSuggestion && !service.isSuggestionBlocked()) {
               service.prepareSuggestions();
               String text = (String) service.inputState.text.getValue();
               ExecutorHolder executorHolder = service.executorHolder;
               // Candidates come from the executor holder. When there is no holder or no list, an
               // empty list is shown instead.
               List list = executorHolder != null ? executorHolder.candidates : null;
               if (list == null) {
                  list = EmptyLists.INSTANCE;
               }
               service.showSuggestions(imeWindowBinding, text, list, true);
            }
            // The flag is cleared on every run, whether or not suggestions were shown, so one
            // suppression skips exactly one invocation.
            service.suppressNextSuggestion = false;
            return unit;
         case 1:
            Set set = IMEService.KEY_SET;
            View containerView = imeWindowBinding.bottomContainer;
            View rootView = imeWindowBinding.root;
            View floatingView = imeWindowBinding.floatingPanel;
            // Visibility 0 is View.VISIBLE. If any of these five panels is showing, the
            // physical-keyboard layout is applied.
            if (floatingView.getVisibility() == 0 || imeWindowBinding.modePanel.getVisibility() == 0 || imeWindowBinding.extraPanel.getVisibility() == 0 || imeWindowBinding.quickPanel.getVisibility() == 0 || imeWindowBinding.gridPanel.getVisibility() == 0) {
               service.setPhysicalKeyboardMode(true);
               service.updatePhysicalKeyboardViews();
               // 40 dp, converted to pixels for this service's density, becomes the bottom
               // container's bottom margin.
               int dpToPx = DpPxKt.dpToPx(service, 40.0f);
               ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
               FrameLayout.LayoutParams layoutParams2 = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
               // Margins and width are only changed when the view sits in FrameLayout params.
               // Other params are left untouched.
               if (layoutParams2 != null) {
                  layoutParams2.bottomMargin = dpToPx;
                  containerView.setLayoutParams(layoutParams2);
               }
               ViewGroup.LayoutParams layoutParams3 = rootView.getLayoutParams();
               FrameLayout.LayoutParams layoutParams4 = layoutParams3 instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams3 : null;
               if (layoutParams4 != null) {
                  // -1 is MATCH_PARENT, so the root spans the full width.
                  layoutParams4.width = -1;
                  rootView.setLayoutParams(layoutParams4);
               }
            } else {
               KeyboardDisplayResolution resolution = service.resolveKeyboardDisplay(null, null, "physicalKeyboardToggle", false, false);
               Integer num = resolution.resolvedIndex;
               // When the resolution has no index, the current keyboard index falls back to 0.
               service.currentKeyboardIndex = num != null ? num.intValue() : i;
               service.applyKeyboardDisplay(resolution.resolvedKeyboard, "physicalKeyboardToggle.display");
               service.restoreKeyboardViews(imeWindowBinding);
            }
            return unit;
         default:
            Set set2 = IMEService.KEY_SET;
            service.refreshViews(imeWindowBinding);
            return unit;
      }
   }
}
