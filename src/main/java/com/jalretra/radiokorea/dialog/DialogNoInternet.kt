/*
 * Shows a non-cancelable dialog with a retry button. Tapping retry dims and disables the button
 * and shows a progress view, then restores both after one second. hide() dismisses the dialog.
 */
package com.jalretra.radiokorea.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.databinding.DialogNoInternetBinding
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.setOnTouchScale
import com.jalretra.radiokorea.utils.ex.show

class DialogNoInternet(private val context: Context) {

    private val binding by lazy { DialogNoInternetBinding.inflate(LayoutInflater.from(context)) }
    private val dialog by lazy {
        AlertDialog.Builder(context, R.style.dialog_transparent_width)
            .setView(binding.root)
            .create()
    }

    /**
     * Reading dialog here builds the binding and dialog at construction, so the no-title feature
     * is requested before the dialog is ever shown, as Android requires.
     */
    init {
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    fun isShowing() = dialog.isShowing

    fun hide() {
        dialog.dismiss()
    }

    fun show() {

        binding.prgLoading.gone()

        dialog.setCancelable(false)

        binding.btnRetry.setOnTouchScale(action = {
            onRetry()
        }, scale = 0.95f)

        // Repeated show() calls only re-run the setup; the dialog is shown just once while it is
        // visible.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }


    // Disables the retry button and shows the progress bar for one second
    private fun onRetry() {

        binding.apply {
            btnRetry.alpha = 0.4f
            btnRetry.isClickable = false
            btnRetry.isEnabled = false
            prgLoading.show()
        }

        // The restore is posted to the main looper, so the view changes run on the UI thread 1000
        // ms later. It runs whether or not the dialog is still showing.
        Handler(Looper.getMainLooper()).postDelayed({

            binding.apply {
                btnRetry.alpha = 1f
                btnRetry.isClickable = true
                btnRetry.isEnabled = true
                prgLoading.gone()
            }

        }, 1000)
    }

}
