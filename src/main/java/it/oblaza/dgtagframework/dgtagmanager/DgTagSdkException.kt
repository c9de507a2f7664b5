/*
 * An SDK error carrying only a message, named in the manager's @Throws declarations.
 */
package it.oblaza.dgtagframework.dgtagmanager

class DgTagSdkException(message:String) : Exception(message)
