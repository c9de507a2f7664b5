/*
 * The release build's outlined tail of a toString (append the last value, then the closing char, and
 * return the text) under the name a later renaming pass gave its holder; webview.Loading calls it, and
 * auth3.MqttSimpleAuth with a String.
 */
package com.raltevo.android.vhbuildertools.composeutil;

public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static String appendAndClose(StringBuilder builder, float value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    public static String appendAndClose(StringBuilder builder, String value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    // uilib (webview.WebViewStateHolder): rememberCoroutineScope's group and its remember group opened,
    // then the slot read, as the inlined rememberCoroutineScope does before it checks for Composer.Empty
    public static Object startAndReadSlot(androidx.compose.runtime.Composer composer, int scopeKey, int rememberKey) {
        composer.startReplaceableGroup(scopeKey);
        composer.startReplaceableGroup(rememberKey);
        return composer.rememberedValue();
    }
}
