/*
 * When debug is true, prints the message followed by the current call chain, outermost caller
 * first, with frames from Thread and PrintUtil left out. Each frame shows class, method and line
 * number, joined by " -> ".
 */
package com.privebex;

public class PrintUtil {

    private static final String SEPARATOR = " || ";

    private static final String TRACE = " -> ";

    public static void print(String msg, boolean debug) {
        if (debug) {
            String stackTrace = getCallStack();
            System.out.println(msg + stackTrace);
        }
    }

    private static String getCallStack() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int size = stack.length;
        StringBuffer sb = new StringBuffer(SEPARATOR);
        // Walks from the bottom of the stack upward, so output reads from the entry point down to
        // the direct caller.
        for (int i = size - 1; i >= 0; i--) {
            StackTraceElement ste = stack[i];
            String className = ste.getClassName();
            if ("java.lang.Thread".equals(className) || PrintUtil.class.getName().equals(className)) {
                continue;
            }
            // No arrow is added before the bottommost frame's entry.
            if (i != size - 1) {
                sb.append(TRACE);
            }
            sb.append(className).append("类中");
            sb.append(ste.getMethodName()).append("方法，第");
            sb.append(ste.getLineNumber()).append("行");
        }
        return sb.toString();
    }

}
