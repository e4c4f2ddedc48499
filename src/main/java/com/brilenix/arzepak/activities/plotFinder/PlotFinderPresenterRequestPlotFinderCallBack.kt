/*
 * Passes the outcome of the plot-finder map request to the presenter's view, and hides progress on
 * every path. On success it also hides the keyboard and hands the city list to getPlotFinder. An
 * error response, a failed call or a lost connection shows an error toast, and the last two
 * resolve their strings through the given Context.
 */
package com.brilenix.arzepak.activities.plotFinder

import android.content.Context

import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.plotFinder.CityWisePlots
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.utils.ToastMessageType

import java.lang.reflect.Type

import retrofit2.Call

class PlotFinderPresenterRequestPlotFinderCallBack(private val presenter: PlotFinderPresenter, private val context: Context, type: Type) : APICallBack<MutableList<CityWisePlots>>(type) {

    override fun onSuccess(response: ApiResponse<MutableList<CityWisePlots>>, index: Int) {
        presenter.view.apply {
            hideKeyboard()
            hideProgress()
            // data is asserted non-null, so a successful response without data throws here instead
            // of reaching the list.
            this.getPlotFinder(response.data!!)
        }
    }

    override fun onError(response: ApiResponse<MutableList<CityWisePlots>>, index: Int) {
        presenter.view.apply {
            hideProgress()
            showMessage(response.message.toString(), ToastMessageType.ERROR)
        }
    }

    override fun onFail(call: Call<ApiResponse<MutableList<CityWisePlots>>>, t: Throwable) {
        presenter.view.apply {
            hideProgress()
            showMessage(context.getString(R.string.something_wrong_msg), ToastMessageType.ERROR)
        }
    }

    override fun onInternetError() {
        presenter.view.apply {
            hideProgress()
            showMessage(context.getString(R.string.internetAvailabilityError), ToastMessageType.ERROR)
        }
    }
}
