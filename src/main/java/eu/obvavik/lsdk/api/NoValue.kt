package eu.obvavik.lsdk.api

/** Value that can be used for [LsdkSuccess], in case the method does not need to return any value **/
object NoValue
