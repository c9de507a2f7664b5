/* Library short name: `yo.AppLogger` is the same Timber facade as logging.AppLogger. */
package com.raltevo.android.vhbuildertools.yo

typealias AppLogger = com.raltevo.android.vhbuildertools.logging.AppLogger
