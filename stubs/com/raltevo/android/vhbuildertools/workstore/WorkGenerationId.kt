/*
 * WorkManager's WorkGenerationalId (served work-runtime: a work spec id with its generation) under the release
 * build's name.
 */
package com.raltevo.android.vhbuildertools.workstore

typealias WorkGenerationId = androidx.work.impl.model.WorkGenerationalId
