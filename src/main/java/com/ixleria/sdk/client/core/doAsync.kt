/*
 * Runs a handler off the main thread with AsyncTask and passes its CallbackParams to a
 * ClientCallback on the main thread: onError or onSuccess, then onFinally.
 */
package com.ixleria.sdk.client.core

import android.os.AsyncTask

internal class doAsync(
    val handler: () -> CallbackParams,
    val callback: ClientCallback?
) : AsyncTask<Void, Void, CallbackParams>() {
  override fun doInBackground(vararg params: Void?): CallbackParams {
    return handler()
  }

  override fun onPostExecute(result: CallbackParams) {
    super.onPostExecute(result)
    if (callback != null) {
      if (result.isError) {
        val throwable = result.exception
        // An error result must carry an exception, and a success result must carry content and
        // httpStatus, or the !! throws and onFinally is skipped.
        callback.onError(throwable!!, result.content, result.httpStatus)
      } else {
        callback.onSuccess(result.content!!, result.httpStatus!!, result.ecsPaymentId)
      }
      callback.onFinally()
    }
  }
}
