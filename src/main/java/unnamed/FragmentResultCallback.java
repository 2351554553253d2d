/*
 * Delivers activity-result callbacks to the fragment that made the request, taking its who and
 * request code from the FragmentManager's launchedFragments deque. Kind 0 handles permission
 * results and turns the grant map into the arrays onRequestPermissionsResult takes. Kind 1 handles
 * activity results, and any other kind handles IntentSender results. Each branch logs a warning
 * and returns when the deque is empty or no fragment matches the who.
 */
package unnamed;

import android.util.Log;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Map;

public final class FragmentResultCallback implements ResultCallback {
    public final byte kind;
    public final FragmentManager manager;

    public FragmentResultCallback(FragmentManager fragmentHost, byte b) {
        this.kind = b;
        this.manager = fragmentHost;
    }

    public final void onResult(Object obj) {
        byte b = this.kind;
        FragmentManager fragmentHost = this.manager;
        switch (b) {
            case 0:
                Map map = (Map) obj;
                // Names and grant codes line up only because keySet and values iterate the same
                // map in the same order.
                String[] strArr = (String[]) map.keySet().toArray(new String[0]);
                ArrayList arrayList = new ArrayList(map.values());
                int[] iArr = new int[arrayList.size()];
                for (int i = 0; i < arrayList.size(); i++) {
                    // Granted becomes 0 and denied -1; for example, {a=true, b=false} gives names
                    // [a, b] and codes [0, -1].
                    iArr[i] = ((Boolean) arrayList.get(i)).booleanValue() ? 0 : -1;
                }
                // The permission and IntentSender branches take the oldest entry from the front of
                // the deque.
                LaunchedFragmentInfo info = (LaunchedFragmentInfo) fragmentHost.launchedFragments.pollFirst();
                if (info == null) {
                    Log.w("FragmentManager", "No permissions were requested for " + this);
                    return;
                }
                String str = info.who;
                HostedFragment f0 = fragmentHost.fragmentStore.findFragmentByWho(str);
                if (f0 == null) {
                    Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + str);
                    return;
                }
                f0.onRequestPermissionsResult(info.requestCode, strArr, iArr);
                return;
            case 1:
                ResultData resultData = (ResultData) obj;
                // This branch uses pollLast, so it pairs the result with the most recently added
                // entry.
                LaunchedFragmentInfo info2 = (LaunchedFragmentInfo) fragmentHost.launchedFragments.pollLast();
                if (info2 == null) {
                    Log.w("FragmentManager", "No Activities were started for result for " + this);
                    return;
                }
                String str2 = info2.who;
                int i2 = info2.requestCode;
                HostedFragment f = fragmentHost.fragmentStore.findFragmentByWho(str2);
                if (f == null) {
                    Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str2);
                    return;
                }
                // resultCode and data come from the ResultData, while the request code comes from
                // the deque entry.
                f.onActivityResult(i2, resultData.resultCode, resultData.data);
                return;
            default:
                ResultData resultData2 = (ResultData) obj;
                LaunchedFragmentInfo info3 = (LaunchedFragmentInfo) fragmentHost.launchedFragments.pollFirst();
                if (info3 == null) {
                    Log.w("FragmentManager", "No IntentSenders were started for " + this);
                    return;
                }
                String str3 = info3.who;
                int i3 = info3.requestCode;
                HostedFragment f2 = fragmentHost.fragmentStore.findFragmentByWho(str3);
                if (f2 == null) {
                    Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + str3);
                    return;
                }
                f2.onActivityResult(i3, resultData2.resultCode, resultData2.data);
                return;
        }
    }
}
