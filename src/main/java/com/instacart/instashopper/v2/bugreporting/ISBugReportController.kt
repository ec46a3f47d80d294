/*
 * Runs an in-app bug report flow: button clicks from the bug overlay arrive over the event bus and
 * open a picker offering a screenshot, a screen recording on newer devices, or, for admins and one
 * listed driver id, a list of queued analytics events. A screenshot goes through
 * ISScreenshotOverlay, whose submit callback leads to a comment dialog. A recording goes through
 * ISScreenCaptureManager, with the capture permission result coming back through onActivityResult.
 * Both paths end in uploadFile, which sends the file with a device summary on an io thread while a
 * progress dialog is shown. The host activity must forward onStart, onStop, onDestroy,
 * onBackPressed and onActivityResult, and each mode change is posted as a BugModeChangeEvent so
 * the overlay can follow.
 */
package com.instacart.instashopper.v2.bugreporting

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.support.v7.app.AlertDialog
import android.text.Html
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.api.ISDbApi
import com.instacart.instashopper.v2.network.ISServerRequestApi
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi
import com.instacart.instashopper.v2.util.ISDaggerUtil
import com.instacart.library.ILEventBus
import com.instacart.library.util.ILT
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class ISBugReportController(private val activity: Activity)
    : View.OnClickListener, ISScreenshotOverlay.Listener {

    @Inject
    internal lateinit var dbApi: ISDbApi
    @Inject
    internal lateinit var serverRequestApi: ISServerRequestApi
    @Inject
    internal lateinit var analyticsApi: ISAnalyticsApi
    @Inject
    internal lateinit var eventBus: ILEventBus

    private var pickerDialog: AlertDialog? = null
    /**
     * Inflated at construction so onBackPressed can query isShowing before any screenshot was
     * taken; takeScreenshot replaces it with a fresh inflation each time.
     */
    private var screenshotOverlay: ISScreenshotOverlay =
        View.inflate(activity, R.layout.overlay_screenshot, null) as ISScreenshotOverlay
    private val disposables = CompositeDisposable()
    /**
     * One dialog is reused for every upload; showProgressDialog checks isShowing so a second
     * upload does not show it again.
     */
    private var progressDialog = ProgressDialog(activity, R.style.ISTheme_Translucent_NoTitleBar)

    /**
     * Property initializers above run first, in declaration order; the lateinit fields stay unset
     * until this call, and reading one earlier throws.
     */
    init {
        ISDaggerUtil.inject(this)
    }

    override fun onClick(view: View) {
        // Only the overlay's close button is given this listener (in takeScreenshot); any other id
        // falls through and is ignored.
        when (view.id) {
            R.id.overlay_screenshot_close_button -> {
                destroyScreenshotOverlay()
            }
        }
    }

    override fun onSubmitScreenshot(file: File) {
        // By this point the overlay has already written the screenshot to file; removing the
        // overlay first lets the comment dialog appear over the normal screen.
        destroyScreenshotOverlay()
        showCommentDialog(file, "image/jpeg")
    }

    fun onStart() {
        // Registration lets the @Subscribe handler receive overlay clicks, and only between
        // onStart and onStop.
        eventBus.register(this)
    }

    fun onStop() {
        eventBus.unregisterSilently(this)
    }

    fun onDestroy() {
        // Cancels in-flight uploads; their doFinally still runs, so the progress dialog is hidden.
        disposables.dispose()
    }

    private fun showBugReportSubmitDialog() {
        // Sends whatever file the capture manager holds, then returns the overlay to READY.
        submitCapture()
        eventBus.post(ISBugOverlay.BugModeChangeEvent(ISBugOverlay.Mode.READY))
    }

    private fun submitCapture() {
        val file = ISScreenCaptureManager.getInstance(activity).file
        showCommentDialog(file, "video/mp4")
    }

    private fun showCommentDialog(file: File, mimeType: String) {
        val v = View.inflate(activity, R.layout.popup_edit, null)
        val et = v.findViewById<EditText>(R.id.is_dialoginput_input)
        // Single-line text with the first letter of each sentence capitalized.
        et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        et.setHint(R.string.text_comment)

        val builder = AlertDialog.Builder(activity)
            .setTitle(R.string.text_send_bug_report).setView(v)
            .setNegativeButton(R.string.il__text_cancel, null)
            .setPositiveButton(
                R.string.button_submit
            ) { _, _ -> uploadFile(file, mimeType, et.text.toString()) }
        // Cancel has no listener and only dismisses; Submit uploads the file with the typed
        // comment.
        builder.show()
    }

    private fun uploadFile(file: File, mimeType: String, desc: String) {
        // Shown before the request is built and hidden by doFinally, whether the upload succeeds,
        // fails or is disposed.
        showProgressDialog()
        var desc = desc
        val sb = StringBuffer()
        val driver = dbApi!!.driver
        // With no stored driver the id line is simply left out, so the summary starts at the brand
        // line, e.g. "brand: X\nmodel: Y\napp_version: …\napi level: 28\n\n".
        if (driver != null) {
            sb.append("driver id: ").append(driver.id).append("\n")
        }
        sb.append("brand: ").append(Build.BRAND).append("\n")
        sb.append("model: ").append(Build.MODEL).append("\n")
        sb.append("app_version: ").append("4.62.4").append("\n")
        sb.append("api level: ").append(Build.VERSION.SDK_INT).append("\n\n")

        // When ILT.isEmpty reports the comment as empty, the default title string resource is used
        // instead.
        if (ILT.isEmpty(desc)) {
            desc = activity.getString(R.string.is_bugReport_defaultTitle)
        }

        // The comment goes first and the device summary second; work runs on io and results come
        // back on the main thread so the dialog can be touched. Success is ignored and errors are
        // only logged.
        val d = serverRequestApi!!.sendCreateAsanaTaskRequest(
            desc,
            sb.toString(),
            file, mimeType
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideProgressDialog() }
            .subscribe({ }, { throwable ->
                Timber.tag(ISBugReportController::class.java.simpleName).w(
                    throwable,
                    "Error when uploading file from ISBugReportController"
                )
            })
        // Kept so onDestroy can cancel the upload.
        disposables.add(d)
    }

    /**
     * Returns true only for this controller's request code, so the activity knows the result was
     * handled. A denied permission is still consumed, and recording starts only on RESULT_OK when
     * it is not already running.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when (requestCode) {
            REQ_CODE_PERMIT_CAPTURE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // handle screen casting
                    if (!ISScreenCaptureManager.getInstance(activity).isStarted) {
                        ISScreenCaptureManager.getInstance(activity).startRecording(resultCode, data)
                    }
                }
                return true
            }
        }
        return false
    }

    private fun showBugReportPicker() {
        // Avoids stacking pickers on repeated button taps; a null or hidden picker falls through.
        if (pickerDialog?.isShowing ?: false) {
            return //dialog is showing already
        }

        if (!activity.isFinishing) {
            val options = ArrayList<CharSequence>()
            val string = activity.resources.getString(R.string.text_take_screenshot)
            options.add(string)

            val driver = dbApi.driver

            // The recording option exists only on API 22 and above, which shifts the index of the
            // events entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                val string = activity.resources.getString(R.string.text_screen_capture)
                options.add(string)
            }

            // The event viewer is offered to admins and to the single driver id compared here.
            if (driver?.isAdmin ?: false || driver?.id?.toInt() == 102663) {
                val string = activity.resources.getString(R.string.is_view_events)
                options.add(string)
            }

            val builder = AlertDialog.Builder(activity)
                .setTitle(R.string.text_submit_bugreport)
            pickerDialog = builder.setItems(
                options.toTypedArray()
            ) { _, i ->
                when (i) {
                    // Indices follow insertion order; e.g. on API 21 for an admin the options are
                    // [screenshot, events], so i = 1 opens the events.
                    0 -> takeScreenshot()
                    1 -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            captureVideo()
                        } else {
                            showEventDialog()
                        }
                    }

                    // Index 2 exists only when both the recording and events options were added.
                    2 -> showEventDialog()
                }
            }
                .show()
        }
    }

    /**
     * Returns true when the back press was consumed by closing the screenshot overlay.
     */
    fun onBackPressed(): Boolean {
        if (screenshotOverlay!!.isShowing) {
            destroyScreenshotOverlay()
            return true
        }
        return false
    }

    private fun showEventDialog() {
        AlertDialog.Builder(activity)
            .setItems(eventsAsStringArray, null).show()
    }

    private val eventsAsStringArray: Array<CharSequence>
        get() {
            val destination = ArrayList<CharSequence>()

            // Each queued builder becomes one HTML entry: the action in bold, then one "key:
            // value" line per property; e.g. action "login" with {a=1} gives "<b>login</b><br>a:
            // 1<br>".
            for (builder in analyticsApi.queue) {
                var ref = String.format("<b>%s</b><br>", builder.action)
                val properties = builder.build()
                for ((key, value) in properties) {
                    ref += String.format("%s: %s<br>", key, value)
                }

                val str: CharSequence
                // The mode flag exists only from API 24; older devices use the deprecated
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    str = Html.fromHtml(ref, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    str = Html.fromHtml(ref)
                }

                destination.add(str)
            }
            return destination.toTypedArray()
        }

    private fun destroyScreenshotOverlay() {
        screenshotOverlay!!.onDestroy()
        // Shared by the close button, the back press and screenshot submission; each of these also
        // resets the overlay to READY.
        eventBus.post(ISBugOverlay.BugModeChangeEvent(ISBugOverlay.Mode.READY))
    }

    private fun takeScreenshot() {
        // The overlay is rebuilt every time, so state from an earlier screenshot is not reused.
        screenshotOverlay = View.inflate(activity, R.layout.overlay_screenshot, null) as ISScreenshotOverlay
        screenshotOverlay!!.onCreate()
        // The bitmap of the activity's root view is handed to the overlay for display.
        val bitmap = ISScreenUtils.takeScreenshot(activity.window.decorView.rootView)
        screenshotOverlay!!.setBitmap(bitmap)
        // Submission comes back through onSubmitScreenshot, and the close button is routed to
        // onClick.
        screenshotOverlay!!.setListener(this)
        screenshotOverlay!!.findViewById<View>(R.id.overlay_screenshot_close_button)
            .setOnClickListener(this)
        eventBus.post(ISBugOverlay.BugModeChangeEvent(ISBugOverlay.Mode.SCREENSHOT))
    }

    private fun captureVideo() {
        // Does not start recording; it only switches the overlay to VIDEO_READY, and the next
        // button click in that mode starts the recording.
        eventBus.post(ISBugOverlay.BugModeChangeEvent(ISBugOverlay.Mode.VIDEO_READY))
    }

    @Subscribe
    fun onButtonClickEvent(event: ISBugOverlay.BugButtonClickEvent) {
        // The overlay's mode at click time decides the action. There is no branch for SCREENSHOT,
        // so clicks in that mode do nothing.
        when (event.mode) {
            ISBugOverlay.Mode.READY -> showBugReportPicker()
            ISBugOverlay.Mode.VIDEO_READY -> {
                val screenCaptureManager = ISScreenCaptureManager.getInstance(activity)
                // The argument is the wanted state, i.e. start when not started. When the call
                // returns false, the system capture permission screen is launched, and its answer
                // arrives in onActivityResult.
                if (screenCaptureManager.onToggleScreenShare(!screenCaptureManager.isStarted)) {
                    // toggled off video capture if started
                } else {
                    // start video capture
                    activity.startActivityForResult(
                        screenCaptureManager.createScreenCaptureIntent(),
                        REQ_CODE_PERMIT_CAPTURE
                    )
                }
            }

            ISBugOverlay.Mode.VIDEO_STARTED -> {
                var screenCaptureManager = ISScreenCaptureManager.getInstance(activity)
                // While recording, the submit dialog is shown first (also posting READY), and then
                // the toggle below runs.
                if (screenCaptureManager.isStarted) {
                    // toggled video capture
                    showBugReportSubmitDialog()
                }

                screenCaptureManager = ISScreenCaptureManager.getInstance(activity)
                if (screenCaptureManager.onToggleScreenShare(!screenCaptureManager.isStarted)) {
                    // toggled off video capture if started
                } else {
                    // start video capture
                    activity.startActivityForResult(
                        screenCaptureManager.createScreenCaptureIntent(),
                        REQ_CODE_PERMIT_CAPTURE
                    )
                }
            }
        }

    }

    private fun showProgressDialog() {
        // The window token may no longer be valid; give up on showing the dialog in that case
        try {
            if (!progressDialog.isShowing && !activity.isFinishing) {
                progressDialog.show()
                // Runs after show(), when the window exists; the custom layout then replaces the
                // default progress content and fills the screen.
                progressDialog.window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                progressDialog.setContentView(R.layout.progress_dialog)
            }
        } catch (e: WindowManager.BadTokenException) {
            // nothing, see above comment
        }

    }

    private fun hideProgressDialog() {
        try {
            // Any exception from dismiss is ignored.
            progressDialog.dismiss()
        } catch (e: Exception) {
        }

    }

    companion object {
        /**
         * Matched in onActivityResult; it must differ from the other request codes the host
         * activity uses.
         */
        private val REQ_CODE_PERMIT_CAPTURE = 1
    }
}
