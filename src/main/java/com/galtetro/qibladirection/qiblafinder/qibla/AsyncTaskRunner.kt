/*
 * Runs onPreExecute, then doInBackground on the IO dispatcher, then onPostExecute with its result
 * on the caller's context.
 */
package com.galtetro.qibladirection.qiblafinder.qibla

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> runAsyncTask(
    onPreExecute: () -> Unit,
    onPostExecute: (T) -> Unit,
    doInBackground: () -> T
) {
    onPreExecute()

    val result = withContext(Dispatchers.IO) {
        doInBackground()
    }

    onPostExecute(result)
}
