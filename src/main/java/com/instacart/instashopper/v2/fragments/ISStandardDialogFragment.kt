/*
 * Shows a standard dialog whose icon, title, message and two buttons are filled from the
 * fragment's arguments. onCreateView injects dependencies, inflates the layout into containerView,
 * removes the window title and sets a rounded background. It then makes each part visible only
 * when its argument is present. The view properties are lazy lookups inside containerView, so none
 * may be read before it is assigned. Button clicks go to the hosting activity, together with the
 * dialog and this fragment's tag, when that activity implements ISDialogClickListener.
 */
package com.instacart.instashopper.v2.fragments

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.ext.find
import com.instacart.instashopper.v2.ext.setVisible
import com.instacart.instashopper.v2.util.ISDaggerUtil
import com.instacart.library.ILEventBus
import javax.inject.Inject

class ISStandardDialogFragment : DialogFragment(){
    interface ISDialogClickListener{
        fun onPrimaryBtnClicked(dialog: Dialog, tag:String)
        fun onSecondaryBtnClicked(dialog: Dialog, tag:String)
    }

    internal val TAG = javaClass.simpleName
    @Inject lateinit var bus: ILEventBus

     /**
      * Resolved on first access and then cached, so the lookup runs once per fragment instance.
      */
     val icon by lazy {
         find<ImageView>(R.id.is_stdDialog_imgIcon, containerView)
     }
     val title by lazy {
        find<TextView>(R.id.is_stdDialog_title, containerView)
    }
     val description by lazy {
        find<TextView>(R.id.is_stdDialog_message, containerView)
    }
     val btnPrimary by lazy {
        find<Button>(R.id.is_stdDialog_btnPrimary, containerView)
    }
     val btnSecondary by lazy {
        find<Button>(R.id.is_stdDialog_btnSecondary, containerView)
        }

    lateinit var containerView: View

    override fun onCreateView(inflater: LayoutInflater?, c: ViewGroup?, savedInstanceState:
    Bundle?):View? {
        ISDaggerUtil.inject(this)

        // A null inflater makes the non-null assertion throw here.
        containerView = inflater?.inflate(R.layout.fragment_dialog_standard, c)!!


        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog_white_rounded)

        // A missing key reads as -1, so the icon view is left as the layout declares it.
        val imgRes = arguments.getInt(ARG_DIALOG_ICON, -1)
        if (imgRes != -1) {
            icon.setVisible(true)
            icon.setImageResource(imgRes)
        }

        val titleTxt = arguments.getString(ARG_DIALOG_TITLE)
        if (!titleTxt.isNullOrBlank()) {
            title.setVisible(true)
            title.setText(titleTxt)
        }

        // Each entry pairs an argument key with its view, and its value is read as a string
        // resource id. For example, a missing ARG_DIALOG_BTN_SECONDARY gives -1 and leaves the
        // secondary button untouched.
        mapOf(
            ARG_DIALOG_DESC to description,
            ARG_DIALOG_BTN_PRIMARY to btnPrimary,
            ARG_DIALOG_BTN_SECONDARY to btnSecondary)
            .forEach {
                val textRes = arguments.getInt(it.key, -1)
                if (textRes != -1) {
                    it.value.setVisible(true)
                    it.value.setText(textRes)
                }
            }
        (activity as? ISDialogClickListener)?.let{
            listener->
            btnPrimary.setOnClickListener { listener.onPrimaryBtnClicked(dialog, tag) }
            btnSecondary.setOnClickListener { listener.onSecondaryBtnClicked(dialog, tag) }
        }
        return containerView
    }

}
