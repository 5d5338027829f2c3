package com.ibm.cics.core.ui.editors.tests;

import static org.junit.platform.engine.discovery.DiscoverySelectors.selectClass;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.engine.JupiterTestEngine;
import org.junit.platform.engine.discovery.ClassSelector;
import org.junit.platform.launcher.Launcher;
import org.junit.platform.launcher.core.LauncherConfig;
import org.junit.platform.launcher.core.LauncherDiscoveryRequestBuilder;
import org.junit.platform.launcher.core.LauncherFactory;
import org.junit.platform.launcher.listeners.SummaryGeneratingListener;
import org.junit.platform.launcher.listeners.TestExecutionSummary;
import org.osgi.framework.Bundle;

/**
 * Runs the JUnit 5 tests of this bundle (every *Test class) in the UI thread of the running workbench,
 * writes the failures and a last line "N passed, N failed" to the file named by -Dtests.out, then
 * closes the workbench. Does nothing without -Dtests.out.
 */
public class RunTestsOnStartup implements IStartup {

	public void earlyStartup() {
		String out = System.getProperty("tests.out"); //$NON-NLS-1$
		if (out == null) {
			return;
		}
		Display display = PlatformUI.getWorkbench().getDisplay();
		// asyncExec, so that the other startups (the plug-in's own) go on while the tests run
		display.asyncExec(() -> {
			StringWriter report = new StringWriter();
			PrintWriter pw = new PrintWriter(report);
			ClassLoader old = Thread.currentThread().getContextClassLoader();
			// JUnit loads classes through the context class loader. The bundle's own loader is set
			// so it sees this bundle's classes, and the old one is restored in the finally.
			Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
			try {
				// Auto-registration relies on ServiceLoader, which finds nothing here. The Jupiter
				// engine is therefore added by hand and the other auto-registrations are switched
				// off.
				LauncherConfig config = LauncherConfig.builder().enableTestEngineAutoRegistration(false)
						.enableLauncherSessionListenerAutoRegistration(false)
						.enableLauncherDiscoveryListenerAutoRegistration(false)
						.enableTestExecutionListenerAutoRegistration(false)
						.enablePostDiscoveryFilterAutoRegistration(false).addTestEngines(new JupiterTestEngine())
						.build();
				Launcher launcher = LauncherFactory.create(config);
				SummaryGeneratingListener listener = new SummaryGeneratingListener();
				launcher.execute(LauncherDiscoveryRequestBuilder.request().selectors(testClasses()).build(), listener);
				TestExecutionSummary s = listener.getSummary();
				// At most 20 stack trace lines are printed per failure.
				s.printFailuresTo(pw, 20);
				pw.println(s.getTestsSucceededCount() + " passed, " + s.getTotalFailureCount() + " failed"); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (Throwable t) {
				t.printStackTrace(pw);
				// Any error in discovery or launch is reported as one failure, so the report
				// always ends with the summary line.
				pw.println("0 passed, 1 failed"); //$NON-NLS-1$
			} finally {
				Thread.currentThread().setContextClassLoader(old);
			}
			pw.flush();
			System.out.print(report);
			try {
				Files.writeString(Path.of(out), report.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Closing is queued again so that it runs after this runnable has returned.
			display.asyncExec(() -> PlatformUI.getWorkbench().close());
		});
	}

	/** The test classes of this bundle, selected by name (no ServiceLoader or package scan in OSGi). */
	private static List<ClassSelector> testClasses() throws ClassNotFoundException {
		Bundle bundle = Platform.getBundle("com.ibm.cics.core.ui.editors.tests"); //$NON-NLS-1$
		List<ClassSelector> selectors = new ArrayList<>();
		Enumeration<URL> entries = bundle.findEntries("/", "*Test.class", true); //$NON-NLS-1$ //$NON-NLS-2$
		// findEntries gives null when nothing matches, which yields an empty list of selectors.
		while (entries != null && entries.hasMoreElements()) {
			String path = entries.nextElement().getPath();
			// For example, "/com/x/FooTest.class" gives "com.x.FooTest": the leading slash and
			// ".class" are cut, and slashes become dots.
			String name = path.substring(1, path.length() - ".class".length()).replace('/', '.'); //$NON-NLS-1$
			selectors.add(selectClass(bundle.loadClass(name)));
		}
		return selectors;
	}
}
