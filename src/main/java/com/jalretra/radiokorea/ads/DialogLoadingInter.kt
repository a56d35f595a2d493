/*
 * Wraps a full-screen, non-cancelable loading dialog built on first use; show and hide act only
 * when its visibility would change, so repeated calls do nothing.
 */
package com.jalretra.radiokorea.ads

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater

import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.databinding.LayoutDialogLoadingInterBinding

class DialogLoadingInter(private val context: Context) {

    private val binding by lazy {
        LayoutDialogLoadingInterBinding.inflate(LayoutInflater.from(context))
    }

    private val dialog by lazy {
        AlertDialog.Builder(context, R.style.full_screen_dialog).setView(binding.root).create()
    }

    private val isShowing get() = dialog.isShowing

    fun hide() {
        if (isShowing) {
            dialog.dismiss()
        }
    }

    fun show() {
        dialog.setCancelable(false)
        if (!isShowing) {
            dialog.show()
        }
    }
}
