/*
 * Gathers device facts (CPU core count, memory from /proc/meminfo, data-partition size and free
 * space, screen metrics, build and locale fields) and the feedback text into one query-style
 * string, encrypts and encodes it, and POSTs it to the feedback endpoint. upload runs buildContent
 * on the calling thread, then queues the request; ResponseCallback parses the reply and hands the
 * result to the UploadListener through MainScope, so listener methods run on the main dispatcher.
 * The only state kept between uploads is the feedback id: ResponseCallback saves it in
 * MmkvHolder.store under FEEDBACK_KEY, and the next buildContent sends it as feedback_id, or 0
 * before any success.
 */
package analytics.params

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.view.WindowManager
import app.codec.CpuDirFilter
import app.config3.AppInfoUtil
import app.listeners.AppGlobals
import app.listeners.MmkvHolder
import app.persist.TagStore
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLEncoder
import java.util.Locale

class FeedbackUploader {
    /**
     * Each FeedbackUploader instance owns its own client, and every upload on that instance shares
     * it.
     */
    private val client = OkHttpClient()

    /**
     * Gets exactly one callback per upload: onSuccess with the returned feedback id, or onError
     * with a server code or one of the local codes -999001, -999002 or -999003.
     */
    interface UploadListener<T> {
        fun onSuccess(result: T)
        fun onError(errorCode: String, msg: String)
    }

    /**
     * Building the body does file and system-service reads before the network call is queued, so
     * this blocks the calling thread for that time.
     */
    fun upload(
        email: String?,
        content: String?,
        contactWay: String?,
        imageLink: String?,
        uploadListener: UploadListener<Int>
    ) {
        try {
            val requestBody = buildContent(content, null, null)
                .toRequestBody(JSON_TYPE)
            val request: Request =
                Request.Builder().url("https://feedback.app.example/upload/v1")
                    .post(requestBody).build()
            // enqueue runs the call on OkHttp's dispatcher threads and returns at once, and the
            // outcome arrives in ResponseCallback.
            client.newCall(request).enqueue(ResponseCallback(uploadListener))
        } catch (t: Throwable) {
            // Anything thrown while building the body, such as a StatFs failure that buildContent
            // rethrows, is reported as -999002 on the main dispatcher.
            MainScope().launch { uploadListener.onError("-999002", t.message ?: "") }
        }
    }

