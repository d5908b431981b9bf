package app.seeking

fun interface TargetTimeConverter {
    fun toTargetTime(timeUs: Long): Long
}
