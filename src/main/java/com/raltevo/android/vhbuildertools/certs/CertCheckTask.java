/*
 * One Callable type whose work is chosen by kind, with input and payload cast to different types
 * in each branch. Kind 0 checks a package name against a signature certificate and builds a
 * message from the check outcome, the package name, a SHA-256 hex fingerprint of the certificate
 * bytes, the debug flag and a fixed string. Any other kind schedules a BackgroundTask on the
 * holder's executor when debug is set, and returns null in every case.
 */
package com.raltevo.android.vhbuildertools.certs;

import com.raltevo.android.vhbuildertools.tasks3.BackgroundTask;
import com.raltevo.android.vhbuildertools.encoding.ComposeNavHost;
import com.raltevo.android.vhbuildertools.tasks.TaskRunner;
import com.raltevo.android.vhbuildertools.support.ActionTarget;
import com.raltevo.android.vhbuildertools.tasks.TaskCompletionSource;
import com.raltevo.android.vhbuildertools.util.ExecutorHolder;
import com.raltevo.android.vhbuildertools.util.TaskExecutorHolder;
import com.raltevo.android.vhbuildertools.util.ViewModelScopes;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class CertCheckTask implements Callable {
    /**
     * Picks the branch in call: 0 takes a String input and a SignatureCertificate payload, and
     * anything else takes a TaskExecutorHolder input and an ActionTarget payload.
     */
    public final int kind;
    public final boolean debug;
    public final Object input;
    public final Object payload;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        MessageDigest messageDigest = null;
        int i = this.kind;
        boolean isDebug = this.debug;
        Object payloadObject = this.payload;
        Object inputObject = this.input;
        switch (i) {
            case 0:
                String packageName = (String) inputObject;
                SignatureCertificate signatureCertificate = (SignatureCertificate) payloadObject;
                // Because of the short-circuit, the verifier runs only when debug is false. With
                // debug true, or when verification fails, the value is 0, and 1 != 0 gives "not
                // allowed". When verification succeeds the value is 1, which gives "debug cert
                // rejected".
                String status = 1 != (!isDebug && CertificateVerifier.verify(packageName, signatureCertificate, true, false).success ? 1 : 0) ? "not allowed" : "debug cert rejected";
                Object[] formatArgs = new Object[5];
                formatArgs[0] = status;
                formatArgs[1] = packageName;
                // Up to two attempts to obtain a SHA-256 digest
                for (int attempt = 0; attempt < 2; attempt++) {
                    // A NoSuchAlgorithmException is swallowed so the loop can try again; if both
                    // attempts fail, messageDigest stays null when it reaches the check below.
                    try {
                        MessageDigest instance = MessageDigest.getInstance("SHA-256");
                        if (instance != null) {
                            messageDigest = instance;
                            break;
                        }
                    } catch (NoSuchAlgorithmException ignored) {
                    }
                }
                ViewModelScopes.checkNotNull(messageDigest);
                byte[] digestBytes = messageDigest.digest(signatureCertificate.getCertBytes());
                // Each byte becomes two hex characters, so a 32-byte SHA-256 digest gives 64
                // characters.
                char[] hexChars = new char[digestBytes.length + digestBytes.length];
                int i3 = 0;
                for (byte b : digestBytes) {
                    // Masking with 255 turns a signed byte into the range 0..255. For example,
                    // byte -1 becomes 255, whose high nibble (255 >>> 4 = 15) and low nibble (255
                    // & 15 = 15) each index HEX_DIGITS.
                    int i4 = b & 255;
                    int i5 = i3 + 1;
                    char[] hexDigits = ComposeNavHost.HEX_DIGITS;
                    hexChars[i3] = hexDigits[i4 >>> 4];
                    // The write position advances by two for every byte, filling the high digit
                    // first and then the low one.
                    i3 = i5 + 1;
                    hexChars[i5] = hexDigits[i4 & 15];
                }
                formatArgs[2] = new String(hexChars);
                formatArgs[3] = Boolean.valueOf(isDebug);
                formatArgs[4] = "12451000.false";
                return String.format("", formatArgs);
            default:
                // Nothing is scheduled unless debug is set, and this branch returns null either
                // way.
                if (isDebug) {
                    TaskExecutorHolder taskExecutorHolder = (TaskExecutorHolder) inputObject;
                    ActionTarget actionTarget = (ActionTarget) payloadObject;
                    // If the holder is null, getClass throws NullPointerException before any task
                    // is built.
                    taskExecutorHolder.getClass();
                    BackgroundTask backgroundTask = new BackgroundTask(9, taskExecutorHolder, actionTarget);
                    ExecutorService executorService = ExecutorHolder.executorService;
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    Executor executor = taskExecutorHolder.executor;
                    // The work runs on the holder's own executor, which is also passed to the
                    // TaskRunner along with the completion source.
                    executor.execute(new TaskRunner(backgroundTask, executor, taskCompletionSource, 7));
                }
                return null;
        }
    }

    /**
     * The parameter order differs from the field order, with kind passed last.
     */
    public CertCheckTask(boolean debug, Object input, Object payload, int kind) {
        this.kind = kind;
        this.debug = debug;
        this.input = input;
        this.payload = payload;
    }
}
