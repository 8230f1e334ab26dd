package app.cpu;

/**
 * Reports how many processors the JVM currently sees, through Runtime.
 */
public abstract class CpuInfo {
    public static int getCpuCount() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.availableProcessors();
    }
}
