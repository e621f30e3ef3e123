package channelsdk

import android.app.Application
import app.log.LogUtil
import app.share.UserAgentCache

/** Told when the server assigns another source channel. */
object ChannelReporter {
    fun onChannelChanged(app: Application) = LogUtil.logDebug(LogUtil.TAG, "source channel now ${UserAgentCache.sourceChannel} (${app.packageName})")
}
