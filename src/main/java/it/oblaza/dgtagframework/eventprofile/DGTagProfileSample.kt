/*
 * One crash-profile reading: its slot index, its time in milliseconds and three signed axis
 * accelerations.
 */
package it.oblaza.dgtagframework.eventprofile

data class DGTagProfileSample(
    val index: Short,
    val timestamp: Long,
    val xAcc: Short,
    val yAcc: Short,
    val zAcc: Short
)
