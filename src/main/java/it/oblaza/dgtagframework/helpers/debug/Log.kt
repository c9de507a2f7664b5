/*
 * Wraps android.util.Log so that debug, error and info messages are written only when isDebug
 * returns true; it returns false, so every call is a no-op.
 */
package it.oblaza.dgtagframework.helpers.debug

class Log {
    companion object {
        private fun isDebug(): Boolean = false

        fun d(tag: String, message: String) {
            if (isDebug()) {
                android.util.Log.d(tag, message)
            }
        }

        fun e(tag: String, message: String) {
            if (isDebug()) {
                android.util.Log.e(tag, message)
            }
        }

        fun i(tag: String, message: String) {
            if (isDebug()) {
                android.util.Log.i(tag, message)
            }
        }
    }
}
