/*
 * Inflates the view binding in onCreateView with the constructor's function and clears it in
 * onDestroyView, so binding can only be used between those two calls. The DashboardViewModel is
 * scoped to the hosting activity, so every fragment of that activity that asks for it the same way
 * gets the same instance.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import binding.ItemBinding
import com.galrifen.documentreaderapp.ui.activity.DocReaderBaseActivity
import com.galrifen.documentreaderapp.ui.viewModel.DashboardViewModel

/** A screen over a binding made by [inflate], with the activity's view model and progress dialog. */
open class BaseFragment2<VB : ItemBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment() {

    private var _binding: VB? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: VB get() = _binding!!

    private val sharedViewModel: DashboardViewModel by activityViewModels()

    fun viewModel(): DashboardViewModel = sharedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Does nothing when the host is not a DocReaderBaseActivity, and likewise for hideProgress.
     */
    fun showProgress() {
        (activity as? DocReaderBaseActivity)?.showLoading()
    }

    fun hideProgress() {
        (activity as? DocReaderBaseActivity)?.hideLoading()
    }
}
