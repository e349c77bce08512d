/*
 * Prints a logout marker, finishes MainActivity.instance, then ends the process with
 * System.exit(0).
 */
package com.jallatro.ultraman.baidu;

final class ExitRunnable implements Runnable {
    ExitRunnable() {
    }

    public final void run() {
        System.out.println("client_loginOut");
        MainActivity.instance.finish();
        System.exit(0);
    }
}
