/*
 * Abstract base that holds a client, a code and extras for one connection, with its connected and
 * pending flags; subclasses decide readiness in isReady and consume a ConnectionResult in
 * handleResult.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import android.os.Bundle;

/** 接続結果を受け取って処理する抽象コールバック。 */
public abstract class ConnectionClient {
  public final Bundle extras;
  public final com.google.android.gms.common.internal.BaseGmsClient client;
  public final int code;
  /**
   * This is a boxed Boolean, so it can also hold null; the constructor starts it at true.
   */
  public Boolean connected;
  public final com.google.android.gms.common.internal.BaseGmsClient defaultClient;
  public boolean pending;

  public ConnectionClient(com.google.android.gms.common.internal.BaseGmsClient defaultClient, int code, Bundle extras) {
    // The client and defaultClient fields receive the same instance.
    this.client = defaultClient;
    this.connected = true;
    this.pending = false;
    this.defaultClient = defaultClient;
    this.code = code;
    this.extras = extras;
  }

  public abstract boolean isReady();

  public abstract void handleResult(ConnectionResult result);
}
