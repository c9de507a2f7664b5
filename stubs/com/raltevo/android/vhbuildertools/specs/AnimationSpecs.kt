/* Compose animation's tween under the package name layoutui.EnterSpecFactory imports it from; see animation.AnimationSpecs. */
package com.raltevo.android.vhbuildertools.specs

typealias AnimationSpecs = com.raltevo.android.vhbuildertools.animation.AnimationSpecs
