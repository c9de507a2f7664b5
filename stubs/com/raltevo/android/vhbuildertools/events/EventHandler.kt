/*
 * Plain stand-in for a library callback interface (library-internal in the release build, in no file) that
 * common.ProcessConfigHelper implements without overriding a member.
 */
package com.raltevo.android.vhbuildertools.events

interface EventHandler
