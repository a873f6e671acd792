// The Kotlin Android Extensions' generated view properties of layout activity_fire_safe_add_plan
// (no build here generates them): each is a findViewById of the id with the layout's view type.
package kotlinx.android.synthetic.main.activity_fire_safe_add_plan

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.lanlavel.dpsmart.R

val Activity.edPlanName: EditText get() = findViewById(R.id.edPlanName)
val Activity.edRemark: EditText get() = findViewById(R.id.edRemark)
val Activity.tvConfirm: TextView get() = findViewById(R.id.tvConfirm)
val Activity.tvStartDate: TextView get() = findViewById(R.id.tvStartDate)
val Activity.tvEndDate: TextView get() = findViewById(R.id.tvEndDate)
val Activity.tvExePeople: TextView get() = findViewById(R.id.tvExePeople)
val Activity.tvExeTime: TextView get() = findViewById(R.id.tvExeTime)
val Activity.tvPlanContent: TextView get() = findViewById(R.id.tvPlanContent)
val Activity.tvStoreName: TextView get() = findViewById(R.id.tvStoreName)
