/*
 * Tealium's logger and its log handler (not served) under the release build's names, which
 * core2.Logging only creates: plain stand-ins (no member is called).
 */
package com.raltevo.android.vhbuildertools.core2

class Logger2

class LogHandler
