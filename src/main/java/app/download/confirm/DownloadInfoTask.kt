/*
 * Runs the request on a background thread with a new OkHttpClient, maps the reply's data object
 * into an AppInfo, and fills the dialog's views on the main thread. Any failure becomes null,
 * which onPostExecute ignores; this covers a null url, an empty body or a missing data key.
 */
package app.download.confirm

import ads.AppInfo
import android.os.AsyncTask
import com.bumptech.glide.Glide
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Reads the app-info JSON of a download ad and fills the dialog with it.
 */
class DownloadInfoTask(private val dialog: DownloadConfirmDialog) : AsyncTask<String?, Void, AppInfo?>() {
    override fun doInBackground(vararg urls: String?): AppInfo? = try {
        val body = OkHttpClient().newCall(Request.Builder().url(urls[0]!!).build()).execute().body!!.string()
        val data = JSONObject(body).getJSONObject("data")
        AppInfo().apply {
            iconUrl = data.optString("iconUrl")
            appName = data.optString("appName")
            versionName = data.optString("versionName")
            authorName = data.optString("authorName")
            privacyUrl = data.optString("privacyAgreement")
            fileSize = data.optLong("fileSize")
            val list = data.optJSONArray("permissions")
            // optJSONArray is null when permissions is absent or not an array, and the loop then
            // runs zero times.
            for (i in 0 until (list?.length() ?: 0)) permissions.add(list!!.getString(i))
        }
    } catch (e: Exception) {
        null
    }

    override fun onPostExecute(info: AppInfo?) {
        if (info == null || !dialog.isShowing) return
        dialog.appInfo = info
        Glide.with(dialog.context).load(info.iconUrl).into(dialog.appIcon)
        dialog.appNameText.text = info.appName
        dialog.appVersionText.text = "版本号：" + info.versionName
        // Integer division floors to whole MiB: 5,767,168 bytes shows 5MB, and anything under 1
        // MiB shows 0MB.
        dialog.appSizeText.text = "应用大小：" + (info.fileSize / 1024 / 1024) + "MB"
        dialog.appAuthorText.text = "开发者：" + info.authorName
        dialog.permissionNames.addAll(info.permissions)
    }
}
