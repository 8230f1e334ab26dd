package eu.eldenia.app.mark.details.edit

/** The date a date picker opens on; month counts from 0, as Calendar's does. */
data class DatePickUpData(val year: Int, val month: Int, val day: Int)

/** The time a time picker opens on, on the 24-hour clock. */
data class TimePickUpData(val hour: Int, val minute: Int)
