/*
 * Exposes DGTagTamperingType's value property as an Int-returning extension function value.
 */
package it.oblaza.dgtagframework.dgtagmanager.impl

import it.oblaza.dgtagframework.utilities.constant.DGTagTamperingType

internal val TamperingTypeValue: DGTagTamperingType.() -> Int = DGTagTamperingType::value