    /**
     * Returns the URL-encoded Base64 of the DES-encrypted parameter string, or an empty string if
     * encoding content or the final encryption step throws.
     */
    fun buildContent(content: String?, imageLink: String?, contact: String?): String {
        // Defaults to 0 until a successful response has stored an id.
        val feedBackId = MmkvHolder.store
            .getInt(FEEDBACK_KEY, 0)
        var cpuCoreNum: Int
        // Counts the entries under CPU_FOLD that CpuDirFilter accepts, and falls back to
        // availableProcessors if listFiles returns null (the !! throws) or the filter throws.
        cpuCoreNum = try {
            File(CPU_FOLD).listFiles(CpuDirFilter())!!.size
        } catch (e: java.lang.Exception) {
            Runtime.getRuntime().availableProcessors()
        }

        //内存相关,单位byte
        //Total = sys Total
        var memoryTotal: Long = 0
        var memoryFree: Long = 0
        var memoryBuffers1: Long = 0
        var memoryCache: Long = 0
        try {
            // Each value is the product of parseFirstNumber and sizeUnitMultiplier for its line,
            // and a line matching none of the four prefixes is ignored.
            val fileInput = BufferedReader(InputStreamReader(FileInputStream("/proc/meminfo")))
            fileInput.useLines { lines ->
                for (line in lines) {
                    val trim = line.trim()
                    if (trim.startsWith("MemTotal")) {
                        memoryTotal =
                            (AppInfoUtil.parseFirstNumber(trim) * AppInfoUtil.sizeUnitMultiplier(trim))
                    } else if (trim.startsWith("MemFree")) {
                        memoryFree =
                            AppInfoUtil.parseFirstNumber(trim) * AppInfoUtil.sizeUnitMultiplier(trim)
                    } else if (trim.startsWith("Buffers")) {
                        memoryBuffers1 =
                            AppInfoUtil.parseFirstNumber(trim) * AppInfoUtil.sizeUnitMultiplier(trim)
                    } else if (trim.startsWith("Cached")) {
                        memoryCache =
                            AppInfoUtil.parseFirstNumber(trim) * AppInfoUtil.sizeUnitMultiplier(trim)
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            // keep the values read so far
        }
        //convert byte to mb
        val memoryTotalMb = (memoryTotal shr 20).toInt()

        //convert byte to mb
        val memoryFreeMb =
            ((memoryFree + memoryBuffers1 + memoryCache) shr 20).toInt()
        var blockSize: Long = 0
        var blockCount: Long = 0
        val externalStorageTotal: Long
        // Tries the long getters first and falls back to the int ones, and if both throw, the size
        // stays 0 and the total is 0.
        try {
            val storageInfo = StatFs(Environment.getDataDirectory().path)
            try {
                blockSize = storageInfo.blockSizeLong
                blockCount = storageInfo.blockCountLong
            } catch (t: Throwable) {
                try {
                    blockSize = storageInfo.blockSize.toLong()
                    blockCount = storageInfo.blockCount.toLong()
                } catch (th: Throwable) {
                }
            }
            externalStorageTotal = blockCount * blockSize
        } catch (th: Throwable) {
            throw th
        }

        // Shifting right by 20 turns bytes into MiB, for example 4096 * 1,000,000 = 4,096,000,000
        // bytes gives 3906.
        val StorageTotalMb = (externalStorageTotal shr 20).toInt()

        // Free space is read from a second StatFs on the same data directory, using the int
        // getters.
        val sdStat = StatFs(Environment.getDataDirectory().path)
        val blockSizeLong = sdStat.blockSize.toLong()
        val availableBlocks = sdStat.availableBlocks.toLong()

        //convert byte to mb,free data size
        val availableDataSize = (availableBlocks * blockSizeLong shr 20).toInt()
        val encoder: String?
        try {
            if (!TextUtils.isEmpty(content)) {
                // Flag 0 is Base64.DEFAULT, which can add line breaks, and URLEncoder then escapes
                // those along with '+', '/' and '='.
                val b64 = Base64.encodeToString(content!!.toByteArray(Charsets.UTF_8), 0)
                encoder = URLEncoder.encode(b64, "UTF-8")
            } else {
                // With a null encoder, String.format below writes the literal text "null" for
                // content.
                encoder = null
            }
        } catch (t: Throwable) {
            return ""
        }

        val context = AppGlobals.getApp()

        // The order of this array sets the order of the keys in the output string.
        val values = arrayOf(
            AnalyticsParam.client_id, AnalyticsParam.product_id, AnalyticsParam.channel_id,
            AnalyticsParam.version_code, AnalyticsParam.version_name, AnalyticsParam.mode,
            AnalyticsParam.manufacturer, AnalyticsParam.sdk, AnalyticsParam.os,
            AnalyticsParam.network, AnalyticsParam.country_code, AnalyticsParam.locale,
            AnalyticsParam.pkg, AnalyticsParam.width, AnalyticsParam.height,
            AnalyticsParam.densityDpi
        )
        val sb = StringBuilder(256)
        val wmManager: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenInfo = DisplayMetrics()
        wmManager.defaultDisplay.getMetrics(screenInfo)
        val screenWidth = screenInfo.widthPixels
        val screenHeight = screenInfo.heightPixels
        val screenDpi = screenInfo.densityDpi
        // Each param adds "&key=value", and network and country code are always sent with empty
        // values.
        for (value in values) {
            when (value) {
                AnalyticsParam.version_name -> {
                    // Version name, version code and product id are fixed values, not read from
                    // the package.
                    sb.append("&versionName=").append("2.1.4.1001")
                }

                AnalyticsParam.version_code -> {
                    sb.append("&versionCode=").append(45)
                }

                AnalyticsParam.locale -> {
                    val locale: Locale? = Locale.getDefault()
                    sb.append("&locale=")
                        .append(
                            if (locale == null) ""
                            else (locale.language + "_" + locale.country).lowercase(Locale.ROOT)
                        )
                }

                AnalyticsParam.mode -> {
                    sb.append("&model=").append(Build.MODEL.lowercase(Locale.ROOT))
                }
                AnalyticsParam.os -> {
                    sb.append("&os=").append(Build.VERSION.RELEASE)
                }
                AnalyticsParam.network -> {
                    sb.append("&net=").append("")
                }
                AnalyticsParam.client_id -> {
                    sb.append("&clientId=").append(AppInfoUtil.getChannel())
                }
                AnalyticsParam.channel_id -> {
                    sb.append("&channelId=").append(TagStore.fetchId())

                }
                AnalyticsParam.country_code -> {
                    sb.append("&ccode=").append("")
                }
                AnalyticsParam.pkg -> {
                    sb.append("&packageName=").append(context.packageName)
                }
                AnalyticsParam.product_id -> {
                    sb.append("&pid=").append(37240)
                }
                AnalyticsParam.sdk -> {
                    sb.append("&sdk=").append(Build.VERSION.SDK_INT)
                }
                AnalyticsParam.manufacturer -> {
                    sb.append("&manufacturer=")
                        .append(Build.MANUFACTURER.lowercase(Locale.ROOT))
                }
                AnalyticsParam.width -> {
                    sb.append("&screenWidth=").append(screenWidth)
                }
                AnalyticsParam.height -> {
                    sb.append("&screenHeight=").append(screenHeight)
                }
                AnalyticsParam.densityDpi -> {
                    sb.append("&screenDpi=").append(screenDpi)
                }
                else -> {
                }
            }
        }
        var publicParam: String = sb.toString()
        // Drops the leading '&' from the first pair, for example "&clientId=a&pid=1" becomes
        // "clientId=a&pid=1".
        if (!TextUtils.isEmpty(publicParam) && publicParam.startsWith("&")) {
            publicParam = publicParam.substring(1)
        }
        // cpu_frequency is always "0", request_time is Unix seconds, and any null argument is
        // written as "null".
        val format = String.format(
            "%s&feedback_id=%s&cpu_core_num=%s&cpu_frequency=%s&memoryTotal=%s&memoryFree=%s&storageTotal=%s&storageFree=%s&request_time" +
                    "=%s&email=%s&contact_way=%s&content=%s&image_link=%s",
            publicParam, feedBackId, cpuCoreNum, "0", memoryTotalMb, memoryFreeMb, StorageTotalMb,
            availableDataSize, System.currentTimeMillis() / 1000, contact, contact, encoder,
            imageLink
        )
        return try {
            // Steps run in order: DES-encrypt the plain string, Base64 the result, then URL-encode
            // it.
            URLEncoder.encode(
                AppInfoUtil.base64Encode(AppInfoUtil.desEncrypt(format, AppInfoUtil.getEmptyString())),
                "UTF-8"
            )
        } catch (th: Throwable) {
            ""
        }
    }

    /**
     * Runs on an OkHttp thread, so each outcome is passed to the listener through a new MainScope
     * coroutine.
     */
    class ResponseCallback(private val uploadListener: UploadListener<Int>) : Callback {
        /**
         * Connection, timeout and cancellation failures are reported as -999001 with the exception
         * message.
         */
        override fun onFailure(call: Call, e: IOException) {
            MainScope()
                .launch { uploadListener.onError("-999001", e.message ?: "") }
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                val body = response.body
                // A non-2xx status or a missing body is reported as -999003 with an empty message.
                if (!response.isSuccessful || body == null) {
                    MainScope().launch { uploadListener.onError("-999003", "") }
                    return
                }
                val jsonObject = JSONObject(body.string())
                // getString throws if "code" is missing, and the outer catch turns that into
                // -999002.
                val code = jsonObject.getString("code")
                // Any code other than the string "0" is passed to the listener unchanged, along
                // with the server's msg.
                if ("0" != code) {
                    val msg = jsonObject.getString("msg")
                    MainScope().launch { uploadListener.onError(code, msg) }
                    return
                }
                val data = jsonObject.optJSONObject("data")
                // A missing data object or feedbackId field gives 0, and that 0 is still stored
                // and reported as success.
                val feedbackId = if (data == null) 0 else data.optInt("feedbackId")
                // Saving the id here lets the next buildContent send it as feedback_id.
                MmkvHolder.store.putInt(FEEDBACK_KEY, feedbackId)
                MainScope().launch { uploadListener.onSuccess(feedbackId) }
            } catch (th: Throwable) {
                // JSON parse errors and body read failures end here as -999002.
                MainScope()
                    .launch { uploadListener.onError("-999002", th.message ?: "") }
            }
        }
    }

    companion object {
        /**
         * Sets the Content-Type of the posted body, which is the encoded string from buildContent.
         */
        private val JSON_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()
        private const val FEEDBACK_KEY = "FeedbackID"
        private const val CPU_FOLD = "/sys/devices/system/cpu/"
    }
}
