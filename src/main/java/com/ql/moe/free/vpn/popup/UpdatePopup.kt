package com.ql.moe.free.vpn.popup

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.ql.moe.free.vpn.R

/**
 * The upgrade notice: a title, the update text and one button. A popup that is not cancelable
 * (a forced update) stays up after the button, and back or an outside touch do not close it.
 */
class UpdatePopup(private val activity: Activity) {

    val dialog: Dialog = Dialog(activity)

    fun showWithText(title: String?, desc: String?, button: String, cancelable: Boolean, onClick: () -> Unit) {
        dialog.setContentView(R.layout.popup_update)
        dialog.findViewById<TextView>(R.id.update_title)!!.text = title
        dialog.findViewById<TextView>(R.id.update_desc)!!.text = desc
        val btn = dialog.findViewById<TextView>(R.id.update_btn)!!
        btn.text = button
        btn.setOnClickListener {
            onClick()
            if (cancelable) dialog.dismiss()
        }
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        if (!activity.isFinishing) dialog.show()
    }
}
