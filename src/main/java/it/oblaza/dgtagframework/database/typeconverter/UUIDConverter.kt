/*
 * Room type converter that stores UUIDs as their string form and parses them back.
 */
package it.oblaza.dgtagframework.database.typeconverter

import androidx.room.TypeConverter

import java.util.UUID

class UUIDConverter {
    @TypeConverter fun fromUUID(uuid: UUID) = uuid.toString()

    @TypeConverter fun uuidFromString(string: String) = UUID.fromString(string)
}
