/*
 * Bridges binding reports to the host. onBindingReport posts a task to the host's handler, and
 * dispatchResult looks up the ClientRequest registered in the host's clients map under this
 * dispatcher's key and passes the result to it.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public final class ActionDispatcher implements BindingReportCallback {
  public final ApiManager host;

  public AccountAccessor accessor;

  public Set keys;

  public boolean paused;

  public final KeyboardSessionState options;

  public final ClientKey key;

  public ActionDispatcher(ApiManager host, KeyboardSessionState options, ClientKey key) {
    this.host = host;
    this.options = options;
    this.key = key;
    this.accessor = null;
    this.keys = null;
    this.paused = false;
  }

  public final void dispatchResult(ConnectionResult resp) {
    ApiManager host = this.host;
    ClientKey clientKey = this.key;
    ClientRequest request = (ClientRequest) host.clients.get(clientKey);
    // With no entry for this key, the result is dropped without any report.
    if (request == null) {
      return;
    }
    request.report(resp);
  }

  /** 報告はホストのハンドラ上で処理する。 */
  @Override
  public final void onBindingReport(ConnectionResult resp) {
    ApiManager host = this.host;
    TaskRunnable2 task = new TaskRunnable2(this, resp, (byte) 16, false);
    host.handler.post(task);
  }
}
