package com.ibm.cics.core.ui.editors.tests;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.internal.standin.PerformedAction;
import com.ibm.cics.core.model.internal.standin.StandInSystemManager;
import com.ibm.cics.core.model.internal.standin.StoredObject;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.views.ResourcesView;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ISources;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.osgi.framework.wiring.BundleWiring;

/**
 * Runs the plug-in's operations as the workbench does: the object contribution registered in plugin.xml makes
 * its delegate, which gets the selection and runs; the dialogs it opens are answered through their widgets.
 */
public class Operations {

	/** What a test does with one dialog that an operation opens. */
	public interface Answer {
		/**
		 * An exception thrown here closes the dialog and is rethrown when answering stops.
		 */
		void answer(Shell shell);
	}

	/** The messages of the dialogs that opened after the answered ones (errors), in order. */
	public static final List<String> messages = new ArrayList<>();

	/** Loads the stand-in system with the data lines, dropping what it held. */
	public static StandInSystemManager load(String... lines) throws Exception {
		StandInSystemManager system = StandInSystemManager.getDefault();
		// Dropping the previous data keeps tests independent of each other.
		system.reset();
		system.load(String.join("\n", lines));
		// Cleared after loading, so performed() sees only actions from the test's own runs.
		system.clearPerformedActions();
		return system;
	}

	/** Loads the CMAS CMAS1 managing the CICSplex PLEX1 with the active regions REGA and REGB, and the lines. */
	public static StandInSystemManager loadPlex(String... lines) throws Exception {
		// Every loadPlex starts with these lines. The test's lines follow, so they can refer to
		// PLEX1, REGA and REGB.
		List<String> all = new ArrayList<>(Arrays.asList("cmas CMAS1", "CMASList NAME=CMAS1", "CICSplex NAME=PLEX1 CMASNAME=CMAS1",
				"ManagedRegion @PLEX1 NAME=REGA STATE=ACTIVE", "ManagedRegion @PLEX1 NAME=REGB STATE=ACTIVE"));
		all.addAll(Arrays.asList(lines));
		return load(all.toArray(new String[0]));
	}

	public static ICPSM cpsm() {
		return UIPlugin.getCPSM();
	}

	/** The objects of a type in a context, as the stand-in connection hands them out. */
	public static ICICSObject[] objects(ICICSType<?> type, IContext context) throws Exception {
		return cpsm().getDefinitions2(type, context);
	}

	/**
	 * Returns the first object with exactly that name. It never returns null and fails instead.
	 */
	public static ICICSObject object(ICICSType<?> type, IContext context, String name) throws Exception {
		for (ICICSObject o : objects(type, context)) {
			if (name.equals(o.getName())) {
				return o;
			}
		}
		throw new AssertionError(name + " not found in " + context);
	}

	static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	/**
	 * Runs the popup action on the objects from the resources view's context menu, where it must be offered
	 * and enabled; the first dialogs it opens get the answers in order, any dialog after those (an error) is
	 * recorded in {@link #messages} and closed.
	 */
	public static void run(String actionId, List<?> objects, Answer... answers) throws Exception {
		runFromMenu("com.ibm.cics.core.ui.editors.action." + actionId, objects, answers);
	}

	/**
	 * Selects the objects in the resources view, shows its context menu as a right-click does and chooses the
	 * item of the popup action with that id.
	 */
	public static void runFromMenu(String actionId, List<?> objects, Answer... answers) throws Exception {
		// Every element must be an ICICSObject, or toArray throws ArrayStoreException.
		Menu menu = showContextMenu(objects.toArray(new ICICSObject[0]));
		try {
			MenuItem found = menuItem(menu, actionId);
			assertTrue(found != null && found.isEnabled(), actionId + " is offered and enabled in the context menu of " + objects);
			// Answering is set up before the click, because a modal dialog opened by the listener
			// blocks notifyListeners until it closes. The timer answers the dialog from within
			// that blocking loop.
			answerDialogs(answers);
			try {
				found.notifyListeners(SWT.Selection, new Event());
			} finally {
				// In finally, so polling ends even when the click throws.
				stopAnswering();
			}
		} finally {
			// Hide is sent in finally so the menu is not left in its shown state for the next
			// test.
			menu.notifyListeners(SWT.Hide, new Event());
		}
		// The condition never holds, so the event loop runs the full 100 ms and lets work posted
		// by the action finish.
		UITestHelper.waitFor(() -> false, 100);
	}

