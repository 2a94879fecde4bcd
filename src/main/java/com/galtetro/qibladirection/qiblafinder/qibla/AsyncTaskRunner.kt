package com.galtetro.qibladirection.qiblafinder.qibla

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both callbacks run on the caller's dispatcher; only doInBackground moves to IO.
 */
suspend fun runAsyncTask(
    onPreExecute: () -> Unit,
    onPostExecute: (Any?) -> Unit,
    doInBackground: () -> Any?
) {
    onPreExecute()

    val result = withContext(Dispatchers.IO) {
        doInBackground()
    }

    onPostExecute(result)
}
