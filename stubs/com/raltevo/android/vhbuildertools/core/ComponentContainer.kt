/* Firebase components' ComponentContainer (served firebase-components) under the package `pager.MultiFunction` names. */
package com.raltevo.android.vhbuildertools.core

typealias ComponentContainer = com.google.firebase.components.ComponentContainer