	/** Whether the resources view's context menu offers the popup action for the objects, enabled. */
	public static boolean offered(String actionId, ICICSObject... objects) throws Exception {
		Menu menu = showContextMenu(objects);
		try {
			MenuItem found = menuItem(menu, "com.ibm.cics.core.ui.editors.action." + actionId);
			return found != null && found.isEnabled();
		} finally {
			menu.notifyListeners(SWT.Hide, new Event());
		}
	}

	/** Selects the objects in the resources view and shows its context menu as a right-click does; the caller hides it. */
	private static Menu showContextMenu(ICICSObject... objects) throws Exception {
		selectInResourcesView(objects);
		// findView needs the view open, which selectInResourcesView ensures.
		Menu menu = ((ResourcesView) page().findView(ResourcesView.ID)).getViewer().getControl().getMenu();
		// As on a right-click, the Show event makes the contributions fill the menu.
		menu.notifyListeners(SWT.Show, new Event());
		return menu;
	}

	/** The menu's item of the popup action with that id, or null. */
	private static MenuItem menuItem(Menu menu, String actionId) {
		for (MenuItem item : menu.getItems()) {
			// Matched by contribution id rather than label, so the label text does not matter.
			if (item.getData() instanceof IContributionItem && actionId.equals(((IContributionItem) item.getData()).getId())) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Raised by each answerDialogs and stopAnswering call. A poll whose captured value differs
	 * stops rescheduling itself.
	 */
	private static int generation;

	/** The first failure of an answer (the dialog it answered was closed), thrown at the end of the run. */
	private static Throwable failure;

	/**
	 * Answers the dialogs that open from now on, until {@link #stopAnswering()}. The next look is booked
	 * before answering, so a dialog that opens while an answer runs (an error after OK) is answered too.
	 */
	public static void answerDialogs(Answer... answers) {
		messages.clear();
		failure = null;
		Display display = Display.getCurrent();
		Set<Shell> seen = new HashSet<>();
		List<Answer> pending = new ArrayList<>(Arrays.asList(answers));
		int current = ++generation;
		Runnable poll = new Runnable() {
			public void run() {
				// A poll left over from an earlier call ends here.
				if (current != generation) {
					return;
				}
				display.timerExec(50, this);
				for (Shell shell : display.getShells()) {
					// Skipped: shells already handled, hidden or disposed ones, shells not owned
					// by a JFace window, progress dialogs, and the workbench window.
					if (shell.isDisposed() || !shell.isVisible() || seen.contains(shell) || !(shell.getData() instanceof Window)
							|| shell.getData() instanceof ProgressMonitorDialog || shell == workbenchShell()) {
						continue;
					}
					// Marked seen before answering, so the poll that runs inside a blocking answer
					// does not answer the same shell again.
					seen.add(shell);
					try {
						if (!pending.isEmpty()) {
							// Answers are used one per dialog, in the order the dialogs appear.
							pending.remove(0).answer(shell);
						} else {
							messages.add(texts(shell));
							// press asserts that OK is enabled, so an extra dialog without an
							// enabled OK becomes a failure.
							press(shell, IDialogConstants.OK_ID);
						}
					} catch (Throwable t) {
						// Only the first failure is kept; later ones are dropped.
						if (failure == null) {
							failure = t;
						}
						if (!shell.isDisposed()) {
							// Closing the dialog lets the blocked call return, so the run can go
							// on.
							shell.close();
						}
					}
				}
			}
		};
		display.timerExec(50, poll);
	}

	/** Stops answering; throws what an answer failed with. */
	public static void stopAnswering() {
		// The current poll stops at its next tick.
		generation++;
		Throwable t = failure;
		// Reset so a later run does not rethrow it.
		failure = null;
		// Errors, assertion failures among them, are rethrown as they are; other throwables are
		// wrapped.
		if (t instanceof Error) {
			throw (Error) t;
		} else if (t != null) {
			throw new AssertionError(t);
		}
	}

	private static Shell workbenchShell() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	/** Presses OK in the dialog. */
	public static final Answer OK = shell -> press(shell, IDialogConstants.OK_ID);

	/** Presses Cancel in the dialog. */
	public static final Answer CANCEL = shell -> press(shell, IDialogConstants.CANCEL_ID);

	/** Does the input, then presses OK once the dialog allows it. */
	public static Answer ok(Consumer<Shell> input) {
		return shell -> {
			input.accept(shell);
			// OK may be enabled only after asynchronous validation. On failure, the message shows
			// the dialog's texts.
			await(() -> enabled(shell, IDialogConstants.OK_ID), "OK is enabled; " + texts(shell));
			press(shell, IDialogConstants.OK_ID);
		};
	}

	/**
	 * Does the input, then checks that the dialog refuses it: OK stays disabled and the error message holds
	 * the expected text (null: any message or none). Presses Cancel.
	 */
	public static Answer refuses(Consumer<Shell> input, String error) {
		return shell -> {
			input.accept(shell);
			if (error != null) {
				await(() -> errorMessage(shell) != null && errorMessage(shell).contains(error),
						"error \"" + error + "\" shown; " + texts(shell));
			}
			// The loop runs 200 ms even after the error shows, so a late validation that would
			// enable OK gets a chance before the check.
			UITestHelper.waitFor(() -> false, 200);
			assertFalse(enabled(shell, IDialogConstants.OK_ID), "OK is disabled; " + texts(shell));
			press(shell, IDialogConstants.CANCEL_ID);
		};
	}

	/** Runs the event loop until the condition holds (at most 10 s), else fails. */
	public static void await(BooleanSupplier condition, String what) {
		// The limit is 10000 ms.
		assertTrue(UITestHelper.waitFor(condition, 10000), what);
	}

	/** A message of the plug-in (from its message bundles), with its inserts. */
	public static String message(String key, Object... inserts) {
		// The properties live in the plug-in's bundle, so its class loader is used. Locale.ROOT
		// keeps the text independent of the default locale.
		ClassLoader loader = Platform.getBundle("com.ibm.cics.core.ui.editors").adapt(BundleWiring.class).getClassLoader();
		for (String name : new String[] { "com.ibm.cics.core.ui.ops.delegates.messages", "com.ibm.cics.core.ui.editors.messages",
				"com.ibm.cics.core.ui.editors.actions.messages", "com.ibm.cics.core.ui.editors.wizards.messages" }) {
			ResourceBundle bundle = ResourceBundle.getBundle(name, Locale.ROOT, loader);
			if (bundle.containsKey(key)) {
				// Formatted only when there are inserts; MessageFormat would otherwise treat
				// quotes and braces in the text as pattern syntax.
				return inserts.length == 0 ? bundle.getString(key) : MessageFormat.format(bundle.getString(key), inserts);
			}
		}
		// The first bundle in the list that holds the key wins.
		throw new AssertionError("no message " + key);
	}

	/** Selects the item with that text in the dialog's tree or table once it is listed, as a click does. */
	public static void select(Shell shell, String itemText) {
		// A one-element array, so the lambda can hand back the item it found.
		Item[] found = new Item[1];
		await(() -> (found[0] = item(shell, itemText)) != null, itemText + " is listed in " + texts(shell));
		Event event = new Event();
		event.item = found[0];
		if (found[0] instanceof TreeItem) {
			TreeItem item = (TreeItem) found[0];
			// setSelection sends no Selection event, so one is sent by hand. The two branches
			// differ only in the type getParent returns.
			item.getParent().setSelection(item);
			item.getParent().notifyListeners(SWT.Selection, event);
		} else {
			TableItem item = (TableItem) found[0];
			item.getParent().setSelection(item);
			item.getParent().notifyListeners(SWT.Selection, event);
		}
	}

	private static Item item(Shell shell, String text) {
		for (Control c : controls(shell)) {
			// Only the top-level items of trees and tables are searched; nested tree items are
			// not.
			Item[] items = c instanceof Tree ? ((Tree) c).getItems() : c instanceof Table ? ((Table) c).getItems() : new Item[0];
			for (Item item : items) {
				if (text.equals(item.getText())) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * Runs the command as a popup menu item does (the objects are the menu's selection); the dialogs it
	 * opens get the answers as in {@link #run(String, List, Answer...)}.
	 */
	public static void command(String commandId, List<?> objects, Answer... answers) throws Exception {
		IHandlerService handlers = PlatformUI.getWorkbench().getService(IHandlerService.class);
		ICommandService commands = PlatformUI.getWorkbench().getService(ICommandService.class);
		// The objects are the default variable. Both the menu selection and the current selection
		// are set, so a handler reading either one sees them.
		EvaluationContext context = new EvaluationContext(handlers.getCurrentState(), objects);
		context.addVariable(ISources.ACTIVE_MENU_SELECTION_NAME, new StructuredSelection(objects));
		context.addVariable(ISources.ACTIVE_CURRENT_SELECTION_NAME, new StructuredSelection(objects));
		answerDialogs(answers);
		try {
			handlers.executeCommandInContext(ParameterizedCommand.generateCommand(commands.getCommand(commandId), null), null, context);
		} finally {
			stopAnswering();
		}
		// As in runFromMenu, the event loop runs 100 ms so posted work can finish.
		UITestHelper.waitFor(() -> false, 100);
	}

	/**
	 * Selects the model objects in the resources view, as a user does before opening their context menu: the
	 * view lists their type in their context (or the group it lists already).
	 */
	public static void selectInResourcesView(ICICSObject... objects) throws Exception {
		ResourcesView view = (ResourcesView) page().showView(ResourcesView.ID);
		// If the view already lists these objects, this selection succeeds and nothing else
		// changes.
		view.getViewer().setSelection(new StructuredSelection(objects));
		// Fewer selected than asked means the view lists another type or context.
		if (view.getViewer().getStructuredSelection().size() != objects.length) {
			// Type and context come from the first object. Objects of another type or context stay
			// unselected, and the final check fails.
			view.setCICSType(objects[0].getObjectType());
			IPrimaryKey key = (IPrimaryKey) ((ICoreObject) objects[0]).getAdapter(IPrimaryKey.class);
			// The context is set only when it differs, keeping the view's current listing
			// otherwise.
			if (view.getContext() == null || !key.getContext().equals(view.getContext().getContext())) {
				view.setContext(new Context(key.getContext()));
			}
			view.getViewer().setSelection(new StructuredSelection(objects));
		}
		// Activated so the view is the active part for the menu and for commands.
		page().activate(view);
		assertEquals(objects.length, view.getViewer().getStructuredSelection().size(), "selected in the resources view");
	}

	/** Presses the dialog's button with that id; it must be enabled. */
	public static void press(Shell shell, int buttonId) {
		for (Control c : controls(shell)) {
			// JFace dialog buttons carry their id as an Integer in their data.
			if (c instanceof Button && Integer.valueOf(buttonId).equals(c.getData())) {
				// notifyListeners fires even on a disabled button, so the enabled state is
				// asserted first.
				assertTrue(c.isEnabled(), "button " + buttonId + " is enabled; " + errorMessage(shell));
				((Button) c).notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError("no button " + buttonId + " in " + texts(shell));
	}

	/** Whether the dialog's button with that id is enabled. */
	public static boolean enabled(Shell shell, int buttonId) {
		for (Control c : controls(shell)) {
			if (c instanceof Button && Integer.valueOf(buttonId).equals(c.getData())) {
				return c.isEnabled();
			}
		}
		throw new AssertionError("no button " + buttonId);
	}

	/** The error message the dialog shows in its title area. */
	public static String errorMessage(Shell shell) {
		// Null for any other kind of dialog, so refuses with an expected error cannot pass on such
		// a dialog.
		return shell.getData() instanceof TitleAreaDialog ? ((TitleAreaDialog) shell.getData()).getErrorMessage() : null;
	}

	/** The (non-error) message the dialog shows in its title area. */
	public static String dialogMessage(Shell shell) {
		return shell.getData() instanceof TitleAreaDialog ? ((TitleAreaDialog) shell.getData()).getMessage() : null;
	}

	/** The Text or Combo that follows the label starting with that text. */
	@SuppressWarnings("unchecked")
	public static <T extends Control> T field(Shell shell, String label, Class<T> kind) {
		boolean found = false;
		for (Control c : controls(shell)) {
			// A prefix match with mnemonic markers removed; the first matching label wins. The
			// control returned is the next one of that kind in tree order, which may sit in
			// another composite.
			if (!found && c instanceof Label && ((Label) c).getText().replace("&", "").startsWith(label)) {
				found = true;
			} else if (found && kind.isInstance(c)) {
				return (T) c;
			}
		}
		throw new AssertionError("no " + kind.getSimpleName() + " after label " + label + " in " + texts(shell));
	}

	/** Types the value into the text field after the label, as a user does (each change is notified). */
	public static void type(Shell shell, String label, String value) {
		Text text = field(shell, label, Text.class);
		text.setText(value);
		// Modify is sent by hand so the dialog's validation runs for this value.
		text.notifyListeners(SWT.Modify, new Event());
	}

	/** Selects the item of the combo after the label. */
	public static void choose(Shell shell, String label, String item) {
		Combo combo = field(shell, label, Combo.class);
		int index = combo.indexOf(item);
		assertTrue(index >= 0, item + " is one of " + Arrays.toString(combo.getItems()));
		// select sends no event. Selection and Modify are both sent, so listeners on either one
		// run.
		combo.select(index);
		combo.notifyListeners(SWT.Selection, new Event());
		combo.notifyListeners(SWT.Modify, new Event());
	}

	/** Clicks the check box or radio button with that text (or else the one after the label with that text). */
	public static void click(Shell shell, String buttonText, boolean selected) {
		Button button = null;
		for (Control c : controls(shell)) {
			// The first button whose text starts with the given text, mnemonic markers removed.
			if (button == null && c instanceof Button && ((Button) c).getText().replace("&", "").startsWith(buttonText)) {
				button = (Button) c;
			}
		}
		if (button == null) {
			// Fallback: the first button after a label with that text.
			button = field(shell, buttonText, Button.class);
		}
		// setSelection on a radio button does not clear its siblings.
		button.setSelection(selected);
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** Whether the dialog's tree or table lists an item with that text. */
	public static boolean listed(Shell shell, String itemText) {
		return item(shell, itemText) != null;
	}

	/** The actions of that name the stand-in system performed since the data was loaded. */
	public static List<PerformedAction> performed(String actionName) {
		List<PerformedAction> result = new ArrayList<>();
		for (PerformedAction a : StandInSystemManager.getDefault().getPerformedActions()) {
			if (a.getActionName().equals(actionName)) {
				result.add(a);
			}
		}
		return result;
	}

	/** The stand-in system's objects of the table whose attribute has that value. */
	public static List<StoredObject> stored(String table, String attribute, String value) {
		List<StoredObject> result = new ArrayList<>();
		for (StoredObject o : StandInSystemManager.getDefault().getObjects(table)) {
			// Comparing from the value side means a row without the attribute never matches.
			if (value.equals(o.get(attribute))) {
				result.add(o);
			}
		}
		return result;
	}

	/** Every control of the shell, in tree order. */
	public static List<Control> controls(Composite composite) {
		List<Control> all = new ArrayList<>();
		// Depth first, parent before children, which the "follows the label" rule of field relies
		// on.
		for (Control c : composite.getChildren()) {
			all.add(c);
			if (c instanceof Composite) {
				all.addAll(controls((Composite) c));
			}
		}
		return all;
	}

	/** The shell's title and the texts of its labels, for messages. */
	public static String texts(Shell shell) {
		StringBuilder b = new StringBuilder(shell.getText());
		String error = errorMessage(shell);
		if (error != null) {
			b.append(" | ").append(error);
		}
		for (Control c : controls(shell)) {
			// Empty labels are left out.
			if (c instanceof Label && ((Label) c).getText().length() > 0) {
				b.append(" | ").append(((Label) c).getText());
			}
		}
		return b.toString();
	}

	static void assertFound(Object o, String what) {
		assertNotNull(o, what);
	}
}
