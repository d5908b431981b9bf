package app.messaging

import android.content.Context
import android.content.Intent
import android.os.PowerManager

/** Wake locks held while an intent's work runs, keyed by an id the intent carries. */
object WakefulIntents {
    private const val EXTRA_ID = "app.messaging.wakeful_id"
    private val locks = HashMap<Int, PowerManager.WakeLock>()
    private var nextId = 1

    /** Acquires a wake lock that [complete] releases for [intent]. */
    @Synchronized
    fun hold(context: Context, intent: Intent) {
        val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val lock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "app:wakeful")
        lock.acquire()
        intent.putExtra(EXTRA_ID, nextId)
        locks[nextId++] = lock
    }

    @Synchronized
    fun complete(intent: Intent) {
        locks.remove(intent.getIntExtra(EXTRA_ID, 0))?.release()
    }
}
