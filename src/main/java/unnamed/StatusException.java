/*
 * An exception whose message is built from a Google Play services Status as its code, a colon and
 * a space, then its message.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
   public StatusException(Status status) {
      super(formatMessage(status));
   }

   public StatusException(String message) {
      super(message);
   }

   private static String formatMessage(Status status) {
      int code = status.getStatusCode();
      String message = status.getStatusMessage();
      // A null status message becomes empty, so code 8 with no message gives "8: ".
      if (message == null) {
         message = "";
      }

      StringBuilder builder = new StringBuilder(String.valueOf(code).length() + 2 + message.length());
      return builder.append(code).append(": ").append(message).toString();
   }
}
