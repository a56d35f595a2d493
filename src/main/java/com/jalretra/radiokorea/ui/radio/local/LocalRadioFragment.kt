/*
 * Shows the local radio stations from a network request and keeps them in RadioUtils, so returning
 * to the screen reuses that list and calls the server only when it is empty. onResume starts
 * loading, callData sends the request, and showDataRadio switches between the loading, list and
 * failure layouts. Swipe-to-refresh and the retry button both go through callData, and
 * apiIsCalling lets only one request run at a time. Observers on PlayUtils keep the adapter's
 * selected row and favorite marks in step while the view exists.
 */
package com.jalretra.radiokorea.ui.radio.local

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalretra.radiokorea.AppSetup
import com.jalretra.radiokorea.adapters.RadioAdapterV2
import com.jalretra.radiokorea.databinding.FragmentRadioLocalBinding
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.network.local.RetrofitClientLocalRadio
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.utils.data.PlayUtils
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.setOnTouchScale
import com.jalretra.radiokorea.utils.ex.show
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocalRadioFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentRadioLocalBinding
    private val radioAdapter by lazy { RadioAdapterV2() }

    /**
     * Set just before a request is enqueued and cleared in both callbacks; while it is true,
     * further refresh or retry calls return without sending a new request.
     */
    private var apiIsCalling = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRadioLocalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
        initListener()
    }

    private fun initView() {
        binding.apply {
            layoutCallFail.viewAll.gone()
            rcyRadio.adapter = radioAdapter
            swipeRefreshLayout.setOnRefreshListener(this@LocalRadioFragment)
        }
    }

    private fun initData() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and never reach
        // an old binding.
        PlayUtils.radioNowPlaying.observe(viewLifecycleOwner) {
            radioAdapter.setSelected(it)
        }

        PlayUtils.radioChangeFavorite.observe(viewLifecycleOwner) {
            radioAdapter.updateFavorite(it)
        }
    }

    /**
     * Runs on every return to the screen, so a list cached earlier appears at once without a
     * network call.
     */
    override fun onResume() {
        loadAndShowData()
        super.onResume()
    }

    private fun initListener() {
        // The shared play queue is replaced with the whole cached local list, the same list the
        // adapter was given, so the clicked index points to the same station in the queue.
        radioAdapter.setOnClickItem { _, index ->
            RadioPlayUtils.listRadioPlay.run {
                clear()
                addAll(RadioUtils.lisDataLocalRadio)
            }
            (requireContext() as MainV2Activity).clickPlay(index)
        }

        // Goes straight to callData and skips the cache check in loadAndShowData.
        binding.layoutCallFail.btnRetry.setOnTouchScale {
            callData()
        }
    }

    private fun loadAndShowData() {
        if (RadioUtils.lisDataLocalRadio.isEmpty()) {
            callData()
        } else {
            radioAdapter.setDataList(RadioUtils.lisDataLocalRadio)
            binding.apply {
                layoutLoading.gone()
                rcyRadio.show()
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun callData() {
        if (apiIsCalling)
            return
        apiIsCalling = true
        binding.apply {
            // The spinner and loading layout stay up, with the list and failure views hidden,
            // until a callback runs.
            swipeRefreshLayout.isRefreshing = true
            layoutLoading.show()
            layoutCallFail.viewAll.gone()
            rcyRadio.gone()
        }
        RetrofitClientLocalRadio.apiInterface.getLocalRadio(AppSetup.KEY_CALL_LOCAL)
            .enqueue(object : Callback<ArrayList<RadioModel>> {
                override fun onResponse(
                    call: Call<ArrayList<RadioModel>>,
                    response: Response<ArrayList<RadioModel>>,
                ) {
                    apiIsCalling = false
                    // Retrofit gives a null body for a non-2xx response, so such answers take the
                    // same failure branch as onFailure.
                    showDataRadio(response.body())
                }

                override fun onFailure(call: Call<ArrayList<RadioModel>>, t: Throwable) {
                    apiIsCalling = false
                    showDataRadio()
                }
            })
    }

    private fun showDataRadio(data: ArrayList<RadioModel>? = null) {
        // A callback can arrive after the fragment is detached; it then returns without touching
        // the views or the cache.
        if (!isAdded) {
            return
        }
        binding.apply {
            if (data != null) {
                // The adapter reads the list back from RadioUtils, so the rows shown are the ones
                // the click handler copies into the play queue.
                RadioUtils.setDataLocalRadio(data)

                if (data.isEmpty()) {
                    layoutCallFail.viewAll.show()
                    // Rows of an earlier answer must not stay, as their queue is gone.
                    radioAdapter.setDataList(arrayListOf())
                } else {
                    radioAdapter.setDataList(RadioUtils.lisDataLocalRadio)
                }

                layoutLoading.gone()
                rcyRadio.show()
                swipeRefreshLayout.isRefreshing = false
            } else {
                layoutCallFail.viewAll.show()
                layoutLoading.gone()
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Always asks the server again, even when a cached list exists.
     */
    override fun onRefresh() {
        callData()
    }
}
