/*
 * Builds a floating keyboard for every keyboard slot once the custom layouts are loaded, then
 * hands each one to a shared KeyboardManager. run loads the layouts on Dispatchers.IO, stores them
 * on the service, creates the manager around the IME window's decor view, and moves the suggestion
 * and candidate adapters onto the new window binding. For each KeyId it repairs the slot's saved
 * config, inflates a FloatingKeyboardBinding, works out the input mode and ten-key mode, sets up
 * the key views, and passes the re-parented root to the manager with a width and height. After the
 * loop it makes MAIN current, registers an adapter observer, starts the manager and syncs the
 * popup. Any failure other than cancellation leaves the keyboard docked on the ten-key.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvino.core.domain.state.InputMode
import com.obvino.core.domain.state.TenKeyQWERTYMode
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.core.ui.font.KeyboardFontApplicator
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class KeyboardSetupCoroutine(
    private val service: IMEService,
    private val binding: ImeWindowBinding,
) {
    /**
     * Only layout loading and the custom-layout read switch to Dispatchers.IO; all view work here
     * runs in the caller's context, so run must be called where views may be touched.
     */
    suspend fun run(): Unit {
        try {
            val layouts = withContext(Dispatchers.IO) {
                ImeServiceCoroutine(service, null, 20).run()
            }
            // The same list is used below to check each slot's config and to find its custom
            // layout.
            service.customKeyboards = layouts
            // A missing window throws here, which ends in the ten-key fallback in the catch block.
            val decorView = service.window.window?.decorView
                ?: throw IllegalStateException("IME window is unavailable")
            val context = binding.root.context
            val bridge = KeyboardManager(
                context,
                decorView,
                KeyboardActionHandler(service, 17),
                KeyboardActionHandler(service, 18),
                ImeActionTask(service, 6),
                ReceiverActionFunction(service),
                ImeActionTask(service, 7),
                ImeActionLambda(service, 6),
            )
            service.keyboardManager = bridge
            // The adapters are first detached from the previous binding's lists, so that neither
            // adapter stays attached to two RecyclerViews once it is set on the new binding.
            service.imeWindowBinding?.suggestionRecycler?.setAdapter(null)
            service.imeWindowBinding?.sideList?.setAdapter(null)
            binding.suggestionRecycler.setAdapter(service.suggestionAdapter)
            binding.sideList.setAdapter(service.candidateAdapter)
            val landscape = service.isLandscape()
            // The manager refreshes only when the orientation it holds differs from the service's
            // current one.
            if (bridge.landscape != landscape) {
                bridge.landscape = landscape
                bridge.refresh()
            }
            for (slot in KeyId.entries) {
                val savedConfig = service.slotConfigStore.value.configFor(slot)
                // The config is checked against the stableIds of the loaded layouts; when this
                // changes it, the changed config is saved, so the stored config matches what is
                // used.
                val config = savedConfig.withValidLayouts(layouts.map { it.stableId }.toSet())
                val variant = config.keyboardType
                if (config != savedConfig) {
                    service.slotConfigStore.value.save(slot, config)
                }
                val localBinding = FloatingKeyboardBinding.inflate(LayoutInflater.from(binding.root.context))
                val gojuon = localBinding.gojuonViewFloating
                val tenkey = localBinding.keyboardViewFloating
                val qwerty = localBinding.qwertyViewFloating
                val liquidKeyboard = localBinding.customLayoutFloating
                val candidateAdapter = ExecutorHolder()
                val font = service.fontCache.state.value.snapshot
                KeyboardFontApplicator.applyToKeyboardViews(tenkey, font)
                KeyboardFontApplicator.applyToKeyboardViews(gojuon, font)
                KeyboardFontApplicator.applyToKeyboardViews(qwerty, font)
                KeyboardFontApplicator.applyToKeyboardViews(liquidKeyboard, font)
                KeyboardFontApplicator.applyToKeyboardViews(localBinding.floatingSymbolKeyboard, font)
                candidateAdapter.setKeyboardFont(font)
                // These default sizes apply unless a custom layout replaces them, and the height
                // starts at 180 for every variant.
                var width = when (variant) {
                    KeyboardType.GOJUON -> 360
                    KeyboardType.SUMIRE -> 200
                    else -> 240
                }
                var height = 180
                val numberOnly = IMEService.numberKeyboardKinds.contains(service.activeKeyboardKind)
                val qwertyOnly = IMEService.qwertyInputTypes.contains(service.activeKeyboardKind) &&
                    service.qwertyForInputType == true
                // Number mode wins first; a non-QWERTY variant without forced QWERTY takes the
                // mode of the active keyboard kind; everything else is English. For example, a
                // QWERTY variant on a text field gives ModeEnglish.
                val inputMode = when {
                    numberOnly -> InputMode.ModeNumber
                    variant != KeyboardType.QWERTY && !qwertyOnly -> IMEService.inputModeFor(service.activeKeyboardKind)
                    else -> InputMode.ModeEnglish
                }
                // As with the input mode, a number field wins over forced QWERTY, and only then
                // does the variant decide.
                val tenKeyType = when {
                    numberOnly -> TenKeyQWERTYMode.Number
                    qwertyOnly -> TenKeyQWERTYMode.TenKeyQWERTY
                    else -> IMEService.tenKeyQwertyModeFor(variant)
                }
                // Romaji applies only to the ROMAJI variant while the mode is Japanese; a ROMAJI
                // variant on a number field gets false.
                val romaji = variant == KeyboardType.ROMAJI && inputMode == InputMode.ModeJapanese
                val qwertyMode = IMEService.toKeyboardInputMode(inputMode)
                val keyboardState = KeyboardState(
                    slot,
                    config,
                    localBinding,
                    candidateAdapter,
                    tenKeyType,
                    inputMode,
                    romaji,
                    qwertyMode,
                )
                // The state is registered and the slot made current before the view setup calls,
                // none of which is passed the slot.
                service.keyboardStates[slot] = keyboardState
                service.switchKeyboardSlot(slot)
                service.setupFloatingBinding(localBinding)
                tenkey.setOnInputModeChangedListener(PreferenceAction(service, slot, binding, 2))
                service.setupKeyboardPanel(localBinding.morseViewFloating)
                service.setupGojuonKeyboard(gojuon, binding, localBinding)
                service.setupQwertyKeyboard(qwerty, binding)
                service.setupFlickKeyboard(liquidKeyboard, binding, true)
                // The state's useRomajiKeyboard, taken from romaji, picks which QWERTY key set is
                // built.
                if (keyboardState.useRomajiKeyboard) {
                    qwerty.setRomajiKeyboard(service.buildQwertyKeys(true))
                } else {
                    qwerty.resetQWERTYKeyboard(service.buildQwertyKeys(false))
                }
                // A number field shows the number keyboard and forced QWERTY skips this block; of
                // the other variants only SUMIRE and CUSTOM get their own liquid keyboard here.
                if (numberOnly) {
                    service.showNumberKeyboard(liquidKeyboard)
                } else if (!qwertyOnly) {
                    if (variant == KeyboardType.SUMIRE) {
                        service.showSumireKeyboard(liquidKeyboard, service.sumireInputStyle)
                    } else if (variant == KeyboardType.CUSTOM) {
                        // first throws when no loaded layout has the config's customLayoutId, and
                        // that exception is caught below, leading to the ten-key fallback.
                        val customLayout = layouts.first { it.stableId == config.customLayoutId }
                        val layout = withContext(Dispatchers.IO) {
                            LayoutLoader2(service, customLayout)() as KeyboardLayout
                        }
                        // Custom layouts size the floating keyboard from their grid, with a minimum size
                        width = (layout.columnCount * 24).coerceAtLeast(160)
                        // For example, 10 columns and 4 rows give 240 by 180, since 4 × 32 = 128
                        // is raised to 180.
                        height = (layout.rowCount * 32).coerceAtLeast(180)
                        // The slot is made current again after the IO load, before the romaji and
                        // direct-mode values are written.
                        service.switchKeyboardSlot(slot)
                        // The saved modes are looked up by the layout's layoutId and stableId,
                        // with the layout's own flags passed as the third argument.
                        keyboardState.useRomajiKeyboard = service.loadRomajiMode(
                            customLayout.layoutId,
                            customLayout.stableId,
                            layout.isRomaji,
                        )
                        val directMode = service.loadDirectMode(
                            customLayout.layoutId,
                            customLayout.stableId,
                            layout.isDirectMode,
                        )
                        keyboardState.directMode = directMode
                        service.isRomajiEnglish = keyboardState.useRomajiKeyboard
                        service.isDirectMode = directMode
                        service.applyKeyboardLayout(liquidKeyboard, layout, true)
                        IMEService.attachKeyboardView(service, liquidKeyboard)
                    }
                }
                val symbolKeyboard = localBinding.floatingSymbolKeyboard
                val recycler = localBinding.suggestionRecyclerView
                service.applyKeyboardSettings()
                service.applySlotSettings(slot)
                // Orientation 0 is horizontal, not reversed; a null itemAnimator turns off change
                // animations on the candidate list.
                recycler.layoutManager = LinearLayoutManager(service, 0, false)
                recycler.adapter = candidateAdapter
                recycler.itemAnimator = null
                val root = localBinding.rootView
                // The container is dropped, and its content and the symbol keyboard become direct
                // children of the root, each filling it (-1 is MATCH_PARENT).
                root.removeView(localBinding.floatingKeyboardContainer)
                val siblings = listOf<ViewGroup>(
                    localBinding.floatingKeyboardContent,
                    symbolKeyboard,
                )
                for (sibling in siblings) {
                    (sibling.parent as? ViewGroup)?.removeView(sibling)
                    root.addView(sibling, FrameLayout.LayoutParams(-1, -1))
                }
                // With this off, the root does not pad itself for system window insets.
                root.fitsSystemWindows = false
                root.setFallbackTouchTargetProvider(ClickListenerAdapter(root, localBinding, 20) as () -> android.view.View?)
                // A touch on the floating keyboard also reaches its touch effects (ImeTouchHandler kinds 1 to 5).
                root.setTouchListener { event -> (1..5).forEach { ImeTouchHandler(service, localBinding, it.toByte()).invoke(event) } }
                localBinding.floatingKeyboardBackgroundContainer.layoutParams = FrameLayout.LayoutParams(-1, -1)
                localBinding.floatingLiquidRippleEffectView.layoutParams = FrameLayout.LayoutParams(-1, -1)
                // The manager gets the final width and height, which are the custom-grid size for
                // CUSTOM layouts and the defaults otherwise.
                bridge.setup(slot, root, recycler, width, height)
                service.setupSymbolKeyboard(binding, symbolKeyboard)
                service.bindSymbolKeyboard(symbolKeyboard)
                service.applyKeyboardBackground(localBinding)
                service.configureFloatingViews(localBinding)
                service.finishFloatingSetup(localBinding)
            }
            // After the loop, MAIN is left as the current slot.
            service.switchKeyboardSlot(KeyId.MAIN)
            val observer = ObserverDispatcher(service, 2)
            service.suggestionAdapter?.registerAdapterDataObserver(observer)
            // The observer is kept on the service alongside its registration.
            service.slotAdapterObserver = observer
            // The manager starts only after every slot has been set up.
            bridge.start()
            service.refreshFloatingLayout()
            service.floatingPopup?.update()
            service.syncFloatingKeyboard()
        } catch (ex: CancellationException) {
            // Cancellation is rethrown, so a cancelled set-up does not trigger the fallback;
            // kotlinx's CancellationException is this same JVM class.
            throw ex
        } catch (ex: Exception) {
            mj2.m()
            // The keyboard stays docked and shows the ten-key.
            service.applyFloating(false)
            service.applyKeyboardDisplay(KeyboardType.TENKEY, "floating keyboard set-up failed")
        }
    }
}
