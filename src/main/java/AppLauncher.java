/*
 * Starts the loader in a new JVM and then ends this one. The six start values travel only as -D
 * system properties on the new command line, so they are read back with System.getProperty rather
 * than from program arguments.
 */
import java.io.File;

/**
 * Hands back to the suite's loader when the exercise ends.
 */
class AppLauncher {

    /**
     * Starts the loader (main class EnLoader) in a new Java process on this program's class path,
     * with the six start values as the system properties that NewFrame reads, then ends this
     * program. app is the exercise that hands back.
     */
    public static void returnToEnLoaderAndExit(Class<?> app, int level, int case1, int page, int choice, int fromwhereLoader, int userId) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        ProcessBuilder loader = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-Dlvl=" + level, "-Dcase=" + case1, "-Dpage=" + page, "-Dchoice=" + choice,
                "-DfromwhereLoader=" + fromwhereLoader, "-Dusr=" + userId, "EnLoader");
        // The loader shares this process's standard streams, so its output still reaches whoever
        // reads them after this process has exited.
        loader.inheritIO();
        loader.start();
        // Exits without waiting for the loader; if launching fails, start throws before this line
        // is reached.
        System.exit(0);
    }
}
