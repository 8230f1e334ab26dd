/*
 * Logging facade: each Logger holds a tag, and log filters by one process-wide minimum level,
 * joins its arguments into a message and passes it to every registered LogSink. The static block
 * sets the level to ERROR and registers defaultLogger, which forwards to android.util.Log. The
 * level, the sinks and the last tag and message are static and shared by all instances.
 */
package camera.api;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

@SuppressWarnings("WeakerAccess")
public final class Logger {
    public interface LogSink {
        void write(int level, String tag, String message, Throwable throwable);
    }

    /**
     * Order is VERBOSE 0, INFO 1, WARNING 2, ERROR 3; messages below this level are dropped.
     */
    public static int level;
    public static LogSink defaultLogger = new LogSink() {
        @Override
        public void write(int level, String tag, String message, Throwable throwable) {
            // A level outside 0 to 3 matches no case and is dropped.
            switch (level) {
                case Logger.INFO:
                    Log.i(tag, message, throwable);
                    break;
                case Logger.WARNING:
                    Log.w(tag, message, throwable);
                    break;
                case Logger.VERBOSE:
                    Log.v(tag, message, throwable);
                    break;
                case Logger.ERROR:
                    Log.e(tag, message, throwable);
                    break;
            }
        }

    };

    /**
     * Copy-on-write lets sinks be added or removed while log iterates, and a sink added twice is
     * kept once.
     */
    public static Set<LogSink> loggers = new CopyOnWriteArraySet<>();
    public static String lastTag;
    public static String lastMessage;


    public static final int INFO = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int VERBOSE = 0;

    // Set the default level.
   static {
        setLevel(ERROR);
        loggers.add(defaultLogger);
   }


    public String tag;

    /**
     * Creates a new instance.
     *
     * @return the logger
     */
    public static Logger create(String tag) {
        return new Logger(tag);
    }

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Sets the minimum level to print out.
     */
    public static void setLevel(int level) {
        Logger.level = level;
    }

    public final boolean isLoggable(int level) {
        // With the default ERROR, warning() fails this check, so it writes nothing and returns
        // null; with no sinks, nothing passes.
        return Logger.level <= level && loggers.size() > 0;
    }

    public String info(Object... args) {
        return log(INFO, args);
    }

    public String warning(Object... args) {
        return log(WARNING, args);
    }

    public String verbose(Object... args) {
        return log(VERBOSE, args);
    }

    public String error(Object... args) {
        return log(ERROR, args);
    }

    // Joins the messages with spaces; the last Throwable among them is passed to the sinks.
    public final String log(int level, Object... messages) {
        if (!isLoggable(level)) return null;
        Throwable throwable = null;
        StringBuilder message = new StringBuilder();
        for (Object object : messages) {
            if (object instanceof Throwable) throwable = (Throwable) object;
            // A Throwable is also appended as text, so error("save", e) gives "save " plus e's
            // toString, with e as the throwable.
            message.append(String.valueOf(object)).append(" ");
        }
        String string = message.toString().trim();
        for (LogSink logger : loggers) {
            logger.write(level, tag, string, throwable);
        }
        lastMessage = string;
        lastTag = tag;
        return string;
    }
}
