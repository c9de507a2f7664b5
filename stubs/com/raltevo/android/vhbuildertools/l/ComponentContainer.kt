/* Firebase components' ComponentContainer (served firebase-components) under the release build's renamed package. */
package com.raltevo.android.vhbuildertools.l

typealias ComponentContainer = com.google.firebase.components.ComponentContainer
