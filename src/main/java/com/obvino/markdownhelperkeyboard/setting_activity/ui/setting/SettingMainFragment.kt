/*
 * Hosts the settings screen: a view pager with tabs, plus a loader overlay laid over the pager,
 * and sends the user to the enable-keyboard destination whenever this app's package is missing
 * from the enabled input methods. onCreateView builds the binding and the loader. onViewCreated
 * starts the first load and wires up the tabs, the menu and back handling. onResume refreshes the
 * loader while no load is running. Loads, refreshes and the help item end in
 * navigateIfKeyboardDisabled, and back presses run the same InputMethodManager query on
 * SettingDispatcher.KEYBOARD_STATUS. onDestroyView clears every view-scoped field.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.emysti.edou.R
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppPreferenceManager
import unnamed.ComponentHolder3
import unnamed.FragmentSettingMainBinding
import unnamed.PreferenceStateFlow
import unnamed.PreferenceStore
import unnamed.SettingDispatcher
import unnamed.SettingPagerAdapter
import unnamed.TypefaceProvider

@AndroidEntryPoint
class SettingMainFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! in this class
     * depends on being called inside that window.
     */
    private var binding: FragmentSettingMainBinding? = null
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Rebuilt for each view in onCreateView and handed this::loadInitialData as its callback, so
     * it lives and dies with the view.
     */
    private var initialDataLoader: PreferenceStateFlow? = null
    /**
     * Holds the coroutine from loadInitialData so that a second load, or an onResume refresh, is
     * skipped while this one is still active.
     */
    private var loadJob: Job? = null

    @Inject
    lateinit var keyboardSettingsStore: PreferenceStore

    @Inject
    lateinit var preferenceRepository: PreferenceStore

    /** The settings data SettingsStartupTask variant 3 prepares on Dispatchers.IO. */
    @Inject
    lateinit var settingDataInitializer: AppPreferenceManager

    /**
     * Keeps a re-attach of the same fragment instance from pulling dependencies again.
     */
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Field injection from the fragment component, at most once per instance, as the Hilt
        // fragment bases do it.
        if (!injected) {
            injected = true
            val component = (FragmentComponentManager(this).generatedComponent() as ComponentHolder3).component
            keyboardSettingsStore = component.preferenceStoreProvider.get() as PreferenceStore
            preferenceRepository = component.preferenceStoreProvider.get() as PreferenceStore
            settingDataInitializer = component.settingHomeDependencyProvider.get() as AppPreferenceManager
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingMainBinding.inflate(inflater, container, false)
        initialDataLoader = PreferenceStateFlow(
            requireContext(),
            this::loadInitialData,
            false
        )
        // The loader's layout is laid over the pager inside its parent FrameLayout
        val rootView = binding!!.settingViewPager.parent as FrameLayout
        // -1 is MATCH_PARENT, so the loader layout covers the whole FrameLayout on top of the
        // pager added before it.
        rootView.addView(
            initialDataLoader!!.layout,
            FrameLayout.LayoutParams(-1, -1)
        )
        binding!!.settingProgressBar.visibility = View.GONE
        return binding!!.root
    }

    /**
     * Detaches the mediator before the adapter is set to null, and drops the view-bound objects so
     * nothing keeps the old view alive. The cleared loadJob's coroutine runs in the view lifecycle
     * scope, which is cancelled along with the view.
     */
    override fun onDestroyView() {
        if (tabMediator?.isAttached == true) {
            tabMediator?.detach()
        }
        tabMediator = null
        binding!!.settingViewPager.adapter = null
        loadJob = null
        initialDataLoader = null
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // On the first resume, the load started in onViewCreated is usually still active, so no
        // refresh runs. Later resumes find it finished and refresh instead.
        if (loadJob?.isActive != true) {
            initialDataLoader?.let { loader ->
                val applicationContext = requireContext().applicationContext
                viewLifecycleOwner.lifecycleScope.launch {
                    loader.refresh(applicationContext)
                    navigateIfKeyboardDisabled(applicationContext)
                }
            }
        }
    }

    fun loadInitialData() {
        // Makes repeated calls, whether from onViewCreated or from the loader's callback, start at
        // most one concurrent load.
        if (loadJob?.isActive == true) return
        val loader = initialDataLoader ?: return
        val applicationContext = requireContext().applicationContext
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            loader.load(applicationContext)
            navigateIfKeyboardDisabled(applicationContext)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the pager is set up. The view lifecycle scope it launches in exists by this
        // point.
        loadInitialData()

        val pagerAdapter = SettingPagerAdapter(this)
        binding!!.settingViewPager.adapter = pagerAdapter
        val mediator = TabLayoutMediator(
            binding!!.settingTabLayout,
            binding!!.settingViewPager
        ) { tab, position ->
            tab.text = requireContext().getString(pagerAdapter.getTitle(position))
        }
        tabMediator = mediator
        mediator.attach()

        // Bound to viewLifecycleOwner, so the menu entries are removed when the view is destroyed
        // and are not added twice on recreation.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.setting_activity_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        R.id.help -> {
                            // Uses the fragment's lifecycleScope rather than the view's. The item
                            // is reported as handled whether or not navigation happens.
                            lifecycleScope.launch {
                                navigateIfKeyboardDisabled(requireContext())
                            }
                            true
                        }

                        else -> false
                    }
                }
            },
            viewLifecycleOwner
        )

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewLifecycleOwner.lifecycleScope.launch {
                        val context = requireContext()
                        // Gives null when no InputMethodManager is available. Null skips the first
                        // branch and behaves like an enabled keyboard, so the press goes back
                        // normally.
                        val keyboardEnabled = withContext(SettingDispatcher.KEYBOARD_STATUS) {
                            val inputMethodManager =
                                context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                            inputMethodManager?.enabledInputMethodList?.any { it.packageName == context.packageName }
                        }
                        if (keyboardEnabled == false) {
                            navigateIfKeyboardDisabled(context)
                        } else if (isResumed) {
                            // The callback turns itself off, re-dispatches, then turns itself back
                            // on. The press then reaches the next callback or the activity's
                            // default back handling instead of this callback again.
                            isEnabled = false
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                            isEnabled = true
                        }
                    }
                }
            }
        )
    }

    // Opens the enable-keyboard screen while this keyboard is not enabled and the fragment is resumed.
    suspend fun navigateIfKeyboardDisabled(context: Context) {
        val isEnabled = withContext(SettingDispatcher.KEYBOARD_STATUS) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.enabledInputMethodList?.any { it.packageName == context.packageName }
        }
        // Both conditions are needed: an unknown state (null) never navigates, and a paused or
        // stopped fragment never navigates.
        if (isEnabled == false && isResumed) {
            TypefaceProvider.navigateSafely(
                this@SettingMainFragment,
                R.id.enableKeyboardFragment,
                null
            )
        }
    }
}
