/*
 * Dialog that shows a batch's staging area: a title, the instructions, an image, and a button that
 * closes it. show stores the batch in the fragment's arguments. onCreateDialog removes the title
 * bar. onCreateView inflates the layout, binds the views, and injects imageApi. onViewCreated then
 * reads the batch back and fills the views. It relies on the binding and injection done in
 * onCreateView.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering.dialog

import android.app.Activity
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.Bind
import butterknife.ButterKnife

import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.image.ISImageApi
import com.instacart.instashopper.v2.model.ISBatch
import com.instacart.instashopper.v2.util.ISDaggerUtil
import com.instacart.library.network.images.ILImageRequestBuilder

import javax.inject.Inject

class ISPSStagingAreaDialogFragment : DialogFragment(), View.OnClickListener {

    companion object {

        /**
         * Bundle key for the serialized batch, written by show and read in onViewCreated.
         */
        private var BUNDLE_BATCH = "batch"

        fun show(activity: Activity, batch: ISBatch) {
            val dialogFragment = ISPSStagingAreaDialogFragment()
            val bundle = Bundle()

            bundle.putSerializable(BUNDLE_BATCH, batch)
            // The batch travels in arguments, not a field, so onViewCreated can read it back from
            // there.
            dialogFragment.arguments = bundle

            dialogFragment.show(activity.fragmentManager, ISPSStagingAreaDialogFragment::class.java.simpleName)
        }
    }

    @Bind(R.id.is_fragmentDialog_icon)
    protected lateinit var imageView: ImageView

    @Bind(R.id.is_fragmentDialog_title)
    protected lateinit var titleTextView: TextView

    @Bind(R.id.is_fragmentDialog_message)
    protected lateinit var messageTextView: TextView

    @Bind(R.id.is_fragmentDialog_button)
    protected lateinit var button: Button

    @Inject
    lateinit var imageApi: ISImageApi

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Android only accepts requestFeature before content is set, so it is called here, before
        // onCreateView supplies the view.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val customDialogView = inflater.inflate(R.layout.is_fragment_dialog_stagingarea, container)
        ButterKnife.bind(this, customDialogView)
        // Injection must come before onViewCreated, which uses imageApi to load the image.
        ISDaggerUtil.inject(this)
        return customDialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast assumes show created this fragment, because other arguments would lack a batch
        // under this key.
        val batch = arguments.getSerializable(BUNDLE_BATCH) as ISBatch
        val location = batch.warehouseLocation
        val warehouse = batch.warehouse

        button.setOnClickListener(this)

        messageTextView.text = location.stagingArea.instructions
        // If warehouse is null, null is passed as the first format argument instead of a name.
        titleTextView.text =
            resources.getString(R.string.is_staging_area_title, warehouse?.name, location.name)

        val imageRequestBuilder = ILImageRequestBuilder(
            imageApi.imageService,
            location.stagingArea.imageUrl
        )
        imageRequestBuilder.setImageView(imageView)
        imageRequestBuilder.execute()
    }

    override fun onClick(view: View) {
        // Clicks from views other than the dialog button are ignored.
        when (view.id) {
            R.id.is_fragmentDialog_button -> onButtonClick()
        }
    }

    private fun onButtonClick() {
        dismiss()
    }
}
