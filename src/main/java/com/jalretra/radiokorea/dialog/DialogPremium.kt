/*
 * Shows a non-cancelable premium offer dialog with close, no and yes buttons and a privacy policy
 * link. show() fills in the price or a loading view, then wires each button to dismiss the dialog
 * before running the caller's actionNo or actionYes. The dialog is shown only if it is not already
 * visible. The privacy link dismisses the dialog and opens a view intent without calling either
 * callback.
 */
package com.jalretra.radiokorea.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.databinding.DialogPremiumBinding
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.ex.hide
import com.jalretra.radiokorea.utils.ex.setOnTouchScale
import com.jalretra.radiokorea.utils.ex.show

class DialogPremium(private val context: Context) {

    private val binding by lazy { DialogPremiumBinding.inflate(LayoutInflater.from(context)) }
    private val dialog by lazy {
        AlertDialog.Builder(context, R.style.dialog_transparent_width)
            .setView(binding.root)
            .create()
    }

    init {
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    fun isShowing() = dialog.isShowing

    fun hide() {
        dialog.dismiss()
    }

    fun show(actionNo: () -> Unit, actionYes: () -> Unit) {

        dialog.setCancelable(false)

        // A non-empty cached price such as "$2.99" is shown as text. An empty one leaves the
        // loading view visible, and nothing in this class updates it afterwards.
        if (RadioUtils.pricePurchase.isNotEmpty()) {
            binding.apply {
                loadingPrice.hide()
                txtPrice.text = RadioUtils.pricePurchase
                txtPrice.show()
            }
        } else {
            binding.apply {
                loadingPrice.show()
                txtPrice.hide()
            }
        }

        // Close and No take the same path: dismiss first, then actionNo.
        binding.btnClose.setOnTouchScale(action = {
            hide()
            actionNo()
        })

        binding.btnNo.setOnTouchScale(action = {
            hide()
            actionNo()
        })

        binding.btnYes.setOnTouchScale(action = {
            hide()
            actionYes()
        })

        binding.txtPrivacyPolicy.setOnClickListener {
            hide()
            goToPrivacyPolicy()
        }

        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun goToPrivacyPolicy() {
        val myIntent = Intent()
        // FLAG_ACTIVITY_NEW_TASK lets the view intent start even when context is not an Activity.
        myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        myIntent.action = Intent.ACTION_VIEW
        myIntent.data = Uri.parse("https://docs.example/privacy-policy")
        // Any failure to start, such as no app handling the view intent, is swallowed, so the tap
        // only closes the dialog.
        try {
            context.startActivity(myIntent)
        } catch (ex: Exception) {

        }
    }
}
