package com.galtetro.qibladirection.qiblafinder.qibla.utils

import android.content.Context
import android.icu.text.DateFormat
import android.icu.util.Calendar
import android.icu.util.IslamicCalendar
import java.util.Date

/**
 * The Hijri (Umm al-Qura) date, written out in the app's locale.
 */
class IslamicDate(private val context: Context) {
    /**
     * Today's Hijri date, moved by dayShift days, e.g. "Ramadan 1, 1445 AH".
     */
    fun getIslamicDate(dayShift: Int): String {
        val calendar = IslamicCalendar(Date())
        calendar.calculationType = IslamicCalendar.CalculationType.ISLAMIC_UMALQURA
        calendar.add(Calendar.DATE, dayShift)
        val locale = context.resources.configuration.locales[0]
        return DateFormat.getInstanceForSkeleton(calendar, "yMMMMd", locale).format(calendar)
    }
}
