package com.raltevo.android.vhbuildertools.fiscalcode

/** The holder's sex, which a fiscal code encodes in its birth day. */
enum class Sex {
    M
}
