/*
 * Sorts errors from network calls into kinds and turns them into messages, dialogs or logouts on
 * an ISErrorView. The predicates look at HttpException status codes and at connection-related
 * exception classes. The handleError overloads accept either a thrown exception or an
 * ILNetworkResponse and call showError or logoutCauseUnauthorized on the view. They draw the
 * message from one of four places: the raw error body through getErrorMessage, a meta envelope
 * parsed by getServerResponse, ISErrorCodes string resources, or fixed text. The class keeps no
 * state of its own, so its methods can be called in any order.
 */
package com.instacart.instashopper.v2.util

import android.content.Context
import android.content.res.Resources
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.instacart.instashopper.v2.ISErrorView
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.job.ISUnrecoverableJobException
import com.instacart.instashopper.v2.location.ISLocationApi
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine
import com.instacart.instashopper.v2.network.ISErrorCodes
import com.instacart.library.network.ILMetaInfoNetworkResponse
import com.instacart.library.network.ILNetworkResponse
import com.instacart.library.network.ILSimpleNetworkResponse
import com.instacart.library.util.ILT
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

/**
 * RESPONSE_TYPE is only the type that getServerResponse casts its parsed envelope to; every other
 * method works from its arguments alone.
 */
class ISErrorController<RESPONSE_TYPE : ILSimpleNetworkResponse<*>> {
    /**
     * True only when throwable is an HttpException whose code equals one of statuses; with no
     * statuses given the result is false. For example, a 504 checked against (502, 504) gives
     * true.
     */
    fun isApiErrorResponse(throwable: Throwable, vararg statuses: Int): Boolean {
        if (throwable is HttpException) {
            statuses.forEach { status ->
                if (throwable.code() == status) return true
            }
        }
        return false
    }

    /**
     * Fatal means an HTTP 409 Conflict or an ISUnrecoverableJobException; no other status counts.
     */
    fun isFatalApiResponse(throwable: Throwable): Boolean {
        return isApiErrorResponse(throwable, HttpURLConnection.HTTP_CONFLICT) ||
                throwable is ISUnrecoverableJobException
    }

    fun isUnauthenticatedResponse(throwable: Throwable): Boolean {
        return isApiErrorResponse(throwable, HttpURLConnection.HTTP_UNAUTHORIZED)
    }

    /**
     * Matches only 502 Bad Gateway and 504 Gateway Timeout.
     */
    fun isGatewayProblem(throwable: Throwable): Boolean {
        return isApiErrorResponse(throwable,
                HttpURLConnection.HTTP_BAD_GATEWAY,
                HttpURLConnection.HTTP_GATEWAY_TIMEOUT)
    }

    /**
     * Checks the throwable's own class and its direct cause, but no deeper causes. A
     * RuntimeException wrapping an UnknownHostException gives true; a null throwable gives false.
     */
    fun isConnectionIssue(throwable: Throwable?): Boolean {
        return (throwable != null && isConnectionException(throwable.javaClass)) ||
                (throwable?.cause?.let { isConnectionException(it.javaClass) } == true)
    }

