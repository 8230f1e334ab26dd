package app.contests2

import java.time.LocalDate
import java.time.ZoneOffset

/** The first day of the current month (UTC), the day that a contest's monthly rules count from. */
object MonthStart {
    val currentMonthStart: LocalDate get() = currentMonthStart()
}

fun currentMonthStart(): LocalDate = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1)
