/*
 * Read and write failures that also act as DGTagError values, each carrying a fixed English
 * message in value that can be shown or logged instead of the constant name.
 */
package it.oblaza.dgtagframework.utilities.constant

enum class DGTagRWError(val value: String) : DGTagError {
    unknownDgTag("Unknown dgtag"),
    connectionError("Error while connecting DGTag"),
    invalidOutput("Invalid Output"),
    invalidInput("Invalid Input"),
    dgTagDisconnected("DGTag is disconnected"),
    timeout("operation timeout"),
    gattError("Gatt Error")
}
