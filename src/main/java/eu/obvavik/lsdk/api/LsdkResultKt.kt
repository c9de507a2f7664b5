@file:JvmName("LsdkResultKt")

package eu.obvavik.lsdk.api

/**
 * Maps the [LsdkSuccess] value chaining a call to the [transform] function.
 * Similar to [LsdkResult.map], but [transform] should also return a [LsdkResult]
 **/
@JvmName("andThen")
inline fun <R, M> LsdkResult<R>.andThen(transform: (R) -> LsdkResult<M>): LsdkResult<M> {
    // transform runs only on Success. An Error is returned as it is, and its Nothing type lets it
    // pass as LsdkResult<M>.
    return when (this) {
        is LsdkResult.Success -> transform(value)
        is LsdkResult.Error -> this
    }
}

/** Maps the [LsdkSuccess] value repackaging it into another [LsdkResult.Success]. **/
@JvmName("map")
inline fun <R, M> LsdkResult<R>.map(transform: (R) -> M): LsdkResult<M> {
    // An Error is passed through unchanged, and transform is never called for it.
    return when (this) {
        is LsdkResult.Success -> LsdkResult.Success(transform(value))
        is LsdkResult.Error -> this
    }
}

/** Performs the [action] on the encapsulated [LsdkError] exception if the error exists. **/
inline fun <R> LsdkResult<R>.onFailure(action: (LsdkResult.Error) -> Unit): LsdkResult<R> {
    // The receiver is returned unchanged, so calls can be chained, e.g. result.onSuccess {
    // }.onFailure { }.
    if (this is LsdkResult.Error) action(this)
    return this
}

/** Performs the [action] on the encapsulated [LsdkSuccess] value if it exists. **/
inline fun <R> LsdkResult<R>.onSuccess(action: (R) -> Unit): LsdkResult<R> {
    if (this is LsdkResult.Success) action(value)
    return this
}
