/*
 * Exposes DGTagButtonPressType's code property as an Int-returning extension function value.
 */
package it.oblaza.dgtagframework.dgtagmanager.impl

import it.oblaza.dgtagframework.utilities.constant.DGTagButtonPressType

internal val ButtonPressTypeCode: DGTagButtonPressType.() -> Int = DGTagButtonPressType::code
