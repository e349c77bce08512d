/*
 * Only the nine println overloads that take an argument are overridden, each with an empty body.
 * print, printf, write and the no-argument println are inherited and still reach the wrapped
 * stream.
 */
package com.jallatro.ultraman.baidu;

import java.io.OutputStream;
import java.io.PrintStream;

// Discards everything written through println.
final class SilentPrintStream extends PrintStream {
    SilentPrintStream(OutputStream out) {
        super(out);
    }

    public final void println(boolean logData) {
    }

    public final void println(int logData) {
    }

    public final void println(char logData) {
    }

    public final void println(long logData) {
    }

    public final void println(float logData) {
    }

    public final void println(double logData) {
    }

    public final void println(char[] logData) {
    }

    public final void println(Object logData) {
    }

    public final void println(String logData) {
    }
}
