/*
 * The start of the device stand-in: runs Device inside Robolectric, reads one command a line from
 * standard input and prints what the screen shows. `mvn -q test-compile exec:java` runs it.
 */
package com.bririrex.bririrex;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceMain {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(DeviceMain.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        Device device = new Device();
        System.out.print(device.run("screen"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            System.out.print(device.run(line));
            System.out.flush();
        }
    }
}
