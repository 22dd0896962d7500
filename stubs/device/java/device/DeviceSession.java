// Device stand-in: the session the start command runs. Robolectric needs a test runner to host
// the app, so the session is one "test" that reads one command a line from standard input.
package device;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Records an optional server URL in the "device.server" system property, then runs this class as a
 * single JUnit test under the Robolectric runner, printing each failure's stack trace and exiting
 * with 0 or 1. The test builds a Device from that property, launches it, prints "ready" and reads
 * standard input line by line, sending the first word to a Device call with the rest as argument.
 * A RuntimeException prints "error: " plus its message and the loop continues. After every line it
 * prints device.intents() and then "ok". End of input or "quit" stops the device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceSession {
    /** Args: [server URL]; without one, a server replacement starts in this process. */
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("device.server", args[0]);
        org.junit.runner.Result result = JUnitCore.runClasses(DeviceSession.class);
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Device device = new Device(System.getProperty("device.server"));
        device.launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println("ready");
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            try {
                switch (words[0]) {
                    case "": break;
                    case "screen": device.screen().forEach(System.out::println); break;
                    case "tap": device.tap(rest); break;
                    case "press": device.press(rest); break;
                    case "swipe": device.swipe(rest); break;
                    case "doubletap": device.doubleTap(rest); break;
                    case "pinch": device.pinch(rest); break;
                    case "type": {
                        // The field is one word, or a quoted phrase: type "Email address" me@x.example
                        String field = rest.startsWith("\"") ? rest.substring(1, rest.indexOf('"', 1)) : rest.split(" ", 2)[0];
                        String text = rest.substring(Math.min(rest.length(), field.length() + (rest.startsWith("\"") ? 3 : 1)));
                        device.type(field, text);
                        break;
                    }
                    case "scroll": device.scroll(); break;
                    case "pull": device.pull(); break;
                    case "back": if (device.back()) System.out.println("(the app went to the background)"); break;
                    case "wait": device.waitMs(rest.isEmpty() ? 2000 : Long.parseLong(rest)); break;
                    case "shot": device.shot(new File(rest)); System.out.println("saved " + rest); break;
                    case "signin": device.signIn(rest); break;
                    case "pick": device.pick(java.util.Arrays.stream(rest.split("\\s+")).map(File::new).toArray(File[]::new)); break;
                    case "link": device.link(rest); break;
                    case "route": device.route(rest.split(" ")[0], rest.contains(" ") ? rest.substring(rest.indexOf(' ') + 1) : ""); break;
                    case "pause": device.pause(); break;
                    case "resume": device.resume(); break;
                    case "recreate": device.recreate(); break;
                    case "push": device.push(pairs(rest)); break;
                    case "notifications": device.notifications(!rest.equals("off")); break;
                    case "tray": device.tray().forEach(System.out::println); break;
                    case "open": device.open(); break;
                    case "analytics": device.analytics().forEach(System.out::println); break;
                    case "ads": device.ads().forEach(System.out::println); break;
                    case "grant": device.grant(true); break;
                    case "deny": device.grant(false); break;
                    case "quit": device.stop(); return;
                    default: System.out.println("commands: screen, tap TEXT, press TEXT, swipe TEXT, doubletap TEXT, pinch TEXT, type FIELD TEXT, scroll, pull, back, wait [MS], shot FILE.png, signin EMAIL, pick FILE..., link URI, pause, resume, recreate, push KEY=VALUE..., notifications on|off, tray, open, analytics, ads, grant, deny, quit");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
            device.intents().forEach(System.out::println);
            System.out.println("ok");
        }
        device.stop();
    }

    /** KEY=VALUE words; a value with spaces is quoted: body="see you soon". */
    private static java.util.Map<String, String> pairs(String words) {
        java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([^\\s=]+)=(\"([^\"]*)\"|\\S*)").matcher(words);
        while (m.find()) data.put(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
        return data;
    }
}
