package reflection

import kotlin.reflect.KClass

/** Whether this value is of the given class or one of its subclasses. */
fun Any.isInstanceOf(kClass: KClass<*>): Boolean = kClass.isInstance(this)
