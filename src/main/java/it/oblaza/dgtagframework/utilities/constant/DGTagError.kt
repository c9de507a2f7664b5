/*
 * Sealed marker implemented by the error enums, so when over DGTagError can be exhaustive.
 */
package it.oblaza.dgtagframework.utilities.constant

sealed interface DGTagError
