package com.lanlavel.dpsmart.utils

import android.content.Context
import com.lanlavel.dpsmart.mipushdemo.DemoApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the SharedPreferences file "device" under [name] (the login writes the token
 * there); [default] is read when the key is absent and fixes the value's type.
 */
class Preference<T>(val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    private val prefs by lazy { DemoApplication.getContext().getSharedPreferences("device", Context.MODE_PRIVATE) }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        when (default) {
            is String -> getString(name, default)
            is Int -> getInt(name, default)
            is Long -> getLong(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> throw IllegalArgumentException("Preference type not supported: $name")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            when (value) {
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Long -> putLong(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                else -> throw IllegalArgumentException("Preference type not supported: $name")
            }.apply()
        }
    }
}
