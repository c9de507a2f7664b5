package com.raltevo.android.vhbuildertools.text

/** Returns the alpha of [source] for kind 0, otherwise [source] itself. */
class ValueGetter(
    val source: ShaderStyle,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> return source.alpha
            else -> return source
        }
    }
}
