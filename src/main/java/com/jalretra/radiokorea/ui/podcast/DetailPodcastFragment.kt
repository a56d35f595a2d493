/*
 * Shows the episode list for the podcast stored in RadioUtils.podcastClick. The header is filled
 * from that selection, and its radio_id drives a Retrofit request whose filtered result is stored
 * in RadioUtils before that shared list goes to the adapter. Two PlayUtils LiveData streams keep
 * the adapter's selected row and play/pause state in step with playback. Tapping an episode copies
 * the stored list into RadioPlayUtils.listRadioPlay and asks MainV2Activity to play that position.
 * Because the adapter shows the same list, a row position indexes both lists.
 */
package com.jalretra.radiokorea.ui.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.adapters.DetailPodcastAdapter
import com.jalretra.radiokorea.databinding.FragmentDetailPodcastBinding
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.network.podcast.PodcastEpisodeResponse
import com.jalretra.radiokorea.network.podcast.RadioRepository
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.utils.data.PlayUtils
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.ex.clickSafe
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.setOnTouchScale
import com.jalretra.radiokorea.utils.ex.setTextHtml
import com.jalretra.radiokorea.utils.ex.show
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailPodcastFragment : Fragment() {
    private lateinit var binding: FragmentDetailPodcastBinding
    private val podcastAdapter by lazy {
        DetailPodcastAdapter()
    }

    /**
     * Read once on first use. Missing arguments or a missing key count as false.
     */
    private val isFromCarMode: Boolean by lazy {
        arguments?.getBoolean("is_car_mode") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDetailPodcastBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed. It
        // routes back presses the same way as the imgBack handler in initListener.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isFromCarMode) {
                        (requireContext() as MainV2Activity).onBack()
                        return
                    }
                    (requireContext() as MainV2Activity).onBackStack()
                }
            })
    }

    private fun initView() {
        binding.viewFail.viewAll.gone()
        binding.rcyPodcast.adapter = podcastAdapter
    }

    private fun initData() {
        // With no podcast selected, nothing is requested and the header keeps its layout defaults.
        RadioUtils.podcastClick?.apply {
            try {
                // An exception thrown while building the request falls back to the default image.
                Picasso.get().load(this.radio_image).placeholder(R.drawable.ic_radio_default_v1)
                    .into(binding.imgRadioImage)
            } catch (e: Exception) {
                binding.imgRadioImage.setImageResource(R.drawable.ic_radio_default_v1)
            }
            binding.txtName.text = this.radio_name
            binding.txtDeception.setTextHtml(this.description)
            // A missing or non-numeric radio_id becomes 0 (for example "abc" gives 0), and the
            // request is still sent with that id.
            val id = this.radio_id?.toLongOrNull() ?: 0
            callDataDetail(id)
        }

        PlayUtils.radioNowPlaying.observe(viewLifecycleOwner) {
            podcastAdapter.setSelected(it)
        }

        PlayUtils.radioNowIsPlaying.observe(viewLifecycleOwner) {
            podcastAdapter.setPlayOrPause()
        }
    }

    private fun callDataDetail(id: Long) {
        binding.viewFail.viewAll.gone()
        binding.prgLoading.show()
        // The result arrives later on the callback, possibly after the fragment is detached, which
        // is why showData checks isAdded.
        val call = RadioRepository().getPodcastEpisode(id)
        call.enqueue(object : Callback<PodcastEpisodeResponse?> {
            override fun onResponse(
                call: Call<PodcastEpisodeResponse?>,
                response: Response<PodcastEpisodeResponse?>
            ) {
                // Retrofit gives a null body for a non-2xx response, so server errors take the
                // else branch and show the failure view.
                val data = response.body()?.data
                if (data != null) {
                    // Drop the promotional entry from the episode list
                    val filteredData =
                        data.filter { it.mTitle != "FREE + No Ads > Earn on-going Reward! Support Us Today :)" }

                    // The stored list is shown rather than filteredData, so the rows match the
                    // list copied for playback on click.
                    RadioUtils.setDataDetailPodcast(data = filteredData)
                    showData(RadioUtils.listDataDetailPodcast)
                } else {
                    showData(null)
                }
            }

            override fun onFailure(call: Call<PodcastEpisodeResponse?>, t: Throwable) {
                // A network failure falls back to the null default and shows the failure view.
                showData()
            }
        })
    }

    /**
     * Null and empty input both show the failure view and leave the adapter's previous rows
     * untouched. The loader is hidden in every case.
     */
    fun showData(data: ArrayList<RadioModel>? = null) {
        if (!isAdded) {
            return
        }
        if (data != null) {
            if (data.isEmpty()) binding.viewFail.viewAll.show()
            else {
                podcastAdapter.setDataList(data)
                binding.viewFail.viewAll.gone()
            }
        } else {
            binding.viewFail.viewAll.show()
        }
        binding.prgLoading.gone()
    }

    private fun initListener() {
        binding.imgBack.clickSafe {
            if (isFromCarMode) {
                (requireContext() as MainV2Activity).onBack()
                return@clickSafe
            }
            (requireContext() as MainV2Activity).onBackStack()
        }

        // The playback queue is replaced, not appended to, so the clicked position refers to the
        // stored episode list. Redrawing every row afterwards refreshes the highlight.
        podcastAdapter.setOnClickItem { _, position ->
            RadioPlayUtils.listRadioPlay.clear()
            RadioPlayUtils.listRadioPlay.addAll(RadioUtils.listDataDetailPodcast)
            (requireContext() as MainV2Activity).clickPlay(position)
            podcastAdapter.notifyDataSetChanged()
        }

        // Retry re-reads podcastClick, so it requests the same id that the first load used.
        binding.viewFail.btnRetry.setOnTouchScale {
            RadioUtils.podcastClick?.apply {
                val id = this.radio_id?.toLongOrNull() ?: 0
                callDataDetail(id)
            }
        }
    }

    /**
     * Hides the activity toolbar each time this fragment resumes, including on return from another
     * screen.
     */
    override fun onResume() {
        (requireActivity() as MainV2Activity).showToolbar(false)
        super.onResume()
    }
}
