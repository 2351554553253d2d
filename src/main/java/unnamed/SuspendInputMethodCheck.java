/*
 * One suspend-lambda class whose variant byte picks which context query it runs. Variant 0 returns
 * the app's own PackageInfo. Variants 1 to 3 return PreferenceKeys.read(context). Variant 4, and
 * any other value, report whether an enabled input method belongs to this app's package. invoke is
 * the entry point: it copies the lambda through create with the caller's continuation and runs the
 * copy's invokeSuspend with Unit, so the instance that receives the call never runs its own body.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SuspendInputMethodCheck extends SuspendLambdaBase implements Function1 {
      public final byte variant;
      public final Context context;

      public SuspendInputMethodCheck(Context context, Continuation completion, byte variant) {
         super(1, completion);
         this.variant = variant;
         this.context = context;
      }

      @Override
      public final Continuation create(Continuation completion) {
         byte current = this.variant;
         Context context = this.context;
         byte next;
         // Maps 0 to 4 to themselves and any other value to 5. For example, variant 9 yields a
         // copy with variant 5; both fall into the default branches, so the copy behaves the same.
         switch (current) {
            case 0:
               next = 0;
               break;
            case 1:
               next = 1;
               break;
            case 2:
               next = 2;
               break;
            case 3:
               next = 3;
               break;
            case 4:
               next = 4;
               break;
            default:
               next = 5;
         }

         return new SuspendInputMethodCheck(context, completion, next);
      }

      @Override
      public final Object invoke(Object completion) {
         byte current = this.variant;
         Unit unit = Unit.INSTANCE;
         Continuation continuation = (Continuation)completion;
         // Every branch is identical: a fresh copy bound to the given continuation runs the body,
         // so each call gets its own continuation object.
         switch (current) {
            case 0:
               completion = this.create(continuation);
               return ((SuspendInputMethodCheck)completion).invokeSuspend(unit);
            case 1:
               completion = this.create(continuation);
               return ((SuspendInputMethodCheck)completion).invokeSuspend(unit);
            case 2:
               completion = this.create(continuation);
               return ((SuspendInputMethodCheck)completion).invokeSuspend(unit);
            case 3:
               completion = this.create(continuation);
               return ((SuspendInputMethodCheck)completion).invokeSuspend(unit);
            case 4:
               completion = this.create(continuation);
               return ((SuspendInputMethodCheck)completion).invokeSuspend(unit);
            default:
               completion = this.create(continuation);
               return ((SuspendInputMethodCheck)completion).invokeSuspend(unit);
         }
      }

      @Override
      public final Object invokeSuspend(Object result) {
         try {
            byte current = this.variant;
            Boolean enabled = null;
            Context context = this.context;
            Set keys;
            InputMethodManager manager;
            List<InputMethodInfo> methods;
            boolean found;
            switch (current) {
               case 0:
                  // Rethrows the failure if the resume value is a Result.Failure; the initial Unit
                  // passes through.
                  ResultKt.throwOnFailure(result);
                  // Flags 0 request no extra PackageInfo data. A missing package raises the
                  // checked NameNotFoundException, which the catch below rethrows unchanged.
                  return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
               case 1:
                  ResultKt.throwOnFailure(result);
                  keys = PreferenceKeys.keys;
                  return PreferenceKeys.read(context);
               case 2:
                  ResultKt.throwOnFailure(result);
                  keys = PreferenceKeys.keys;
                  return PreferenceKeys.read(context);
               case 3:
                  ResultKt.throwOnFailure(result);
                  keys = PreferenceKeys.keys;
                  return PreferenceKeys.read(context);
               case 4:
                  ResultKt.throwOnFailure(result);
                  // Whether this app's input method is among the enabled ones.
                  manager = context.getSystemService(InputMethodManager.class);
                  // Returns null when there is no InputMethodManager or no enabled list. Returns
                  // false when the list is empty or has no matching package, and true at the first
                  // match; for example, enabled packages [other, own] stop at the second entry.
                  if (manager != null) {
                     methods = manager.getEnabledInputMethodList();
                     if (methods != null) {
                        found = false;
                        if (!methods.isEmpty()) {
                           Iterator<InputMethodInfo> iterator = methods.iterator();

                           while(iterator.hasNext()) {
                              if (Intrinsics.areEqual(iterator.next().getPackageName(), context.getPackageName())) {
                                 found = true;
                                 break;
                              }
                           }
                        }

                        enabled = found;
                     }
                  }
                  return enabled;
               default:
                  // Same check as variant 4; variant 5 and any other unlisted value land here.
                  ResultKt.throwOnFailure(result);
                  manager = context.getSystemService(InputMethodManager.class);
                  if (manager != null) {
                     methods = manager.getEnabledInputMethodList();
                     if (methods != null) {
                        found = false;
                        if (!methods.isEmpty()) {
                           Iterator<InputMethodInfo> iterator = methods.iterator();

                           while(iterator.hasNext()) {
                              if (Intrinsics.areEqual(iterator.next().getPackageName(), context.getPackageName())) {
                                 found = true;
                                 break;
                              }
                           }
                        }

                        enabled = found;
                     }
                  }
                  return enabled;
            }
         } catch (Throwable thrown) {
            // Rethrows the original Throwable, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
         }
      }

      /**
       * The cast to T is erased, so the throw passes any Throwable, while the RuntimeException
       * return type still lets the caller write throw.
       */
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
