/**
 * Stand-in for the suite's loader (EnLoader), a host program that can't be had here. The exercise
 * hands back to it through AppLauncher; it only prints the six values it was started with.
 */
public class EnLoader {

    public static void main(String[] args) {
        System.out.println("EnLoader lvl=" + System.getProperty("lvl") + " case=" + System.getProperty("case")
                + " page=" + System.getProperty("page") + " choice=" + System.getProperty("choice")
                + " fromwhereLoader=" + System.getProperty("fromwhereLoader") + " usr=" + System.getProperty("usr"));
    }
}
