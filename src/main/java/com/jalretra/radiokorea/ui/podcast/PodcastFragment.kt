/*
 * Shows a three-column grid of podcasts. The list comes from the cache in RadioUtils, or from
 * RadioRepository when that cache is empty. onViewCreated sets up the views, then loads data, then
 * wires clicks. callData enqueues a Retrofit request whose callbacks store the result in
 * RadioUtils and pass it to showPodcast, which drops the listed ids and swaps the loading layout
 * for the list. Clicking an item records it in RadioUtils and opens DetailPodcastFragment in the
 * nav host.
 */
package com.jalretra.radiokorea.ui.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalretra.radiokorea.AppSetup
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.adapters.PodcastAdapterV2
import com.jalretra.radiokorea.ads.setGridLayoutManager
import com.jalretra.radiokorea.ads.TrackingUtils
import com.jalretra.radiokorea.databinding.FragmentPodcastBinding
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.network.podcast.PodcastResponse
import com.jalretra.radiokorea.network.podcast.RadioRepository
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.ex.replaceFragment
import com.jalretra.radiokorea.utils.ex.show
import com.jalretra.radiokorea.utils.ex.gone

import retrofit2.Call
import retrofit2.Response

class PodcastFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentPodcastBinding
    private val podcastAdapter : PodcastAdapterV2 by lazy { PodcastAdapterV2() }
    /**
     * Set before the request is enqueued and cleared in both callbacks, so a refresh while a
     * request is pending returns at once without a second call.
     */
    private var apiIsCalling = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPodcastBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        binding.layoutLoading.show()
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.rcyPodcast.setGridLayoutManager(requireContext(), 3, podcastAdapter)

        // Bound to viewLifecycleOwner, so the callback is removed with this view; while active,
        // back presses go to MainV2Activity.onBack(true) instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                (requireContext() as MainV2Activity).onBack(true)
            }
        })
    }

    private fun initData() {
        val listDataPodcast = RadioUtils.listDataPodcast
        // A cached list is shown without any request, so returning to this screen does not
        // refetch; only an empty cache triggers a network load.
        if(listDataPodcast.isEmpty()){
            callData()
        }else{
            showPodcast(listDataPodcast)
        }
    }

    private fun showPodcast(data: ArrayList<RadioModel>) {
        // Retrofit callbacks can arrive after the fragment is detached; returning early then skips
        // all adapter and binding updates.
        if(isAdded.not()) return
        // Podcasts with these radio ids are hidden from the list
        val hiddenPodcastIds = listOf(161320292L, 297403685L, 1405662582L)
        if(data.isEmpty()){
            podcastAdapter.setDataList(data)
        }else{
            // radio_id is a string; toLongOrNull gives null for a missing or non-numeric id, which
            // never matches, so such items stay. For example, "297403685" is removed and "abc" is
            // kept.
            val listNew =  data.filterNot { radio ->
                hiddenPodcastIds.contains(radio.radio_id?.toLongOrNull())
            }
            podcastAdapter.setDataList(listNew)
        }

        // Runs for both empty and filtered data, so the spinner and loading layout are cleared in
        // every case.
        binding.layoutLoading.gone()
        binding.swipeRefreshLayout.isRefreshing = false
        binding.rcyPodcast.show()
    }


    private fun initListener() {
        podcastAdapter.setOnClickItem { itemClick, _ ->
            TrackingUtils.trackingEventScreen("CLICK_PODCAST")
            // The clicked item is stored in RadioUtils rather than passed in, since
            // DetailPodcastFragment is created with no arguments.
            RadioUtils.setPodcastClick(itemClick)
            openDetailPodcast()
        }
    }

    private fun openDetailPodcast() {
        replaceFragment(requireActivity() as MainV2Activity, R.id.navHost, DetailPodcastFragment(), true)
    }

    /**
     * The toolbar and bottom tab are shown on every resume; the safe casts skip this when the host
     * is another activity.
     */
    override fun onResume() {
        (activity as? MainV2Activity)?.showToolbar(true)
        (activity as? MainV2Activity)?.showBottomTab(true)
        super.onResume()
    }

    private fun callData() {
        if(apiIsCalling) return
        apiIsCalling = true
        binding.layoutLoading.show()
        binding.rcyPodcast.gone()
        binding.swipeRefreshLayout.isRefreshing = true
        RadioRepository().getPodcast(AppSetup.KEY_CALL_POST_CAST).enqueue(object : retrofit2.Callback<PodcastResponse>{
            override fun onResponse(
                call: Call<PodcastResponse>,
                response: Response<PodcastResponse>
            ) {
                apiIsCalling = false
                // body() is null for an unsuccessful response, so that case passes null to
                // RadioUtils just as onFailure does.
                RadioUtils.setDataPodcast(response.body()?.data)
                showPodcast(RadioUtils.listDataPodcast)
            }

            override fun onFailure(call: Call<PodcastResponse>, t: Throwable) {
                apiIsCalling = false
                RadioUtils.setDataPodcast(null)
                showPodcast(RadioUtils.listDataPodcast)
            }
        })
    }

    /**
     * Pull-to-refresh ignores the cache and always requests again, unless a request is already
     * pending.
     */
    override fun onRefresh() {
        callData()
    }
}
