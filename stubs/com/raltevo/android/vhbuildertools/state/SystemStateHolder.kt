/*
 * Stands in for Tealium's resource listener (`state.SystemStateHolder`; Tealium is not served), which the
 * resource retriever's copies `resource.{FetchLambda,DelayedFetchLambda}` hand to their fetch blocks. No
 * member of it is called.
 */
package com.raltevo.android.vhbuildertools.state

class SystemStateHolder
