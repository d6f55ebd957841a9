/*
 * Runs stubs/StubServer.java with the current JDK's java on port 0, and kills it when the JVM
 * exits; synchronized keeps two callers from starting two servers.
 */
package com.landania.tabdemo2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** Starts the stand-in server once, as the README does (java stubs/StubServer.java), on a free port. */
final class StubServerProcess {
	private static String baseUrl;

	static synchronized String baseUrl() throws IOException {
		if (baseUrl == null) {
			Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
					"stubs/StubServer.java", "0").redirectErrorStream(true).start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			// The first output line ends with the chosen port after its last space.
			baseUrl = "http://127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1);
		}
		return baseUrl;
	}
}
