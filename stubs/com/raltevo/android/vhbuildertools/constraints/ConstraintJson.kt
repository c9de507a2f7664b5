/*
 * Stand in for ConstraintLayout-compose's inline-DSL internals (served constraintlayout-compose 1.1.1
 * keeps its scope's JSON container and its children's parent data internal) that callbacks.ActionLambda's
 * case 4 writes each child's constraints through: PropertyNode is a child's parent data (its reference's
 * id and constraint block), ContentBuilder the scope (the JSON registry it writes into and the parent data
 * it collected), PropertyScope the served core State the JSON is then read into.
 */
package com.raltevo.android.vhbuildertools.constraints

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.core.parser.CLObject

class PropertyNode(val key: Reference, val block: ConstrainScope.() -> Unit) {
    /** The child's layout reference as far as it is read: its id (the served reference keeps its id internal). */
    class Reference(val id: Any)
}

class ContentBuilder(val registry: PropertyRegistry) {
    val nodes = mutableListOf<PropertyNode?>()
}

/** The JSON object each child's constraints are stored in, under its id. */
class PropertyRegistry(val store: CLObject)
