/*
 * Static helpers that read typed parcelable extras from intents, using the class-typed
 * getParcelableExtra overload, and register back callbacks on an OnBackInvokedDispatcher. Each
 * getter returns Object, so callers cast, and it returns null when the extra is absent. Each
 * registerBackCallback overload uses the same fixed priority.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.ResultReceiver;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class ReceiverIntents {

  /**
   * Reads the same key as getMushroomResultReceiver, so the two return the same value.
   */
  public static Object getMushroomReceiver(android.content.Intent intent) {
    return intent.getParcelableExtra(
      "com.example.markdownhelperkeyboard.mushroom.RECEIVER",
      ResultReceiver.class
    );
  }
  /**
   * Reads the component the system chooser reports as picked.
   */
  public static Object getChosenComponent(Intent intent) {
    return intent.getParcelableExtra(
      "android.intent.extra.CHOSEN_COMPONENT",
      ComponentName.class
    );
  }

  /**
   * A plain cast: anything that is not an OnBackInvokedCallback throws ClassCastException.
   */
  public static OnBackInvokedCallback asBackCallback(Object callback) {
    return (OnBackInvokedCallback) callback;
  }

  public static Object getDictationReceiver(Intent i) {
    return i.getParcelableExtra(
                "edou.dictation.receiver",
                ResultReceiver.class
        );
  }

  /**
   * The overloads differ only in parameter type. Priority 1000000 is above the default of 0, and
   * higher priorities are dispatched first.
   */
  public static void registerBackCallback(
    OnBackInvokedDispatcher dispatcher,
    android.window.OnBackAnimationCallback callback
  ) {
    dispatcher.registerOnBackInvokedCallback(
      1000000,
      callback
    );
  }
  public static void registerBackCallback(
    OnBackInvokedDispatcher dispatcher,
    BackInvokeCallback callback
  ) {
    dispatcher.registerOnBackInvokedCallback(
      1000000,
      callback
    );
  }
  public static void registerBackCallback(
    OnBackInvokedDispatcher dispatcher,
    OnBackInvokedCallback callback
  ) {
    dispatcher.registerOnBackInvokedCallback(
      1000000,
      callback
    );
  }
/**
 * Returns the ResultReceiver stored under the image-result key.
 */
public static Object getGemmaImageResultReceiver(Intent intent) {
    return intent.getParcelableExtra(
      "com.obvino.markdownhelperkeyboard.extra.GEMMA_IMAGE_RESULT_RECEIVER",
      ResultReceiver.class
    );
  }
public static Object getMushroomResultReceiver(Intent intent) {
    return intent.getParcelableExtra(
      "com.example.markdownhelperkeyboard.mushroom.RECEIVER",
      ResultReceiver.class
    );
  }

}
