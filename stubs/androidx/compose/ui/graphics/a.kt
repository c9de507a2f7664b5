/* Compose UI graphics' Path factory (AndroidPath_androidKt.Path()) under the shrunk name graphics.a.g that lambda.MultiLambda calls. */
package androidx.compose.ui.graphics

object a {
    @JvmStatic fun g(): Path = Path()
}
