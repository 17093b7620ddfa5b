/*
 * Posts system notifications that launch a given Intent, plays the app's bundled "notification"
 * raw sound, and provides helpers that parse timestamps and detect whether the app is in the
 * foreground. showNotificationMessage is the entry point: it wraps the intent in a PendingIntent,
 * creates the channel on API 26 and later, and then chooses a big-picture style when the image URL
 * downloads to a bitmap, otherwise an inbox style. Each notification id comes from the current
 * time in milliseconds, so new notifications do not replace earlier ones. The image download runs
 * synchronously on whichever thread calls in.
 */
package com.alvarix.notification

import android.app.NotificationChannel
import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.util.Patterns

import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat

import com.alvarix.R
import com.alvarix.ui.common_widget.toNonNullString

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat

class NotificationUtils(private val mContext: Context) {
    /**
     * The first setWhen(0L) and setSmallIcon(icon) calls are overridden later by the parsed
     * timestamp and the launcher icon. The summary line has HTML stripped, while the content text
     * is set from the raw message.
     */
    private fun showBigNotification(
        bitmap: Bitmap?,
        mBuilder: NotificationCompat.Builder,
        icon: Int,
        title: String,
        message: String?,
        timeStamp: String,
        resultPendingIntent: PendingIntent,
        alarmSound: Uri,
    ) {
        val bigPictureStyle = NotificationCompat.BigPictureStyle()
        bigPictureStyle.setBigContentTitle(title)
        bigPictureStyle.setSummaryText(
            Html.fromHtml(message).toString(),
        )
        var iconCompat: IconCompat? = null
        if (bitmap != null) {
            iconCompat = IconCompat.createWithBitmap(bitmap)
        }
        bigPictureStyle.bigPicture(bitmap)
        mBuilder.setSmallIcon(icon)
        mBuilder.setTicker(title)
        mBuilder.setWhen(0L)
        mBuilder.setAutoCancel(true)
        mBuilder.setContentTitle(title)
        mBuilder.setContentIntent(resultPendingIntent)
        mBuilder.setSound(alarmSound)
        mBuilder.setStyle(bigPictureStyle)
        mBuilder.setWhen(getTimeMilliSec(
            timeStamp,
        ))
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.resources, icon))
        mBuilder.setContentText(message)
        val notification = mBuilder.build()
        val notificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Converting the millisecond time to Int keeps only its low 32 bits; two notifications
        // would share an id only if they were posted in the same millisecond.
        notificationManager.notify(System.currentTimeMillis().toInt(), notification)
    }

    /**
     * The inbox style holds the message as its single line when the message is non-null.
     */
    private fun showSmallNotification(
        mBuilder: NotificationCompat.Builder,
        icon: Int,
        title: String,
        message: String?,
        timeStamp: String,
        resultPendingIntent: PendingIntent,
        alarmSound: Uri,
    ) {
        val inboxStyle = NotificationCompat.InboxStyle()
        if (message != null) {
            inboxStyle.addLine(message)
        }
        mBuilder.setSmallIcon(icon)
        mBuilder.setTicker(title)
        mBuilder.setWhen(0L)
        mBuilder.setAutoCancel(true)
        mBuilder.setContentTitle(title)
        mBuilder.setContentIntent(resultPendingIntent)
        mBuilder.setSound(alarmSound)
        mBuilder.setStyle(inboxStyle)
        mBuilder.setWhen(getTimeMilliSec(
            timeStamp,
        ))
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.resources, icon))
        mBuilder.setContentText(message)
        val notification = mBuilder.build()
        val notificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(System.currentTimeMillis().toInt(), notification)
    }

    /**
     * Downloads and decodes the image on the calling thread. MalformedURLException, such as one
     * from a null URL, is an IOException, so it returns null; an undecodable stream also gives
     * null from decodeStream.
     */
    fun getBitmapFromURL(strURL: String?): Bitmap? {
        return try {
            val url = URL(strURL)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            try {
                connection.inputStream.use { input -> BitmapFactory.decodeStream(input) }
            } finally {
                // The connection is disconnected after decoding, whether decoding succeeded or
                // threw.
                connection.disconnect()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Any exception, including a null ringtone from getRingtone, is only printed, and no sound
     * plays.
     */
    fun playNotificationSound() {
        try {
            val alarmSound = Uri.parse(
                "android.resource://" + mContext.packageName + "/raw/notification",
            )
            val r = RingtoneManager.getRingtone(mContext, alarmSound)
            r.play()

            // Duration in milliseconds
            val duration: Long = 5000 // 5,000 milliseconds = 5 seconds

            // Stop the ringtone after the specified duration
            Handler(Looper.getMainLooper()).postDelayed(
                { r.stop() },
                duration,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * JvmOverloads lets Java callers omit imageUrl.
     */
    @JvmOverloads
    fun showNotificationMessage(
        title: String,
        message: String?,
        timeStamp: String,
        intent: Intent,
        imageUrl: String? = null,
    ) {
        // A null or empty message posts nothing and plays no sound.
        if (TextUtils.isEmpty(message)) return
        // notification icon
        val iconId = R.mipmap.ic_launcher

        // Both branches set the same flags. API 31 and later require a mutability flag on
        // PendingIntents, hence FLAG_IMMUTABLE there. The time-based request code keeps each
        // PendingIntent distinct, so FLAG_UPDATE_CURRENT does not overwrite an earlier
        // notification's extras.
        val resultPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            PendingIntent.getActivity(
                mContext,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            PendingIntent.getActivity(
                mContext,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }
        val notiChannelIdIfAboveVersion8_0 = "Tiffintom Message"
        val mBuilder = NotificationCompat.Builder(mContext, notiChannelIdIfAboveVersion8_0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                mContext.getSystemService(
                        Context.NOTIFICATION_SERVICE,
                    ) as NotificationManager
            // The channel's display name is the current title. Creating a channel with an existing
            // id keeps its importance but can update the name.
            notificationManager.createNotificationChannel(NotificationChannel(notiChannelIdIfAboveVersion8_0, title, NotificationManager.IMPORTANCE_HIGH))
        }
        // On API 26 and later the channel's sound applies instead of the builder's; on older
        // versions this sound is used.
        val alarmSound = Uri.parse(
            "android.resource://" + mContext.packageName + "/raw/notification",
        )
        // The inbox path plays the sound explicitly, while the big-picture path below does not.
        if (imageUrl.toNonNullString() == "") {
            showSmallNotification(
                mBuilder,
                iconId,
                title,
                message,
                timeStamp,
                resultPendingIntent,
                alarmSound,
            )
            playNotificationSound()
        } else {
            // A non-empty imageUrl of 4 characters or fewer, or one that fails WEB_URL, posts no
            // notification at all. A URL that fails to download falls back to the inbox style.
            if (imageUrl != null && imageUrl.length > 4 && Patterns.WEB_URL.matcher(imageUrl)
                    .matches()
            ) {
                val bitmap = getBitmapFromURL(imageUrl)
                if (bitmap != null) {
                    showBigNotification(
                        bitmap,
                        mBuilder,
                        iconId,
                        title,
                        message,
                        timeStamp,
                        resultPendingIntent,
                        alarmSound,
                    )
                } else {
                    showSmallNotification(
                        mBuilder,
                        iconId,
                        title,
                        message,
                        timeStamp,
                        resultPendingIntent,
                        alarmSound,
                    )
                }
            }
        }
    }

    companion object {
        private val TAG = NotificationUtils::class.java.simpleName

        /**
         * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone; an unparseable string
         * falls back to the current time. Because parse(String) starts at the beginning of the
         * text, trailing text after a valid prefix is ignored.
         */
        fun getTimeMilliSec(timeStamp: String?): Long {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                val date = format.parse(timeStamp)
                return date.time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return System.currentTimeMillis()
        }

        /**
         * Returns false only if some process with exactly IMPORTANCE_FOREGROUND lists this
         * package. A visible but not foreground state, or having no matching process, counts as
         * background.
         */
        fun isAppIsInBackground(context: Context): Boolean {
            var isInBackground = true
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (processInfo in am.runningAppProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in processInfo.pkgList) {
                        if (activeProcess == context.packageName) {
                            isInBackground = false
                        }
                    }
                }
            }
            return isInBackground
        }
    }
}
