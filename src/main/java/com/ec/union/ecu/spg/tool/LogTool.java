/*
 * Thin wrappers that forward debug and info messages to Ut's logging.
 */
package com.ec.union.ecu.spg.tool;

import com.ec.union.ad.sdk.Ut;

public class LogTool {
    public static void d(String msg) {
        Ut.logD(msg);
    }

    public static void i(String msg) {
        Ut.logI(msg);
    }
}
