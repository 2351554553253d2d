/*
 * Coroutine body that turns a clipboard history entry into a displayable clipboard item. Only
 * image entries whose content file exists are decoded, using a two-pass bitmap decode that first
 * measures the bounds and then downsamples. Non-image entries, missing files, decode exceptions
 * and null bitmaps all yield the shared empty item. create copies the captured item and owner into
 * a fresh instance for each continuation, and invoke runs that copy's body.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obvino.core.data.clipboard.ClipboardItem;
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ClipboardImageLoader extends SuspendLambdaBase implements Function2 {
   public final ClipboardHistoryItem item;
   public final ImeKeyHandler owner;

   public ClipboardImageLoader(ClipboardHistoryItem item, ImeKeyHandler owner, Continuation continuation) {
      super(2, continuation);
      this.item = item;
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ClipboardImageLoader(this.item, this.owner, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((ClipboardImageLoader) this.create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failure carried by the resumed result before any work begins.
      ViewHelpers.throwIfFailed(result);
      ClipboardHistoryItem item = this.item;
      if (item.getItemType() != ClipboardItemType.IMAGE) {
         return ClipboardItem.Empty.INSTANCE;
      }

      // The owner's target is cast to the content store, so a target of any other type fails here
      // with ClassCastException.
      ClipboardContentStore store = (ClipboardContentStore) this.owner.target;
      String contentPath = item.getContentPath();
      store.getClass();
      contentPath.getClass();
      boolean exists = new File(contentPath).exists();
      Bitmap bitmap = null;
      if (exists) {
         try {
            // First pass reads only the bounds to pick a sample size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(contentPath, options);
            options.inSampleSize = ClipboardContentStore.calculateSampleSize(options);
            // The sample size comes from the bounds measured above; inJustDecodeBounds must be
            // reset to false or the second decode yields no pixels.
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(contentPath, options);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      if (bitmap != null) {
         // The result carries the history entry's id and pinned flag alongside the decoded bitmap.
         return new ClipboardItem.Image(item.getId(), bitmap, item.isPinned());
      } else {
         return ClipboardItem.Empty.INSTANCE;
      }
   }
}
