/*
 * Hosts the map-choosing screen: binds activity_choose_map to an injected ActivityViewModel and
 * shows ChooseMapFragment in flMapContainer. viewModelFactory must be injected before initBinding
 * first reads the lazy viewModel.
 */
package com.torberix.navi.ui.choosemap

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.torberix.navi.ui.R
import com.torberix.navi.ui.base.BaseActivity
import com.torberix.navi.ui.base.ViewModelFactory
import com.torberix.navi.ui.databinding.ActivityChooseMapBinding

import javax.inject.Inject

class ChooseMapActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the FragmentManager restores the existing fragment, so adding another one
        // would stack a duplicate.
        if (savedInstanceState == null) openOverlappedFragment(ChooseMapFragment())
    }
    override fun initBinding() {
        binding = DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_choose_map
        ) as ActivityChooseMapBinding
        binding.vm = viewModel
        binding.lifecycleOwner = this
    }


    fun openOverlappedFragment(fragment: Fragment) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager
            .beginTransaction()
        // Enter slides in from the left, exit and pop-exit slide out to the left, and pop-enter
        // has no animation.
        fragmentTransaction.setCustomAnimations(
            R.anim.open_from_left,
            R.anim.close_to_left,
            0,
            R.anim.close_to_left
        )
        fragmentTransaction.replace(R.id.flMapContainer, fragment)
        fragmentTransaction.show(fragment)
        // commit runs asynchronously and throws IllegalStateException if called after the activity
        // has saved its state.
        fragmentTransaction.commit()
    }

    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ActivityViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ActivityViewModel>

    private lateinit var binding: ActivityChooseMapBinding
}
