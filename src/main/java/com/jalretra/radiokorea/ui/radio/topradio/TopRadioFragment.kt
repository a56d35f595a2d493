/*
 * Shows a list of top radio stations, fetched from the network or reused from the list cached in
 * RadioUtils. Each time the fragment resumes it shows the cached list, or fetches one when the
 * cache is empty. Swipe-to-refresh and the retry button always fetch again, and only one request
 * runs at a time. Tapping a row copies the cached list into the RadioPlayUtils play queue and asks
 * MainV2Activity to play that position. Play-state and favorite changes from PlayUtils are pushed
 * into the adapter.
 */
package com.jalretra.radiokorea.ui.radio.topradio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalretra.radiokorea.adapters.RadioAdapterV2
import com.jalretra.radiokorea.databinding.FragmentRadioTopBinding
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.network.topradio.RetrofitClientTopRadio
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.utils.data.PlayUtils
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.ex.executeList
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.setOnTouchScale
import com.jalretra.radiokorea.utils.ex.show
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TopRadioFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private val radioAdapter by lazy { RadioAdapterV2() }
    private lateinit var binding: FragmentRadioTopBinding
    /**
     * Set before a request starts and cleared in both Retrofit callbacks, so further refreshes or
     * retries are ignored while one is pending.
     */
    private var apiIsCalling: Boolean = false

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentRadioTopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three use the lateinit binding, so they must run after onCreateView has assigned it.
        initView()
        initData()
        initListener()
    }

    private fun initView() = binding.run {
        layoutCallFail.viewAll.gone()
        rcyRadio.adapter = radioAdapter
        swipeRefreshLayout.setOnRefreshListener(this@TopRadioFragment)
    }

    private fun initData() = binding.run {
        PlayUtils.radioNowPlaying.observe(viewLifecycleOwner) {
            radioAdapter.setSelected(it)
        }
        PlayUtils.radioChangeFavorite.observe(viewLifecycleOwner) {
            radioAdapter.updateFavorite(it)
        }
    }

    /**
     * Passing false to showDataRadio shows the cached list without writing it back to the cache.
     */
    override fun onResume() {
        loadAndShowData()
        super.onResume()
    }

    private fun initListener() = binding.run {
        // The tapped position goes straight to clickPlay, and the queue is rebuilt from the cached
        // list on every tap. The cast throws unless the host is MainV2Activity.
        radioAdapter.setOnClickItem { _, position ->
            RadioPlayUtils.apply {
                listRadioPlay.clear()
                listRadioPlay.addAll(RadioUtils.lisDataTopRadio)
                (requireContext() as MainV2Activity).clickPlay(position)
            }
            radioAdapter.notifyDataSetChanged()
        }
        layoutCallFail.btnRetry.setOnTouchScale {
            callData()
        }
    }

    private fun loadAndShowData() {
        RadioUtils.lisDataTopRadio.apply {
            if (this.isNullOrEmpty()) {
                callData()
            } else {
                showDataRadio(this, false)
            }
        }
    }

    private fun callData() {
        if (apiIsCalling) return
        apiIsCalling = true
        binding.swipeRefreshLayout.isRefreshing = true
        binding.layoutLoading.show()
        binding.layoutCallFail.viewAll.gone()
        binding.rcyRadio.gone()
        // A response without a body, such as an error status, reaches showDataRadio as null and
        // takes the failure branch.
        RetrofitClientTopRadio.apiInterface.getTopRadio().enqueue(object : Callback<ArrayList<RadioModel>> {
            override fun onResponse(call: Call<ArrayList<RadioModel>>, response: Response<ArrayList<RadioModel>>) {
                apiIsCalling = false
                showDataRadio(response.body())
            }

            override fun onFailure(call: Call<ArrayList<RadioModel>>, t: Throwable) {
                apiIsCalling = false
                showDataRadio()
            }
        })
    }

    private fun showDataRadio(data: ArrayList<RadioModel>? = null, isSub: Boolean = true) {
        // A callback can arrive after the fragment is detached, and requireContext would then
        // throw.
        if (!isAdded) return
        if (data != null) {
            // Keep at most the first 30 stations
            if (isSub) RadioUtils.setDataTopRadio(data.subList(0, minOf(30, data.size)))
            // An empty list shows the fail layout while the empty list stays visible.
            if (data.isEmpty()) {
                binding.layoutCallFail.viewAll.show()
                // Rows of an earlier answer must not stay, as their queue is gone.
                radioAdapter.setDataList(arrayListOf())
            } else {
                radioAdapter.setDataList(requireContext().executeList(RadioUtils.lisDataTopRadio))
            }
            binding.layoutLoading.gone()
            binding.rcyRadio.show()
            binding.swipeRefreshLayout.isRefreshing = false
        } else {
            binding.layoutCallFail.viewAll.show()
            binding.layoutLoading.gone()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onRefresh() {
        callData()
    }
}
