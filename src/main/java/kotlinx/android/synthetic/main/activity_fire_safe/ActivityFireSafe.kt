// The Kotlin Android Extensions' generated view properties of layout activity_fire_safe (no build
// here generates them): each is a findViewById of the id with the layout's view type.
package kotlinx.android.synthetic.main.activity_fire_safe

import android.app.Activity
import android.support.v4.widget.DrawerLayout
import android.view.View
import android.widget.TextView
import com.haibin.calendarview.CalendarView
import com.lanlavel.dpsmart.R

val Activity.drawerLayout: DrawerLayout get() = findViewById(R.id.drawerLayout)
val Activity.tvToday: TextView get() = findViewById(R.id.tvToday)
val Activity.calendarView: CalendarView get() = findViewById(R.id.calendarView)
val Activity.addLine: View get() = findViewById(R.id.addLine)
val Activity.createdLine: View get() = findViewById(R.id.createdLine)
