/*
 * Exposes TripStatus's code property as a Short-returning extension function value.
 */
package it.oblaza.dgtagframework.dgtagmanager.impl

import it.oblaza.dgtagframework.model.TripStatus

internal val TripStatusCode: TripStatus.() -> Short = TripStatus::code
