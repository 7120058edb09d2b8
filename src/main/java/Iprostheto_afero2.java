/**
 * The exercise as the suite's loader starts it. NewFrame reads the start values (lvl, case, page,
 * choice, fromwhereLoader, usr) from the system properties.
 */
public class Iprostheto_afero2 {

    public static void main(String[] args) {
        new NewFrame();
    }
}
