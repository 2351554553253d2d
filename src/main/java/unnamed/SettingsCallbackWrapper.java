package unnamed;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.media3.common.util.ListenerSet;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;

/**
 * 2つのコールバックインターフェースを実装し、保持した対象とインデックスを使って処理します。
 */
public final class SettingsCallbackWrapper implements w63, ListenerSet.Event {

    public final int index;
    public final Object target;

    /**
     * @param index このコールバックに関連付けられたインデックス。
     * @param target 処理を委譲する対象となるオブジェクト。
     */
    public SettingsCallbackWrapper(int index, @NonNull Object target) {
        this.target = target;
        this.index = index;
    }

    /**
     * {@link w63} インターフェースのメソッドを実装します。
     * 対象のフラグメントとインデックスを {@code TypefaceProvider.navigateSafely} に渡します。
     */
    @Override
    public void k(@NonNull Preference preference) {
        // k needs target to be a CommonPreferenceFragment and invoke needs a Timeline. A given
        // instance can serve only the path matching its target; the other throws
        // ClassCastException.
        CommonPreferenceFragment fragment = (CommonPreferenceFragment) target;
        TypefaceProvider.navigateSafely(fragment, index, null);
    }

    /**
     * {@link ListenerSet.Event} インターフェースのメソッドを実装します。
     * 引数のリスナーに対象とインデックスを渡します。
     * @param o 対象とインデックスを受け取るリスナー。
     */
    @Override
    public void invoke(Object o) {
        androidx.media3.common.Timeline configKey = (androidx.media3.common.Timeline) target;
        ((PlayerListener) o).onTimelineChanged(configKey, index);
    }
}
