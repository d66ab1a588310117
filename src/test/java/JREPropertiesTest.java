/*
 * Tests the JREProperties program by starting it in a child JVM with extra system properties, and
 * sometimes a display it cannot reach, then checking the exit status, the standard output and
 * whether anything reached standard error. run builds the command line and collects both streams.
 * assertPrints encodes an expected line the same way the program does before searching for it. The
 * assertPrinted overloads check in layers: status and java.version first, then whether standard
 * error is empty.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/**
 * Starts the built program as a user does, as a child process, and reads what it prints.
 */
public class JREPropertiesTest
{
    private record Run(int status, String out, String err) {}

    /** noX: DISPLAY names a display where no X server runs, and AWT is not headless. */
    private static Run run(boolean noX, String osName, String... args) throws Exception
    {
        List<String> cmd = new ArrayList<>(List.of(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-Dt.one=a b", "-Dt.two=x=y"));
        if (noX) cmd.add("-Djava.awt.headless=false");
        if (osName != null) cmd.add("-Dos.name=" + osName);
        cmd.addAll(List.of("-cp", "target/classes", "JREProperties"));
        cmd.addAll(Arrays.asList(args));
        ProcessBuilder pb = new ProcessBuilder(cmd);
        if (noX) pb.environment().put("DISPLAY", ":4242");
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes());
        String err = new String(p.getErrorStream().readAllBytes());
        // waitFor runs only after both streams are read to the end, so its result is the child's
        // exit status.
        return new Run(p.waitFor(), out, err);
    }

    private static void assertPrints(Run r, String line)
    {
        StringBuilder codes = new StringBuilder();
        for (char c : line.toCharArray()) codes.append((int) c).append(' ');
        assertTrue(line, Arrays.asList(r.out.split("\n")).contains(codes.toString()));
    }

    private static void assertPrinted(Run r)
    {
        assertEquals(0, r.status);
        assertPrints(r, "java.version=" + System.getProperty("java.version"));
    }

    private static void assertPrinted(Run r, boolean toolkitError)
    {
        assertPrinted(r);
        // Standard error must be non-empty exactly when a toolkit failure is expected; the stderr
        // text serves as the failure message.
        assertEquals(r.err, toolkitError, !r.err.isEmpty());
    }

    @Test
    public void printsEveryPropertyAsCharacterCodes() throws Exception
    {
        Run r = run(false, null);
        assertPrinted(r);
        for (String line : r.out.split("\n")) assertTrue(line, line.matches("(\\d+ )+"));
        assertPrints(r, "t.one=a b");
        assertPrints(r, "t.two=x=y");
    }

    @Test
    public void toolkitFailureGoesToStandardErrorAndPropertiesStillPrint() throws Exception
    {
        assertPrinted(run(true, null), true);
    }

    @Test
    public void onlyNoaccessibilityAsFirstArgumentSkipsToolkit() throws Exception
    {
        assertPrinted(run(true, null, "noaccessibility"), false);
        // An empty first argument still loads the toolkit, so only the exact word skips it.
        assertPrinted(run(true, null, ""), true);
    }

    @Test
    public void windows98SkipsToolkit() throws Exception
    {
        // Both a padded lower-case name and a longer name containing "Windows 98" must skip the
        // toolkit.
        assertPrinted(run(true, " windows 98 "), false);
        Run r = run(true, "MS Windows 98 SE");
        assertPrinted(r, false);
        assertPrints(r, "os.name=MS Windows 98 SE");
    }
}
