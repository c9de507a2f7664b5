/*
 * Stands in for the item type (in no file) whose id callbacks.ActionLambda's last case copies to the
 * clipboard: a plain stand-in with that member.
 */
package com.raltevo.android.vhbuildertools.items

interface Identifiable {
    val id: String
}
