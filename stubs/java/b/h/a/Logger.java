// Stand-in for the app's logging libraries (not served): every Logger name the code imports, handing each line on to android.util.Log.
package b.h.a;

import android.util.Log;

import java.util.IllegalFormatException;

public class Logger {
    private static final String TAG = "Logger";

    // debug
    public static void a(String message, Object... args) {
        print(Log.DEBUG, message, args);
    }

    // error
    public static void b(String message, Object... args) {
        print(Log.ERROR, message, args);
    }

    // info
    public static void c(String message, Object... args) {
        print(Log.INFO, message, args);
    }

    public static void debug(String message, Object... args) {
        print(Log.DEBUG, message, args);
    }

    public static void info(String message, Object... args) {
        print(Log.INFO, message, args);
    }

    public static void infof(String format, Object... args) {
        print(Log.INFO, format, args);
    }

    public static void error(String message, Object... args) {
        print(Log.ERROR, message, args);
    }

    public static void verbose(String message, Object... args) {
        print(Log.VERBOSE, message, args);
    }

    public static void log(String message, Object... args) {
        print(Log.DEBUG, message, args);
    }

    public static void logFormat(String format, Object... args) {
        print(Log.DEBUG, format, args);
    }

    /**
     * The message is a printf format when arguments follow it; a format that does not fit its
     * arguments is printed as it stands, followed by the arguments. A trailing Throwable argument
     * also has its stack trace printed.
     */
    private static void print(int priority, String message, Object... args) {
        String text = String.valueOf(message);
        if (args != null && args.length > 0) {
            try {
                text = String.format(text, args);
            } catch (IllegalFormatException e) {
                StringBuilder builder = new StringBuilder(text);
                for (Object arg : args) {
                    builder.append(' ').append(arg);
                }
                text = builder.toString();
            }
            Object last = args[args.length - 1];
            if (last instanceof Throwable) {
                text = text + '\n' + Log.getStackTraceString((Throwable) last);
            }
        }
        Log.println(priority, TAG, text);
    }
}
