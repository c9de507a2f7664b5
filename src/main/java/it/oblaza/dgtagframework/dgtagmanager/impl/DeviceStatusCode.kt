/*
 * Exposes DeviceStatus's code property as an Int-returning extension function value.
 */
package it.oblaza.dgtagframework.dgtagmanager.impl

import it.oblaza.dgtagframework.utilities.constant.DeviceStatus

internal val DeviceStatusCode: DeviceStatus.() -> Int = DeviceStatus::code
