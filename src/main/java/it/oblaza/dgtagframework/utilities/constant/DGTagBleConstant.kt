package it.oblaza.dgtagframework.utilities.constant

import java.util.UUID

/**
 * The GATT layout of a DGTag: the two services, their characteristics, the CCC descriptor, the
 * byte lengths of the values written to them and the commands of the crash buffer. The peripheral
 * manager addresses every read, write and notification through these values.
 */
object DGTagBleConstant {

    enum class Service(val uuid: UUID) {
        SERVICE_DEVICE(UUID.fromString("d6a70001-2f4b-4b1c-9a6e-0b1a7d9e1c00")),
        SERVICE_MEMS(UUID.fromString("d6a70002-2f4b-4b1c-9a6e-0b1a7d9e1c00"))
    }

    enum class Chars(val uuid: UUID) {
        // SERVICE_DEVICE
        DEVICE_STATUS(UUID.fromString("d6a70101-2f4b-4b1c-9a6e-0b1a7d9e1c00")),
        DEVICE_FACTORY_INFO(UUID.fromString("d6a70102-2f4b-4b1c-9a6e-0b1a7d9e1c00")),
        DEVICE_COUNTERS_STATUS(UUID.fromString("d6a70103-2f4b-4b1c-9a6e-0b1a7d9e1c00")),
        SECURITY_PIN(UUID.fromString("d6a70104-2f4b-4b1c-9a6e-0b1a7d9e1c00")),
        DATE_TIME(UUID.fromString("d6a70105-2f4b-4b1c-9a6e-0b1a7d9e1c00")),
        TAG_BUTTON(UUID.fromString("d6a70106-2f4b-4b1c-9a6e-0b1a7d9e1c00")),
        TRIP_STATUS(UUID.fromString("d6a70107-2f4b-4b1c-9a6e-0b1a7d9e1c00")),
        CURRENT_SPEED(UUID.fromString("d6a70108-2f4b-4b1c-9a6e-0b1a7d9e1c00")),
        CALIBRATION_STATUS(UUID.fromString("d6a70109-2f4b-4b1c-9a6e-0b1a7d9e1c00")),
        CRASH_ALGO_PARAMETERS(UUID.fromString("d6a7010a-2f4b-4b1c-9a6e-0b1a7d9e1c00")),
        // SERVICE_MEMS
        CALIBRATION(UUID.fromString("d6a70201-2f4b-4b1c-9a6e-0b1a7d9e1c00")),
        CRASH_BUFFER(UUID.fromString("d6a70202-2f4b-4b1c-9a6e-0b1a7d9e1c00")),
        DB_SENSITIVITY(UUID.fromString("d6a70203-2f4b-4b1c-9a6e-0b1a7d9e1c00"))
    }

    enum class Descriptor(val uuid: UUID) {
        // The standard Client Characteristic Configuration descriptor
        CLIENT_DESCRIPTOR(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
    }

    enum class DataSpecs(val value: Int) {
        DATETIME_LENGTH_BYTES(4),
        SECURITY_PIN_LENGTH_CHARACTERS(4),
        SECURITY_PIN_LENGTH_BYTES(2),
        CALIBRATION_LENGTH_BYTES(1),
        BUFFER_CMD_LENGTH_BYTES(2),
        SPEED_LENGTH_BYTES(2),
        DB_SENSITIVITY_LENGTH_BYTES(2)
    }

    /**
     * Written on CRASH_BUFFER like a sample index, so they sit at the top of the 16-bit range that
     * no index reaches.
     */
    enum class BufferCommand(val value: Short) {
        CONFIRM(0xFFFE.toShort()),
        ABORT(0xFFFF.toShort())
    }
}
