/*
 * Listens for telephony display-info changes and forwards a reduced network code to its target.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {

    public final NetworkTypeTarget target;

    public DisplayInfoCallback(NetworkTypeTarget uiCode) {
        this.target = uiCode;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        // Override types 3, 4 and 5 are TelephonyDisplayInfo's NR values (NSA, NSA mmWave,
        // advanced) and report 10. Every other type, including none, reports 5.
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        boolean z = overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5;
        this.target.notifyNetworkType(z ? 10 : 5);
    }
}
