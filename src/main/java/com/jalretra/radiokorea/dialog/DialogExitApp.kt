/*
 * Shows an exit dialog offering close, minimise and quit actions. When SharedPref reports no
 * purchase and RemoteConfigUtil allows native ads, it loads a small native ad and reveals the ad
 * card only once loading succeeds; otherwise the card is hidden. The chosen action runs after the
 * dialog is dismissed.
 */
package com.jalretra.radiokorea.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.ads.NativeAdsUtil
import com.jalretra.radiokorea.databinding.DialogExitAppBinding
import com.jalretra.radiokorea.utils.RemoteConfigUtil
import com.jalretra.radiokorea.utils.SharedPref
import com.jalretra.radiokorea.utils.ex.hide
import com.jalretra.radiokorea.utils.ex.setOnTouchScale
import com.jalretra.radiokorea.utils.ex.show

class DialogExitApp(private val context: Context) {
    private val binding by lazy {
        DialogExitAppBinding.inflate(LayoutInflater.from(context))
    }

    private val dialog by lazy {
        AlertDialog.Builder(context, R.style.dialog_transparent_width)
            .setView(binding.root).create()
    }

    init {
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    val isShowing
        get() = dialog.isShowing

    fun hide() {
        dialog.dismiss()
    }

    fun show(
        actionMini: () -> Unit, actionQuit: () -> Unit
    ) {
        // The card is revealed only in onLoaded; a failed load changes nothing, so the card keeps
        // whatever visibility it had.
        if (!SharedPref(context).bought() && RemoteConfigUtil.isShowNative()) {
            NativeAdsUtil.loadNativeAds(context, onLoaded = {
                binding.cardAds.show()
                NativeAdsUtil.populateNativeAdViewSmall(
                    it, binding.layoutNativeAd.nativeAdView, binding.layoutNativeAd
                )
            }, onFailed = {
            })
        } else {
            binding.cardAds.hide()
        }
        binding.imgClose.setOnTouchScale {
            hide()
        }
        // Dismissing first means the dialog is already closed when the action runs.
        binding.txtMini.setOnTouchScale {
            hide()
            actionMini.invoke()
        }
        binding.txtQuit.setOnTouchScale {
            hide()
            actionQuit.invoke()
        }
        // Repeated show() calls rebind the listeners without reopening a dialog that is already
        // visible.
        if (!dialog.isShowing)
            dialog.show()
    }
}
