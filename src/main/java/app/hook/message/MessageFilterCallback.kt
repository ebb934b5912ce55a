/*
 * Wraps an optional Handler.Callback and consumes some messages and some failures so they never
 * reach the delegate or escape from it. Returning true marks a message as handled. Otherwise the
 * delegate's result is passed through, and exceptions whose class names match are reported as
 * events instead of being rethrown.
 */
package app.hook.message

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import app.analytics.ConfigBridge
import app.startup.sendActionEvent

class MessageFilterCallback(val callback: Handler.Callback?) : Handler.Callback {

    @SuppressLint("LongLogTag")
    override fun handleMessage(msg: Message): Boolean {
        // Message 134: dropped entirely unless "hook_by_detail_reason" is 1, then only for known reasons
        if (134 == msg.what) {
            if (1 != ConfigBridge.getInt("hook_by_detail_reason", 0)) {
                return true
            }
            val obj = msg.obj
            if (obj is String) {
                val str = obj
                if (str.contains("did not then call") || str.contains("Bad notification")) {
                    return true
                }
            }
        }

        try {
            // With no delegate this returns false, so the Handler goes on to its own
            // handleMessage.
            return callback?.handleMessage(msg) ?: false
        } catch (e: Throwable) {
            // Matching on a substring of the class name means neither exception class has to be
            // referenced directly.
            val name = e.javaClass.name
            if (name.contains("ForegroundServiceDidNotStartInTimeException")) {
                sendActionEvent("service_exception", "ForegroundServiceDidNotStartInTimeException")
                return true
            }

            if (name.contains("RemoteServiceException")) {
                sendActionEvent("service_exception", "RemoteServiceException")
                return true
            }
            throw e
        }
    }
}
