/*
 * A no-argument task whose kind byte selects one of nine actions on the payload, which it casts to
 * the type that kind expects; a payload of the wrong type fails with ClassCastException. The
 * actions forward a pending call, bind or render settings fragments, register a saved-state
 * Recreator, read a value or run an optional callback. Some return Unit and others return the
 * value they produce.
 */
package unnamed;

import android.os.BaseBundle;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;

import com.obvino.markdownhelperkeyboard.physical_keyboard.shortcut.ui.PhysicalKeyboardShortcutEditFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingHomeFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UiTaskRunner implements Function0 {
      public final byte kind;
      public final Object payload;

      public UiTaskRunner(Object payload, byte kind) {
         this.kind = kind;
         this.payload = payload;
      }

      @Override
      public final Object invoke() {
         byte kind = this.kind;
         Long shortcutId = null;
         Object fallback = null;
         Unit unit = Unit.INSTANCE;
         Object payload = this.payload;
         switch (kind) {
            case 0: {
               PendingCall call = (PendingCall)payload;
               // Forwards the stored argument to its target and returns whatever that call
               // returns.
               return call.target.call(call.argument);
            }
            case 1: {
               PhysicalKeyboardShortcutEditFragment fragment = (PhysicalKeyboardShortcutEditFragment)payload;
               PhysicalKeyboardShortcutListViewModel viewModel = fragment.getViewModel();
               // When no shortcut is being edited, the view model is bound with a null id.
               PhysicalShortcut shortcut = fragment.editingShortcut;
               if (shortcut != null) {
                  shortcutId = shortcut.id;
                  fallback = shortcutId;
               }

               fragment.bindShortcut(viewModel, shortcutId);
               return unit;
            }
            case 2:
               return ((ViewModelStoreOwner)payload).getViewModelStore();
            case 3: {
               SavedStateRegistryOwner owner = (SavedStateRegistryOwner)payload;
               owner.getLifecycle().addObserver(new Recreator(owner));
               return unit;
            }
            case 4:
               return payload;
            case 5: {
               SettingHomeFragment fragment = (SettingHomeFragment)payload;
               List items = fragment.settingItems;
               // Nothing is rendered until settingItems has been set.
               if (items != null) {
                  fragment.renderItems(items);
               }

               return unit;
            }
            case 6: {
               BaseBundle arguments = ((SettingSearchFragment)payload).getArguments();
               HomeTabMode mode;
               if (arguments != null) {
                  String scope = arguments.getString("setting_search_scope");
                  if (scope != null) {
                     // An unknown scope name falls back to NEW_HOME below.
                     Object parsed;
                     try {
                        parsed = HomeTabMode.valueOf(scope);
                     } catch (Throwable e) {
                        // valueOf throws IllegalArgumentException for an unknown name, and it is
                        // captured here as a Result.Failure instead of propagating.
                        parsed = new Result.Failure(e);
                     }

                     // fallback is only ever set in kind 1, so here it is null. For example, scope
                     // "FOO" yields Failure, then null, then NEW_HOME below; missing arguments or
                     // a missing key also reach NEW_HOME.
                     mode = (HomeTabMode)(!(parsed instanceof Result.Failure) ? parsed : fallback);
                     if (mode != null) {
                        return mode;
                     }
                  }
               }

               mode = HomeTabMode.NEW_HOME;
               return mode;
            }
            case 7:
               return ((ValueHolder)payload).value;
            default: {
               Function0 callback = ((TaskCallbackHolder)payload).callback;
               // A null callback makes this kind a no-op that still returns Unit.
               if (callback != null) {
                  callback.invoke();
               }

               return unit;
            }
         }
      }
   }
