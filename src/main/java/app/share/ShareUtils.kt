/*
 * Each public method builds a send intent and hands it to send. send aims it at one activity when
 * package and class are given, at the package alone when the class is null, and at the chooser
 * otherwise. Files travel as content URIs from the app's FileProvider, so each path must lie under
 * a root its configuration declares, or getUriForFile throws.
 */
package app.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.seldeno.aggocr.AppConst
import java.io.File
import java.net.URLConnection

/**
 * Share intents for files, images and text: to WeChat, to QQ, or (no package) through the system
 * chooser. If the target app is missing, the chooser opens instead.
 */
object ShareUtils {
    /**
     * Targets the QQ activity named in AppConst, with the mime type the caller passes.
     */
    @JvmStatic
    fun shareFile(context: Context, path: String, mime: String) =
        shareFileToComponent(context, path, mime, AppConst.qqPackage, AppConst.qqJumpActivity)

    @JvmStatic
    fun shareFileToWeChat(context: Context, path: String) = shareFileToComponent(
        context, path, URLConnection.guessContentTypeFromName(path) ?: "*/*",
        AppConst.wechatPackage, AppConst.wechatShareActivity
    )

    @JvmStatic
    fun shareToWeChat(context: Context, path: String) = shareFileToWeChat(context, path)

    @JvmStatic
    fun shareFileToComponent(context: Context, path: String, mime: String, pkg: String?, cls: String?) =
        send(context, Intent(Intent.ACTION_SEND).setType(mime).putExtra(Intent.EXTRA_STREAM, uriOf(context, path)), pkg, cls)

    @JvmStatic
    fun shareImageToWeChat(context: Context, paths: List<String>) =
        shareMultipleImages(context, paths, AppConst.wechatPackage, AppConst.wechatShareActivity)

    @JvmStatic
    fun shareImages(context: Context, paths: List<String>) =
        shareMultipleImages(context, paths, AppConst.qqPackage, AppConst.qqJumpActivity)

    @JvmStatic
    fun shareMultipleImages(context: Context, paths: List<String>, pkg: String?, cls: String?) {
        val uris = ArrayList(paths.map { uriOf(context, it) })
        send(context, Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris), pkg, cls)
    }

    @JvmStatic
    fun shareText(context: Context, text: String, pkg: String?, cls: String?) =
        send(context, Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), pkg, cls)

    /** A content:// URI served by the app's FileProvider, which the receiver may read. */
    private fun uriOf(context: Context, path: String): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))

    private fun send(context: Context, intent: Intent, pkg: String?, cls: String?) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (pkg != null) {
            if (cls != null) intent.setClassName(pkg, cls) else intent.setPackage(pkg)
            try {
                context.startActivity(intent)
                return
            } catch (e: ActivityNotFoundException) {
                // Clears the explicit target so the chooser offers every app that accepts the
                // intent; extras and flags stay.
                intent.component = null
                intent.setPackage(null)
            }
        }
        val chooser = Intent.createChooser(intent, null)
        // The chooser is a separate intent, so it needs its own new-task flag.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
