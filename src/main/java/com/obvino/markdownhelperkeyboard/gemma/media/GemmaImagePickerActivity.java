/*
 * Opens the system photo picker, limited to images, and sends its outcome to the DispatchCallback
 * registered in the constructor. The caller must put a ResultReceiver in the launching intent
 * under the GEMMA_IMAGE_RESULT_RECEIVER extra. If it is missing, the activity finishes at once and
 * no picker is shown.
 */
package com.obvino.markdownhelperkeyboard.gemma.media;

import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import unnamed.DispatchCallback;
import unnamed.ReceiverIntents;

/**
 * 画像選択を起動するActivity。
 */
@SuppressWarnings("unchecked")
public final class GemmaImagePickerActivity extends ComponentActivity {
   public static final int RESULT_CODE_NONE = 0;
   public final ActivityResultLauncher imagePickerLauncher;

   public GemmaImagePickerActivity() {
      ActivityResultContracts.PickVisualMedia contract = new ActivityResultContracts.PickVisualMedia();
      // AndroidX only allows registerForActivityResult before the activity is created, so the
      // launcher is registered here rather than in onCreate.
      this.imagePickerLauncher = this.registerForActivityResult(
         contract,
         new DispatchCallback(this, (byte) 1)
      );
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ResultReceiver resultReceiver;
      // From API 33 the receiver is read through ReceiverIntents. Older releases use the untyped
      // getParcelableExtra overload with the same extra key.
      if (Build.VERSION.SDK_INT >= 33) {
         resultReceiver = (ResultReceiver) ReceiverIntents.getGemmaImageResultReceiver(this.getIntent());
      } else {
         resultReceiver = (ResultReceiver) this.getIntent().getParcelableExtra("com.obvino.markdownhelperkeyboard.extra.GEMMA_IMAGE_RESULT_RECEIVER");
      }

      if (resultReceiver == null) {
         this.finish();
      } else {
         // The picker is launched only on first creation. After a recreation, its result still
         // reaches the callback registered in the new instance's constructor, and launching again
         // would open a second picker.
         if (savedInstanceState == null) {
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
               .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
            this.imagePickerLauncher.launch(request, null);
         }

      }
   }
}
