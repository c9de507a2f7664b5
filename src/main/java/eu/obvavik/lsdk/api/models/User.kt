package eu.obvavik.lsdk.api.models

/** The logged-in user, as getUser reports it from the stored session. */
data class User(val username: String)