    /**
     * Routes the error by type: an illegal move back in the batch workflow gets an info dialog, a
     * context that is an ISErrorView gets the view-based handling, and anything else is only
     * logged under the context's class name.
     */
    fun handleError(context: Context, throwable: Throwable, uiDisposables: CompositeDisposable) {
        if (throwable is ISWorkflowStateMachine.ISBatchStateIllegalBackStateException) {
            // The dialog subscription goes into uiDisposables so that the caller can dispose it
            // together with its other UI work.
            uiDisposables.add(
                    ISRxDialog.createRxInfoDialog(context, R.string.is_error_noMovingBack, throwable.message)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, { throwable ->
                                Timber.tag(TAG).w(throwable, "Error when showing dialog in Error controller")
                            }))
        } else if (context is ISErrorView) {
            handleError(throwable, context as ISErrorView)
        } else {
            Timber.tag(context.javaClass.simpleName).w(throwable, "")
        }
    }

    fun handleError(throwable: Throwable, view: ISErrorView) {
        if (throwable is HttpException) {
            val retrofitError = throwable as HttpException
            // This is the body's "error" field, or else meta.error_message, or else an empty
            // string.
            val errorMsg = getErrorMessage(retrofitError)

            // A message from the server was returned, show it
            Timber.tag(TAG).d("handleError [status : %s] [msg : %s]", retrofitError.code(), errorMsg)
            if (ILT.isNotEmpty(errorMsg)) {
                view.showError(errorMsg)
                // The server did not return a message, show a generic message based upon the response code
            } else {
                // This branch is reached only when the body gave no message, so the choice depends
                // on the status code alone.
                when (retrofitError.code()) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        Timber.tag(TAG).d("handleError UNAUTHORIZED [status : %s] logoutCauseUnauthorized", retrofitError.code())
                        view.logoutCauseUnauthorized()
                    }
                    // A 403 is treated the same as a 401: the user is logged out.
                    HttpURLConnection.HTTP_FORBIDDEN -> {
                        Timber.tag(TAG).d("handleError FORBIDDEN [status : %s] logoutCauseUnauthorized", retrofitError.code())
                        view.logoutCauseUnauthorized()
                    }
                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        Timber.tag(TAG).d("handleError Not Found [status : %s] [msg : %s]", HttpURLConnection.HTTP_NOT_FOUND, errorMsg)
                        // For a 404 this returns the fixed "[404] Could not find that endpoint"
                        // text.
                        view.showError(getErrorMessageForDisplay(retrofitError, view.resources))
                    }

                    else -> {
                        // Attempt to parse the server response and show an error based on it
                        val errorResponse = getServerResponse(retrofitError)
                        // Null means the error body could not be parsed as a meta envelope. The
                        // generic text is then shown with the status appended, for example the
                        // error_unknown string followed by " : 500".
                        if (errorResponse == null) {
                            Timber.tag(TAG).w(RuntimeException(errorMsg, throwable), "")
                            showUnrecognizedError(view, retrofitError.code())
                        } else {
                            Timber.tag(TAG).d("handleError [status : %s] [msg : %s]", retrofitError.code(), errorMsg)

                            if (ILT.isNotEmpty(errorMsg)) {
                                view.showError(errorMsg)
                            } else {
                                showUnrecognizedError(view)
                            }
                        }
                    }
                }
            }
        } else {
            // This is computed before the type checks and shown for IOException and location
            // failures. In the last branch it is used only as the logged message.
            val errorMsg = getErrorMessageForDisplay(throwable, view.resources)
            if (throwable is JsonMappingException) {
                Timber.tag(TAG).e(throwable, "deserialization error")
                // The deserialization exception's own text is shown rather than the fixed message.
                view.showError(throwable.message!!)
            } else if (throwable is IOException) {
                Timber.tag(TAG).w(throwable, "Network error")
                view.showError(errorMsg)
            } else if (throwable is ISLocationApi.LocationRequiredException) {
                Timber.tag(TAG).w(throwable, "Failed location check")
                view.showError(errorMsg)
            } else {
                // The error was not recognized, show a generic error
                Timber.tag(TAG).w(RuntimeException(errorMsg, throwable), "Unrecognized HTTP error")

                showUnrecognizedError(view)
            }
        }
    }

    /**
     * Builds user-facing text. For 404, 500 and 401 the text is fixed whatever the body holds. For
     * other HTTP codes the order of preference is the parsed envelope's errorMessage, then the
     * ISErrorCodes string for its status, then the raw error body, and finally "". Errors that are
     * not HTTP errors map to three fixed texts.
     */
    fun getErrorMessageForDisplay(throwable: Throwable, resources: Resources): String {
        return if (throwable is HttpException) {
            val retrofitError = throwable as HttpException
            when (retrofitError.code()) {
                HttpURLConnection.HTTP_NOT_FOUND -> "[404] Could not find that endpoint"
                HttpURLConnection.HTTP_INTERNAL_ERROR -> "[500] Server error"
                HttpURLConnection.HTTP_UNAUTHORIZED -> "[401] Unauthorized request"
                else -> {
                    val responseType = getServerResponse(retrofitError)
                    if (responseType != null) {
                        // This text is returned only when it is non-empty; otherwise the fallbacks
                        // below are tried in turn.
                        responseType.errorMessage.let {
                            if (ILT.isNotEmpty(it)) {
                                it
                            } else {
                                // getServerResponse sets statusCode from the HTTP code. A code
                                // with no resource id in ISErrorCodes yields null, which passes
                                // control to the raw-body fallback.
                                responseType.statusCode?.run {
                                    ISErrorCodes.getErrorMessageResId(this)?.run {
                                        resources.getString(this)
                                    }
                                } ?: try {
                                    // The body can still be read here because getServerResponse
                                    // only peeks at it. A failed read becomes null, and an empty
                                    // body ends as "".
                                    retrofitError.response().errorBody().string()
                                } catch (ignore: Throwable) {
                                    null
                                }?.takeIf {
                                    ILT.isNotEmpty(it)
                                } ?: ""
                            }
                        }

                    } else {
                        "Unknown network error"
                    }
                }
            }
        } else {
            if (throwable is IOException) {
                "Error communicating with server"
            } else {
                if (throwable is ISLocationApi.LocationRequiredException) {
                    resources.getString(R.string.is_not_at_store)
                } else {
                    "Internal error when attempting request to server"
                }
            }
        }
    }

    /**
     * Any 4xx status except 409 and 401 is treated as unprocessable. For example, 422 gives true,
     * 409 gives false and 500 gives false; statusCode / 100 == 4 covers 400 to 499.
     */
    fun isUnprocessableRequest(throwable: Throwable): Boolean {
        if (throwable is HttpException) {
            val statusCode = throwable.code()
            if (statusCode / 100 == 4 //400 status codes
                    && statusCode != HttpURLConnection.HTTP_CONFLICT
                    && statusCode != HttpURLConnection.HTTP_UNAUTHORIZED) {

                return true
            }
        }

        return false
    }

    /**
     * Returns the URL of the request that produced the error response. Errors that are not
     * HttpExceptions give null.
     */
    fun getUrlForError(throwable: Throwable): String? {
        return if (throwable is HttpException && throwable.response() != null)
            throwable.response().raw().request().url().toString()
        else null
    }

    /**
     * Handles an error carried by an [ILNetworkResponse] object rather than a thrown exception.
     *
     * Only the status code, the error message and the meta information of the response are looked at.
     */
    fun handleError(response: ILNetworkResponse<*>, view: ISErrorView) {
        Timber.tag(TAG).d("handleError status ${response.statusCode} msg ${response.errorMessage}")

        // An unauthorized response only logs the user out, and no message is shown.
        if (response.isUnauthorized) {
            view.logoutCauseUnauthorized()
        } else {
            val message: CharSequence?
            val title: String?

            when (response) {
                is ILMetaInfoNetworkResponse<*> -> {
                    // Meta responses use the full error message, and their title is the meta
                    // errorType when meta is present. Otherwise the title is the generic "request
                    // failed" text.
                    message = response.fullErrorMessage
                    title = if (response.meta != null) response.meta.errorType
                            else view.resources.getString(R.string.text_request_failed)
                }
                else -> {
                    message = response.errorMessage
                    title = view.resources.getString(R.string.text_request_failed)
                }
            }

            // The title is used only in this first branch. The fallbacks are the ISErrorCodes
            // string for the status, and then is_error_unknown formatted with the status code; for
            // example, an unmapped 418 puts "418" into that string.
            if (ILT.isNotEmpty(message)) {
                view.showError(message.toString(), title!!)
            } else if (ISErrorCodes.getErrorMessageResId(response.statusCode) != null) {
                view.showError(
                        view.resources.getString(
                                ISErrorCodes.getErrorMessageResId(response.statusCode)!!))
            } else {
                view.showError(view.resources.getString(
                        R.string.is_error_unknown, response.statusCode.toString()))
            }
        }
    }

    /**
     * Used when no status code should be shown.
     */
    private fun showUnrecognizedError(view: ISErrorView) {
        val errorText = view.resources.getString(R.string.error_unknown)
        view.showError(errorText)
    }

    /**
     * Appends the status code, for example " : 502", to the generic error text.
     */
    private fun showUnrecognizedError(view: ISErrorView, statusCode: Int) {
        val errorText = view.resources.getString(R.string.error_unknown) + " : " + statusCode.toString()
        view.showError(errorText)
    }

    /**
     * An error response has no body(); the server's details are in its error body, which is read
     * here as a meta envelope with the response's status code. The error body is peeked, not
     * consumed, so a later read still sees it. Because of type erasure the cast is unchecked, so a
     * mismatched body is not caught here. Any exception raised while reading the body is logged,
     * and null is returned.
     */
    private fun getServerResponse(retrofitError: HttpException): RESPONSE_TYPE? {
        var errorResponse: RESPONSE_TYPE? = null
        //When under obscure circumstances this gets called if the response cannot be
        //converted to the ILSimpleNetworkResponse subclass, an exception  will be thrown
        try {
            // A new mapper is built on each call. It ignores unknown fields and maps snake_case
            // JSON keys such as error_message onto camelCase properties.
            errorResponse = ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .setPropertyNamingStrategy(PropertyNamingStrategy.CAMEL_CASE_TO_LOWER_CASE_WITH_UNDERSCORES)
                    .readValue(retrofitError.response().errorBody().source().peek().readUtf8(), ILMetaInfoNetworkResponse::class.java)
                    .apply { statusCode = retrofitError.code() } as RESPONSE_TYPE
        } catch (conversionError: Exception) {
            Timber.tag(TAG).w(conversionError, "Could not parse response object from server response")
        }

        return errorResponse
    }

    /**
     * isAssignableFrom also accepts subclasses, so for example NoRouteToHostException counts
     * because it extends SocketException.
     */
    private fun isConnectionException(exceptionClass: Class<out Throwable>): Boolean {
        return ConnectException::class.java.isAssignableFrom(exceptionClass) ||
                SSLException::class.java.isAssignableFrom(exceptionClass) ||
                UnknownHostException::class.java.isAssignableFrom(exceptionClass) ||
                SocketTimeoutException::class.java.isAssignableFrom(exceptionClass) ||
                SocketException::class.java.isAssignableFrom(exceptionClass)
    }

    /**
     * The "error" key wins over meta.error_message. A body that is not JSON, or a meta object
     * without error_message, throws inside the try and gives "". For example, {"error":"bad"}
     * gives "bad", while {"meta":{}} gives "".
     */
    private fun getErrorMessage(throwable: HttpException): String {
        try {
            val json = JSONObject(throwable.response().errorBody().string())
            return when {
                json.has("error") -> json.getString("error")
                json.has("meta") -> json.getJSONObject("meta").getString("error_message")
                else -> ""
            }
        } catch (e: Throwable) {
            // Unreadable or non-JSON error body: fall back to an empty message
        }
        return ""
    }

    companion object {
        private val TAG = ISErrorController::class.java.simpleName
    }

}
