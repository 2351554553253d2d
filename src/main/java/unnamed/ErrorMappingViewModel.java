/*
 * Keeps font state in a MutableStateFlow, exposed through a StateFlowHolder, and starts a
 * coroutine in the view-model scope when constructed. The static toErrorCode turns a caught
 * exception into an ErrorCode.
 */
package unnamed;

import java.io.IOException;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ErrorMappingViewModel extends CloseableStore {

   public Job pendingRequest;
   public LoadedFont currentJob;
   public long requestId;
   public final FontCache repository;
   public final MutableStateFlow<LocalFontState> stateFlow;
   public final StateFlowHolder stateHolder;

   public ErrorMappingViewModel(FontCache repository) {
      super();
      this.repository = repository;
      // The starting state has null fields and its fourth flag set to true.
      this.stateFlow = StateFlowKt.MutableStateFlow(new LocalFontState(null, null, null, true, null, false));
      this.stateHolder = new StateFlowHolder(this.stateFlow);
      // The coroutine runs SuspendBranchTask with this view model as its owner, in the scope tied
      // to this view model.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, null, (Function2) (scope, continuation) -> new SuspendBranchTask((byte) 2, this).run((Continuation) continuation), 3);
   }

   /**
    * FontException reasons map by ordinal: 1 gives TOO_LARGE; 2, 3, 4 and 6 give UNSUPPORTED; any
    * other ordinal, such as 5, gives INVALID. An IOException that is not a FontException gives
    * STORAGE, and anything else gives INVALID.
    */
   public static ErrorCode toErrorCode(Exception exception) {
      boolean isFontException = exception instanceof FontException;
      ErrorCode invalid = ErrorCode.INVALID;
      if (isFontException) {
         int ordinal = ((FontException) exception).reason.ordinal();
         if (ordinal != 1) {
            if (ordinal != 2 && ordinal != 3 && ordinal != 4 && ordinal != 6) {
               return invalid;
            }
            return ErrorCode.UNSUPPORTED;
         }
         return ErrorCode.TOO_LARGE;
      }
      if (exception instanceof IOException) {
         return ErrorCode.STORAGE;
      }
      return invalid;
   }
}
