/*
 * Starts a Linus application on a JavaFX stage, sets its four matrix fields and fires its buttons'
 * mouse-click handlers, then checks the figures left in the root group. The toolkit starts once
 * for the class, while each test gets a new Linus and stage. Every change goes through onFx, which
 * blocks until the FX thread has run it, so assertions see the handler's finished result. Figures
 * are found by the stroke colour of their first line: blue for the transformed figure, light green
 * for the target.
 */
package application;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import javafx.application.Platform;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.stage.Stage;

// Starts Linus on a headless stage and drives each job through the buttons' own click handlers
class LinusTest {
	/**
	 * JUnit's default lifecycle creates a new test instance per test method, so each test drives a
	 * separate Linus.
	 */
	Linus linus = new Linus();
	Stage stage;

	@BeforeAll
	static void startPlatform() {
		// Platform.startup throws if the toolkit is already running, so it is called once per
		// class rather than before each test.
		Platform.startup(() -> {});
	}

	@BeforeEach
	void startLinus() throws Exception {
		// The stage has to be built and started on the FX thread, so it goes through onFx.
		stage = onFx(() -> {
			Stage s = new Stage();
			linus.start(s);
			return s;
		});
	}

	// Runs a job on the FX thread and waits for it
	static <T> T onFx(Callable<T> job) throws Exception {
		FutureTask<T> task = new FutureTask<>(job);
		Platform.runLater(task);
		// An exception thrown by the job comes back wrapped in an ExecutionException, and after 10
		// seconds a TimeoutException is thrown instead of the test hanging.
		return task.get(10, TimeUnit.SECONDS);
	}

	// Types the four matrix fields
	void type(String a, String b, String c, String d) throws Exception {
		onFx(() -> {
			String[] values = {a, b, c, d};
			// Values go into fields 0 to 3 in the order a, b, c, d.
			for(int i = 0; i < 4; i++) linus.matrix[i].setText(values[i]);
			return null;
		});
	}

	// Clicks the button that shows the given text
	void click(String text) throws Exception {
		onFx(() -> {
			for(Node n : linus.root.lookupAll(".button")) {
				Button b = (Button) n;
				// The handler receives null as its event, and every button showing this text is
				// fired, not just the first one.
				if(b.getText().equals(text)) b.getOnMouseClicked().handle(null);
			}
			return null;
		});
	}

	// The figures in the root whose lines have the given colour
	List<Group> figures(Color clr) {
		// The Graph's first line is light gray, so it never matches the blue or light green
		// filters.
		return linus.root.getChildren().stream()
				.filter(n -> n instanceof Group g && !g.getChildren().isEmpty()
						&& g.getChildren().get(0) instanceof Line l && clr.equals(l.getStroke()))
				.map(n -> (Group) n).toList();
	}

	static Line line(Group figure, int i) {
		return (Line) figure.getChildren().get(i);
	}

	@Test
	void startShowsTheWindow() {
		assertEquals("Linus", stage.getTitle());
		assertTrue(stage.isShowing());
		assertEquals(500, stage.getScene().getWidth());
		assertEquals(700, stage.getScene().getHeight());
		List<Node> children = linus.root.getChildren();
		assertEquals(3, children.size());
		assertInstanceOf(Graph.class, children.get(0));
		assertInstanceOf(BaseTommy.class, children.get(1));
		assertTrue(((Group) children.get(2)).getChildren().contains(linus.matrix[0].getParent()));
		assertEquals(1, stage.getIcons().size());
		assertFalse(stage.getIcons().get(0).isError());
	}

	@Test
	void transformDrawsTheTypedMatrixAndReplacesTheLastOne() throws Exception {
		type("0", "-1", "1", "0");
		click("Transform");
		Group blue = figures(Color.BLUE).get(0);
		assertEquals(8, blue.getChildren().size());
		Line leg = line(blue, 0);
		assertArrayEquals(new double[] {250, 250, 225, 225},
				new double[] {leg.getStartX(), leg.getStartY(), leg.getEndX(), leg.getEndY()});
		type("2", "0", "0", "2");
		click("Transform");
		assertEquals(1, figures(Color.BLUE).size());
		assertEquals(300, line(figures(Color.BLUE).get(0), 0).getEndX());
	}

	@Test
	void transformWithAnEmptyFieldLeavesThePreviousDrawing() throws Exception {
		// Without any typing, this click uses the fields' starting values.
		click("Transform");
		Group before = figures(Color.BLUE).get(0);
		type("", "0", "0", "1");
		// Parsing the empty field fails inside the handler, and the earlier blue group must still
		// be the only one.
		ExecutionException thrown = assertThrows(ExecutionException.class, () -> click("Transform"));
		assertInstanceOf(NumberFormatException.class, thrown.getCause());
		assertEquals(List.of(before), figures(Color.BLUE));
	}

	@Test
	void getTargetDrawsOneLinearImageOfTommy() throws Exception {
		click("Get Target");
		click("Get Target");
		List<Group> targets = figures(Color.LIGHTGREEN);
		assertEquals(1, targets.size());
		Group target = targets.get(0);
		assertEquals(8, target.getChildren().size());
		assertEquals(250, line(target, 0).getStartX());
		assertEquals(250, line(target, 0).getStartY());
		// The head's lines are h1, h3, h2, h4: opposite sides run as equal and opposite vectors
		for(int i = 4; i < 8; i += 2) {
			Line side = line(target, i), opposite = line(target, i + 1);
			// A tolerance of 1e-9 absorbs floating-point rounding in the mapped endpoints.
			assertEquals(0, side.getEndX() - side.getStartX() + opposite.getEndX() - opposite.getStartX(), 1e-9);
			assertEquals(0, side.getEndY() - side.getStartY() + opposite.getEndY() - opposite.getStartY(), 1e-9);
		}
	}

	@Test
	void resetRemovesBothFiguresAndRestoresTheIdentity() throws Exception {
		type("3", "1", "4", "1");
		click("Transform");
		click("Get Target");
		click("Reset");
		assertTrue(figures(Color.BLUE).isEmpty());
		assertTrue(figures(Color.LIGHTGREEN).isEmpty());
		// After the reset, the fields must read 1, 0, 0, 1, the identity matrix.
		for(int i = 0; i < 4; i++) assertEquals(i == 0 || i == 3 ? "1" : "0", linus.matrix[i].getText());
	}
}
