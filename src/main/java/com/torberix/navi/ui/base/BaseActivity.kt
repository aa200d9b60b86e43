/*
 * Common base for injected activities: Dagger fills errorHandler and toastManager before onCreate
 * runs the subclass hooks. onCreate calls initBinding, initViews, initListeners and initContent in
 * that fixed order, so each hook can use what earlier ones set up. The class also offers fragment
 * add and replace helpers, default navigation and error handlers, status-bar icon tinting and
 * Up-button handling.
 */
package com.torberix.navi.ui.base

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment

import com.torberix.navi.domain.util.ErrorHandler
import com.torberix.navi.domain.util.ToastManager
import com.torberix.navi.ui.R
import com.torberix.navi.ui.util.MenuCoordinator

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

abstract class BaseActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var toastManager: ToastManager

    protected val navigator = MenuCoordinator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding()
        initViews()
        initListeners()
        initContent()
    }

    protected open fun initBinding() {}

    protected open fun initViews() {}

    protected open fun initListeners() {}

    protected open fun initContent() {}

    /**
     * Only FINISH is handled; every other NavigateType is ignored unless a subclass overrides
     * this.
     */
    protected open fun handleNavigationEvent(type: NavigateType) {
        when (type) {
            NavigateType.FINISH -> finish()
            else -> {}
        }
    }

    protected open fun handleErrorEvent(error: Throwable) {
        errorHandler.handleError(error)
    }

    /**
     * commit() is used, so calling this after the activity's state is saved throws.
     */
    protected fun addFragment(containerViewId: Int, fragment: Fragment, tag: String) {
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.add(containerViewId, fragment, tag)
        transaction.commit()
    }

    /**
     * Replaces whatever fragment the container holds; when animate is set, the cross-fade
     * animations apply to the entering and leaving fragments.
     */
    protected fun replaceFragment(containerViewId: Int,
                                  fragment: Fragment,
                                  tag: String,
                                  animate: Boolean = false) {
        val transaction = this.supportFragmentManager.beginTransaction()
        if (animate) transaction.setCustomAnimations(R.anim.animation_cross_fade_in, R.anim.animation_cross_fade_out)
        transaction.replace(containerViewId, fragment, tag)
        transaction.commit()
    }

    /**
     * true sets the light-status-bar flag, which draws dark icons; false clears only that bit and
     * keeps the other flags. Below API 23 nothing changes.
     */
    fun darkStatusBarIcons(dark: Boolean) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = if (dark) {
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    /**
     * The toolbar Up button is routed to onBackPressed and reported as handled; other items get
     * the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
