package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Holds one value; reading it before the first write throws. */
class ValueDelegate<T : Any> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is not set")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
