/*
 * Exposes DGTagConfigurationType's value property as a String-returning extension function value.
 */
package it.oblaza.dgtagframework.dgtagmanager.impl

import it.oblaza.dgtagframework.model.DGTagConfigurationType

internal val ConfigurationTypeValue: DGTagConfigurationType.() -> String = DGTagConfigurationType::value
