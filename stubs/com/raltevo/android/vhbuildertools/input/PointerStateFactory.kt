/*
 * Stands in for a Compose class the release build shrank to `input.PointerStateFactory`, in no file and named by
 * no caller's member: the copy `state2.LocalProviderFactory` only makes a fresh one (its kind 5).
 */
package com.raltevo.android.vhbuildertools.input

class PointerStateFactory
