package unnamed;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tap on a setting in the add sheet (kind 15): the setting's key goes to the frequent-settings
 * editor as the "request_key_add_frequent_setting" result and leaves the sheet's list.
 */
public final class FragmentCallback implements Function1 {
    public final AddFrequentSettingsBottomSheet sheet;
    public final byte kind;

    public FragmentCallback(AddFrequentSettingsBottomSheet sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        SearchEntry entry = (SearchEntry) item;
        Bundle result = new Bundle();
        result.putString("key_setting_destination_key", entry.key);
        sheet.getParentFragmentManager().setFragmentResult("request_key_add_frequent_setting", result);
        sheet.selectedKeys.add(entry.key);
        sheet.refreshList();
        return Unit.INSTANCE;
    }
}
