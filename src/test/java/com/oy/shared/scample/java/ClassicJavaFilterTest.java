/*
 * Starts the web app in src/main/webapp on an embedded Jetty server and checks that two different
 * paths both answer 200 with a body starting with the time line, while capturing System.out to
 * check the filter's lifecycle prints.
 */
package com.oy.shared.scample.java;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

public class ClassicJavaFilterTest {
	@Test
	public void webAppAnswersEveryPathWithTheTime() throws Exception {
		// the filter prints to System.out; keep what it prints
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush pushes each println into the buffer at once.
		System.setOut(new PrintStream(printed, true));
		// Port 0 lets Jetty pick a free port, which getURI then reports.
		Server server = new Server(0);
		server.setHandler(new WebAppContext("src/main/webapp", "/"));
		try {
			server.start();
			HttpClient client = HttpClient.newHttpClient();
			for (String path : new String[] { "/", "/any/other/path?x=1" }) {
				HttpResponse<String> response = client.send(HttpRequest.newBuilder(server.getURI().resolve(path)).build(), HttpResponse.BodyHandlers.ofString());
				assertEquals(200, response.statusCode());
				assertTrue(response.body(), response.body().startsWith("> The time now is "));
			}
		} finally {
			server.stop();
			// Restored only after stop, so the destroy() print is still captured.
			System.setOut(out);
		}
		// The two requests give two doFilter() lines between one init() and one destroy().
		assertEquals("> ClassicJavaFilter: init()\n> ClassicJavaFilter: doFilter()\n> ClassicJavaFilter: doFilter()\n> ClassicJavaFilter: destroy()\n",
				printed.toString().replace(System.lineSeparator(), "\n"));
	}
}
