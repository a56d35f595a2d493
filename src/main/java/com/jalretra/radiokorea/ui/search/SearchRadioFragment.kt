/*
 * Searches the shared local radio and podcast lists held in RadioUtils and shows matches in a
 * RadioAdapterV2 list, driven by typing or, in car mode, by speech recognition. Each text change
 * clears the list and schedules a search one second later on the main-thread handler, cancelling
 * any earlier pending search, so only the last pause in typing runs one. If either shared list is
 * empty when the view is created, it is fetched over the network; results arriving later are seen
 * only by the next search. Speech results are written into the search field, which feeds the same
 * text-change path. Clicking a radio starts playback through MainV2Activity, and clicking a
 * podcast opens its detail screen.
 */
package com.jalretra.radiokorea.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalretra.radiokorea.AppSetup
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.adapters.RadioAdapterV2
import com.jalretra.radiokorea.ads.AdsUtil
import com.jalretra.radiokorea.databinding.FragmentSearchRadioBinding
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.network.local.RetrofitClientLocalRadio
import com.jalretra.radiokorea.network.podcast.PodcastResponse
import com.jalretra.radiokorea.network.podcast.RadioRepository
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.ui.podcast.DetailPodcastFragment
import com.jalretra.radiokorea.utils.data.PlayUtils
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.ex.clickSafe
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.hideKeyboard
import com.jalretra.radiokorea.utils.ex.isSoftKeyboardVisible
import com.jalretra.radiokorea.utils.ex.replaceFragment
import com.jalretra.radiokorea.utils.ex.show
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchRadioFragment : Fragment() {
    private lateinit var binding: FragmentSearchRadioBinding
    /**
     * Created lazily once per fragment instance, so it outlives view recreation; initView
     * reattaches it to each new RecyclerView.
     */
    private val radioAdapter: RadioAdapterV2 by lazy { RadioAdapterV2() }
    /**
     * Bound to the main looper, so the delayed search runs on the UI thread and may touch binding
     * directly.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Debounce delay in milliseconds between the last keystroke and the search.
     */
    private val delayTime = 1000L

    // Pending delayed search, replaced on every text change
    private var searchRunnable: Runnable? = null

    /**
     * False when there are no arguments or the key is absent.
     */
    private val isFromCarMode by lazy {
        arguments?.getBoolean("is_car_mode", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSearchRadioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()

        // Tied to viewLifecycleOwner, so the callback is removed with the view; the branch matches
        // the one on imgBack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isFromCarMode) {
                        (requireContext() as MainV2Activity).onBack()
                    } else {
                        (requireContext() as MainV2Activity).onBackStack()
                    }
                }
            })

    }

    private fun openKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Called after requestFocus, so the search field is the focused view that the keyboard
        // attaches to.
        imm.showSoftInput(binding.edtSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    private fun initView() {
        binding.rcySearch.adapter = radioAdapter


        // When the flag is set it is consumed once and neither the speech prompt nor the keyboard
        // opens; the flag is checked again inside the posted block because that block runs later.
        if (AdsUtil.isChangeDarkMode) {
            AdsUtil.isChangeDarkMode = false
        } else {
            if (isFromCarMode) {
                promptSpeechInput()
            } else {
                binding.edtSearch.post {
                    binding.edtSearch.requestFocus()
                    if(AdsUtil.isChangeDarkMode) {
                        AdsUtil.isChangeDarkMode = false
                    } else {
                        openKeyboard()
                    }
                }
            }
        }
    }

    private fun initData() {
        // Both observers stop with the view, and they keep the playing selection and favorite
        // marks in step with playback.
        PlayUtils.radioNowPlaying.observe(viewLifecycleOwner) {
            radioAdapter.setSelected(it)
        }
        PlayUtils.radioChangeFavorite.observe(viewLifecycleOwner) {
            radioAdapter.updateFavorite(it)
        }

        // A non-empty list from an earlier visit is reused; a failed fetch leaves it empty, so the
        // next view creation tries again.
        if (RadioUtils.lisDataLocalRadio.size == 0) callDataLocalRadio()
        if (RadioUtils.listDataPodcast.size == 0) callDataPodcast()
    }

    private fun initListener() {
        binding.imgBack.clickSafe {
            hideKeyboard()
            if (isFromCarMode) {
                (requireContext() as MainV2Activity).onBack()
            } else {
                (requireContext() as MainV2Activity).onBackStack()
            }
        }
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke empties the list and shows progress at once, so stale results
                // never stay on screen during the delay.
                binding.prgLoading.show()
                binding.viewNoResult.viewAll.gone()
                radioAdapter.setDataList(arrayListOf())

                // Example: typing "a" schedules a search at t+1000 ms, and typing "b" 200 ms later
                // removes it, so only one search, for "ab", runs at t+1200 ms.
                searchRunnable?.let { handler.removeCallbacks(it) }
                searchRunnable = Runnable { searchRadio(charSequence) }.also {
                    handler.postDelayed(it, delayTime)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // Returning false lets the default editor-action handling continue after the keyboard is
        // hidden.
        binding.edtSearch.setOnEditorActionListener { _, _, _ ->
            hideKeyboard()
            return@setOnEditorActionListener false
        }

        binding.rcySearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Any scroll state change hides a visible keyboard.
                if (binding.root.isSoftKeyboardVisible()) {
                    hideKeyboard()
                }
            }
        })

        radioAdapter.setOnClickItem { item, position ->
            hideKeyboard()

            // The queue is the full local radio list, not the filtered results, and the position
            // is looked up in that same list so the played index matches the queue.
            if (item.isRadio) {
                RadioPlayUtils.listRadioPlay.apply {
                    this.clear()
                    this.addAll(RadioUtils.lisDataLocalRadio)
                }
                (requireContext() as MainV2Activity).clickPlay(
                    RadioUtils.findPosition(
                        RadioUtils.lisDataLocalRadio,
                        item
                    )
                )
            } else {
                openDetailPodcast(item)
            }
        }
    }

    private fun openDetailPodcast(radioModel: RadioModel) {
        // The clicked podcast is stored in RadioUtils before either detail screen is shown.
        RadioUtils.setPodcastClick(radioModel)
        if (isFromCarMode) {
            (requireActivity() as MainV2Activity).showDetailPodcastCarMode(true)
        } else {
            replaceFragment(
                requireActivity() as MainV2Activity, R.id.navHost,
                DetailPodcastFragment(),
                true,
            )
        }
    }

    fun searchRadio(strInput: CharSequence?) {
        // The delayed runnable can fire after the fragment is removed, and then the view must not
        // be touched.
        if (!isAdded) return

        val numInput = strInput.toString().trim().count()
        // Blank input only hides progress: onTextChanged has already emptied the list, and no "no
        // result" view is shown.
        if (numInput == 0)
            binding.prgLoading.gone()
        else {
            // Example: " Café " becomes "cafe", which is contained in "cafe fm" derived from a
            // station named "CAFÉ FM"; radio matches are listed before podcast matches.
            val strSearch = strInput.toString().trim().deAccent().lowercase()
            val listSearch = arrayListOf<RadioModel>()
            listSearch.addAll(RadioUtils.lisDataLocalRadio.filter {
                it.radio_name.deAccent().lowercase().contains(strSearch)
            })

            listSearch.addAll(RadioUtils.listDataPodcast.filter {
                it.radio_name.deAccent().lowercase().contains(strSearch)
            })

            // With no matches the list stays empty from onTextChanged and only the no-result view
            // appears.
            if (listSearch.size == 0) {
                binding.viewNoResult.viewAll.show()
            } else {
                radioAdapter.setDataList(listSearch)
            }
            binding.prgLoading.gone()
        }
    }

    private fun String.deAccent(): String {
        // NFD splits an accented letter into its base letter plus combining marks, and the pattern
        // then removes those marks; the query and the names go through the same steps, so they
        // compare alike.
        val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
        val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
        return pattern.matcher(temp).replaceAll("")
    }

    private fun callDataLocalRadio() {
        RetrofitClientLocalRadio.apiInterface.getLocalRadio(AppSetup.KEY_CALL_LOCAL)
            .enqueue(object : Callback<ArrayList<RadioModel>> {
                override fun onResponse(
                    call: Call<ArrayList<RadioModel>>,
                    response: Response<ArrayList<RadioModel>>
                ) {
                    // A null body leaves the shared list unchanged, and onFailure ignores errors.
                    response.body()?.let {
                        RadioUtils.setDataLocalRadio(it)
                    }
                }

                override fun onFailure(call: Call<ArrayList<RadioModel>>, t: Throwable) {
                }
            })
    }

    private fun callDataPodcast() {
        val radioRepository = RadioRepository()
        radioRepository.getPodcast(AppSetup.KEY_CALL_POST_CAST)
            .enqueue(object : Callback<PodcastResponse> {
                override fun onResponse(
                    call: Call<PodcastResponse>,
                    response: Response<PodcastResponse>
                ) {
                    // The body's data is passed on even when it is null.
                    RadioUtils.setDataPodcast(response.body()?.data)
                }

                override fun onFailure(call: Call<PodcastResponse>, t: Throwable) {}
            })
    }

    override fun onResume() {
        (requireActivity() as MainV2Activity).showToolbar(false)
        super.onResume()
    }

    private val registerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val listSpeech = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // The candidates are alternatives for the same words, best first; the best is searched.
            val sound = listSpeech?.firstOrNull()
            binding.edtSearch.apply {
                isFocusable = true
                // setText fires the TextWatcher, so a recognized phrase goes through the same
                // delayed search; a cancelled or empty result sets "", which only shows and then
                // hides progress.
                setText(if (sound.isNullOrBlank()) "" else sound)
            }
        }

    private fun promptSpeechInput() {
        // Asks for free-form recognition in the device's default locale, using the app's prompt
        // string, and returns its result to registerLauncher.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
        registerLauncher.launch(intent)
    }
}
