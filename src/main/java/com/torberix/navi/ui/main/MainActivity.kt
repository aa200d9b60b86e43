package com.torberix.navi.ui.main

import android.content.Intent
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.torberix.navi.ui.R
import com.torberix.navi.ui.base.BaseActivity
import com.torberix.navi.ui.base.IOnBackPressed
import com.torberix.navi.ui.base.NavigateType
import com.torberix.navi.ui.base.ViewModelFactory
import com.torberix.navi.ui.choosemap.ChooseMapActivity
import com.torberix.navi.ui.databinding.ActivityMainBinding
import com.torberix.navi.ui.globe.GlobeFragment
import com.torberix.navi.ui.help.HelpFragment
import com.torberix.navi.ui.observations.ObservationsFragment
import com.torberix.navi.ui.offlinemaps.OfflineMapsFragment
import com.torberix.navi.ui.sailing.SailingFragment
import com.torberix.navi.ui.settings.SettingsFragment
import com.torberix.navi.ui.sidenavi.SidenaviFragment
import com.torberix.navi.ui.util.MenuCoordinator

import javax.inject.Inject

/**
 * The main window: the globe, the side menu, and the page chosen in the menu drawn over the globe.
 */
class MainActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<MainViewModel>

    /**
     * Lazy, so the factory is only read on first use, after injection.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
    }

    private lateinit var binding: ActivityMainBinding

    override fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.vm = viewModel
        // Needed so that LiveData used in the layout updates the views.
        binding.lifecycleOwner = this
    }

    override fun initViews() {
        // The fragments read UserServices.getInstance() when they are built, so it must exist
        // first.
        viewModel.repositoryProvider.userServices
        // Each fragment is tagged with its class name so it can be found by that tag.
        replaceFragment(R.id.sidenaviFragmentContainer, SidenaviFragment(), SidenaviFragment::class.java.name)
        replaceFragment(R.id.flGlobeFragmentContainer, GlobeFragment(), GlobeFragment::class.java.name)
    }

    override fun initContent() {
        // LiveData hands its current value to a new observer, so a recreated activity shows the
        // last chosen page again.
        MenuCoordinator.selectedFragmentState.observe(this) { state -> showPage(state) }
    }

    /**
     * Pages open over the globe in pageOverlayContainer; GLOBE closes the open page.
     */
    private fun showPage(state: NavigateType) {
        val page: Fragment = when (state) {
            NavigateType.OBSERVATIONS -> ObservationsFragment()
            NavigateType.SAILING -> SailingFragment()
            NavigateType.OFFLINE_MAPS -> OfflineMapsFragment()
            NavigateType.SETTINGS -> SettingsFragment()
            NavigateType.HELP -> HelpFragment()
            NavigateType.CHOOSE_MAP -> {
                // Opens its own window; any page over the globe stays as it was.
                startActivity(Intent(this, ChooseMapActivity::class.java))
                return
            }
            NavigateType.GLOBE -> {
                closePage()
                return
            }
            else -> {
                // Other states go to handleNavigationEvent without showing the background layer.
                handleNavigationEvent(state)
                return
            }
        }
        // The layer shown here is hidden again by closePage.
        binding.menuBackgroundLayer.visibility = View.VISIBLE
        replaceFragment(R.id.pageOverlayContainer, page, state.name)
    }

    private fun closePage() {
        binding.menuBackgroundLayer.visibility = View.GONE
        // A page replaced just before must be in place to be found.
        supportFragmentManager.executePendingTransactions()
        val page = supportFragmentManager.findFragmentById(R.id.pageOverlayContainer) ?: return
        // commit only schedules the removal; the page leaves later on the main thread.
        supportFragmentManager.beginTransaction().remove(page).commit()
    }

    /**
     * An open page hears the back press first and is then closed; from the globe, back leaves the
     * app. Sailing asks first about an unsaved leg and closes once the user lets it go.
     */
    override fun onBackPressed() {
        val page = supportFragmentManager.findFragmentById(R.id.pageOverlayContainer)
        if (page == null) {
            super.onBackPressed()
            return
        }
        if (page is SailingFragment) {
            // The callback may come later. Only a true answer sends GLOBE, which makes the
            // observer close the page.
            page.askAboutDismissing { dismiss ->
                if (dismiss) MenuCoordinator.selectedFragmentState.value = NavigateType.GLOBE
            }
            return
        }
        (page as? IOnBackPressed)?.onBackPressed()
        MenuCoordinator.selectedFragmentState.value = NavigateType.GLOBE
    }
}
