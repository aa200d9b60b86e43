/*
 * Gives BaseFragment its layout and view model class, puts the view model into the binding, and
 * loads the help resource into the WebView.
 */
package com.torberix.navi.ui.help

import com.torberix.navi.ui.R
import com.torberix.navi.ui.base.BaseFragment
import com.torberix.navi.ui.databinding.FragmentHelpBinding

/**
 * Shows the help text, an HTML string resource, in the wvHelp WebView.
 */
class HelpFragment : BaseFragment<FragmentHelpBinding, HelpViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_help

    override val viewModelClass = HelpViewModel::class.java

    override fun bindViewModelToLayout() {
        binding.vm = viewModel
    }

    override fun initBindingFields() {
        // With a null base URL, relative links in the HTML have nothing to resolve against. The
        // string is read as UTF-8 text/html and no history URL is recorded.
        binding.wvHelp.loadDataWithBaseURL(null, getString(R.string.screen_help_message), "text/html", "utf-8", null)
    }
}
