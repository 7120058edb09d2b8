/*
 * Runs the exercise in a child JVM with fixed start values, waits for it to exit and searches its
 * captured output for the line the loader prints. This tests the whole round trip through
 * AppLauncher, ProcessBuilder and the system properties. Each case also checks that
 * fromwhereLoader is passed through unchanged.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Leaving hands back to the loader (the EnLoader stand-in, which prints what it got) and ends the
 * program, so each case runs in a process of its own.
 */
class AppLauncherTest {

    /** Run in the other process: starts the frame and leaves by the exit button or the close box. */
    public static void main(String[] args) {
        NewFrame frame = new NewFrame();
        // The exit path calls actionPerformed with exitb as the source. The other path sends
        // WINDOW_CLOSING, so the frame's window-closing handling does the hand-back.
        if (args[0].equals("exit")) frame.actionPerformed(new ActionEvent(frame.exitb, 0, ""));
        else frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * The main class and its arguments are appended after the -D options, because java takes
     * options before the main class.
     */
    static String handBack(String fromwhereLoader, String... mainAndArgs) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        ProcessBuilder program = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-Dlvl=2", "-Dcase=3", "-Dpage=1", "-Dchoice=4", "-DfromwhereLoader=" + fromwhereLoader, "-Dusr=5");
        for (String s : mainAndArgs) program.command().add(s);
        // Standard error is merged into the captured text, so an exception trace appears in the
        // assertion message.
        Process p = program.redirectErrorStream(true).start();
        // waitFor returns false after 60 s, which fails the test instead of letting it hang.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        // Read after exit: the loader inherited this pipe, so readAllBytes only ends once the
        // loader has closed it too, and by then the loader's line is included.
        return new String(p.getInputStream().readAllBytes());
    }

    @Test
    void exitButtonHandsBackTheSixStartValues() throws Exception {
        String out = handBack("7", "AppLauncherTest", "exit");
        assertTrue(out.contains("EnLoader lvl=2 case=3 page=1 choice=4 fromwhereLoader=7 usr=5"), out);
    }

    @Test
    void closingTheWindowHandsBackTheSixStartValues() throws Exception {
        String out = handBack("4", "AppLauncherTest", "close");
        assertTrue(out.contains("EnLoader lvl=2 case=3 page=1 choice=4 fromwhereLoader=4 usr=5"), out);
    }

    @Test
    void anotherStartHandsStraightBack() throws Exception {
        // No argument and no button press: started this way with fromwhereLoader 0, the exercise
        // hands straight back to the loader.
        String out = handBack("0", "Iprostheto_afero2");
        assertTrue(out.contains("EnLoader lvl=2 case=3 page=1 choice=4 fromwhereLoader=0 usr=5"), out);
    }
}
