package application;

import java.util.Random;

import javafx.application.Application;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.stage.Stage;

public class Linus extends Application {
	// Linus' setup
	static Group newTommy;
	static Group targetTommy;
	//Main container used to add and remove stuff
	BorderPane root;
	// Array of textfields for input
	TextField[] matrix;
	
	// Used to handle points in a coordinate plane
	private static class Coords {
		// Only stores x,y values
		public double x;
		public double y;
		// And only contains a constructor
		public Coords(double X, double Y) {
			x = X;
			y = Y;
		}
	}
	
	// This method creates the graphical pieces needed for the controls box
	// and returns a group containing all those pieces
	public Group Controls() {
		Group rval = new Group();
		
		// Transform button and setup
		Button transButton = new Button("Transform");
		transButton.setTranslateX(300);
		transButton.setTranslateY(560);
		transButton.setPrefWidth(100);
		// All three handlers fire on mouse clicks only, not on keyboard activation of the button.
		transButton.setOnMouseClicked(event->compute(event));
		
		// Get Target button and setup
		Button targetButton = new Button("Get Target");
		targetButton.setTranslateX(300);
		targetButton.setTranslateY(600);
		targetButton.setPrefWidth(100);
		targetButton.setOnMouseClicked(event -> target(event));
		
		// Reset button and setup
		Button resetButton = new Button("Reset");
		resetButton.setTranslateX(300);
		resetButton.setTranslateY(640);
		resetButton.setPrefWidth(100);
		resetButton.setOnMouseClicked(event -> clear(event));

		// Array of text fields used to organize and setup an input matrix
		// for the affine transform
		matrix = new TextField[4];
		// Upper left text field
		matrix[0] = new TextField("1");
		// The fields are placed by translation, inside brackets that span x 50–225 and y 550–675.
		matrix[0].setTranslateX(75);
		matrix[0].setTranslateY(575);
		matrix[0].setMaxWidth(50);
		// Upper right text field
		matrix[1] = new TextField("0");
		matrix[1].setTranslateX(150);
		matrix[1].setTranslateY(575);
		matrix[1].setMaxWidth(50);
		// Lower left text field
		matrix[2] = new TextField("0");
		matrix[2].setTranslateX(75);
		matrix[2].setTranslateY(625);
		matrix[2].setMaxWidth(50);
		// Lower right text field
		matrix[3] = new TextField("1");
		matrix[3].setTranslateX(150);
		matrix[3].setTranslateY(625);
		matrix[3].setMaxWidth(50);
		
		// Draws the left bracket of the matrix
		Group lBrac = new Group();
		Line top = new Line(50, 550, 100, 550);
		top.setStroke(Color.BLACK);
		top.setStrokeWidth(2);
		Line side = new Line(50, 550, 50, 675);
		side.setStroke(Color.BLACK);
		side.setStrokeWidth(2);
		Line bottom = new Line(50, 675, 100, 675);
		bottom.setStroke(Color.BLACK);
		bottom.setStrokeWidth(2);
		lBrac.getChildren().addAll(top, side, bottom);
		
		// Does the exact same thing as above but for the right bracket
		Group rBrac = new Group();
		top = new Line(175, 550, 225, 550);
		top.setStroke(Color.BLACK);
		top.setStrokeWidth(2);
		side = new Line(225, 550, 225, 675);
		side.setStroke(Color.BLACK);
		side.setStrokeWidth(2);
		bottom = new Line(175, 675, 225, 675);
		bottom.setStroke(Color.BLACK);
		bottom.setStrokeWidth(2);
		rBrac.getChildren().addAll(top, side, bottom);

		// Setup of the textfield group
		Group textfields = new Group(matrix);
		
		// Final added to the created controls group
		rval.getChildren().addAll(transButton, targetButton, 
				textfields, resetButton, lBrac, rBrac);
		
		return rval;
	}
	
	@Override
	public void start(Stage primaryStage) {
		try {
			// Creates the root element, the scene, then adds
			// all the elements that make up the graphics
			root = new BorderPane();
			// The 700-pixel height leaves room below the figure for the controls placed at y 550
			// and beyond.
			Scene scene = new Scene(root, 500, 700);
			root.getChildren().addAll(new Graph(), new BaseTommy(), Controls());
			
			// Adds all the elements to the window and displays it
			primaryStage.setScene(scene);
			primaryStage.setTitle("Linus");
			// The icon is resolved against the classpath. Any exception in this block skips
			// show(), and it is only printed.
			primaryStage.getIcons().add(new Image("icon.png"));
			primaryStage.show();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	// Main method of the program
	public static void main(String[] args) {
		// Launches the application
		launch(args);
	}
	

	// Given a matrix and an initial coordinate, returns the transformed coordinate
	private static Coords axby(double matrix[][], Coords init) {
		// Moves the origin to the center (250, 250) with the y axis pointing up
		init.x = init.x - 250.0;
		// This shifts the caller's Coords in place, so init is no longer in screen space
		// afterwards. Callers replace it with the returned value.
		init.y = 250.0 - init.y;
		// Produces the new x coordinate using the given equation
		double x, y;
		// The matrix is row-major: row 0 gives x and row 1 gives y. For example, (275, 225)
		// becomes (25, 25) here. With [[0, -1], [1, 0]] that gives (-25, 25), which is (225, 225)
		// on screen.
		x = matrix[0][0]*init.x + matrix[0][1]*init.y;
		// And the new y coordinate using its given equation
		y = matrix[1][0]*init.x + matrix[1][1]*init.y;
		// Readjusts the coordinates so they can be added to the plane correctly
		x = x + 250.0;
		// The y axis is flipped back, so the identity matrix returns the input point unchanged.
		y = 250.0 - y;
		// Returns the new coordinates as a coordinate
		return new Coords(x,y);
	}
	
	// This method allows Linus to find the target using a transformation
	public void target(MouseEvent t) {
		// Sets up all the necessary vars to make the target
		Color clr = Color.LIGHTGREEN;
		Random gen = new Random();
		double mtrx[][] = new double[2][2];
		// nextFloat is in [0, 1), so each entry falls in [-1.5, 1.5). A near-zero determinant is
		// possible, which squashes the figure toward a line.
		mtrx[0][0] = (3)*gen.nextFloat() - 1.5;
		mtrx[0][1] = (3)*gen.nextFloat() - 1.5;
		mtrx[1][0] = (3)*gen.nextFloat() - 1.5;
		mtrx[1][1] = (3)*gen.nextFloat() - 1.5;
		
		// Creates an array of coordinates containing the points of base tommy
		// by hand
		Coords pt[] = new Coords[10];
		// The order matches BaseTommy's endpoints. pt[0] is the origin, so it stays at (250, 250)
		// under any matrix.
		pt[0] = new Coords(250, 250);
		pt[1] = new Coords(275, 225);
		pt[2] = new Coords(300, 250);
		pt[3] = new Coords(275, 150);
		pt[4] = new Coords(250, 200);
		pt[5] = new Coords(300, 175);
		pt[6] = new Coords(255, 150);
		pt[7] = new Coords(255, 105);
		pt[8] = new Coords(295, 105);
		pt[9] = new Coords(295, 150);
		

		// Uses the axby method to move each vertice according to the randomly
		// generated matrix
		for(int i = 0; i < 10; i++) {
			// The returned point replaces the one axby shifted in place.
			pt[i] = axby(mtrx, pt[i]);
		}
		

		// If there was a previous target, then remove it and get rid of the pointer
		// to it
		if(targetTommy != null) root.getChildren().remove(targetTommy);
		// The old group must be removed before this reassignment. Otherwise its reference is lost
		// and it stays on screen.
		targetTommy = new Group();
		
		// Creates new lines with the pt array as the bases. These are then added to 
		// the targetTommy group
		Line leg1, leg2, body, arms, h1, h2, h3, h4;
		leg1 = new Line(pt[0].x, pt[0].y, pt[1].x, pt[1].y);
		leg1.setStroke(clr);
		leg1.setStrokeWidth(2);
		leg2 = new Line(pt[1].x, pt[1].y, pt[2].x, pt[2].y);
		leg2.setStroke(clr);
		leg2.setStrokeWidth(2);
		body = new Line(pt[1].x, pt[1].y, pt[3].x,pt[3].y);
		body.setStroke(clr);
		body.setStrokeWidth(2);
		arms = new Line(pt[4].x, pt[4].y, pt[5].x, pt[5].y);
		arms.setStroke(clr);
		arms.setStrokeWidth(2);
		h1 = new Line(pt[6].x, pt[6].y, pt[7].x, pt[7].y);
		h1.setStroke(clr);
		h1.setStrokeWidth(2);
		h2 = new Line(pt[7].x, pt[7].y, pt[8].x, pt[8].y);
		h2.setStroke(clr);
		h2.setStrokeWidth(2);
		h3 = new Line(pt[8].x, pt[8].y, pt[9].x, pt[9].y);
		h3.setStroke(clr);
		h3.setStrokeWidth(2);
		h4 = new Line(pt[9].x, pt[9].y, pt[6].x, pt[6].y);
		h4.setStroke(clr);
		h4.setStrokeWidth(2);
		
		// Children don't overlap in any way that matters, so their order here has no visible
		// effect.
		targetTommy.getChildren().addAll(leg1, leg2, body, arms,
						h1, h3, h2, h4);

		// Adds targetTommy to the main area
		root.getChildren().add(targetTommy);
	}
	
	// This method allows Linus to compute the transformation that moves Base Tommy to the 
	// desired place using the input from the user
	public void compute(MouseEvent click) {
		// Color for new Tommy
		Color clr = Color.BLUE;
		// Sets up the values that make up the input 2x2 matrix.		
		double mtrx[][] = new double[2][2];
		// Text fields map row-major to the matrix: 0 = a, 1 = b, 2 = c, 3 = d. Double.valueOf
		// throws on empty or non-numeric text. That happens before the old figure is removed, so
		// the previous drawing remains.
		mtrx[0][0] = Double.valueOf(matrix[0].getText());
		mtrx[0][1] = Double.valueOf(matrix[1].getText());
		mtrx[1][0] = Double.valueOf(matrix[2].getText());
		mtrx[1][1] = Double.valueOf(matrix[3].getText());
		
		// Creates an array of coordinates containing the points of base tommy
		Coords pt[] = new Coords[10];
		pt[0] = new Coords(250, 250);
		pt[1] = new Coords(275, 225);
		pt[2] = new Coords(300, 250);
		pt[3] = new Coords(275, 150);
		pt[4] = new Coords(250, 200);
		pt[5] = new Coords(300, 175);
		pt[6] = new Coords(255, 150);
		pt[7] = new Coords(255, 105);
		pt[8] = new Coords(295, 105);
		pt[9] = new Coords(295, 150);
		
		// Takes the user input and uses the axby method to move every vertice
		// around
		for(int i = 0; i < 10; i++) {
			pt[i] = axby(mtrx, pt[i]);
		}
		

		// Removes the previous newTommy if it already exists so we can make
		// room for this new version
		if(newTommy != null) root.getChildren().remove(newTommy);
		// The old group must be removed before reassigning, for the same reason as in target.
		newTommy = new Group();
		
		// Creates lines using the pt array generated from the user input. These lines
		// are then added to the newTommy group
		Line leg1, leg2, body, arms, h1, h2, h3, h4;
		leg1 = new Line(pt[0].x, pt[0].y, pt[1].x, pt[1].y);
		leg1.setStroke(clr);
		leg1.setStrokeWidth(2);
		leg2 = new Line(pt[1].x, pt[1].y, pt[2].x, pt[2].y);
		leg2.setStroke(clr);
		leg2.setStrokeWidth(2);
		body = new Line(pt[1].x, pt[1].y, pt[3].x,pt[3].y);
		body.setStroke(clr);
		body.setStrokeWidth(2);
		arms = new Line(pt[4].x, pt[4].y, pt[5].x, pt[5].y);
		arms.setStroke(clr);
		arms.setStrokeWidth(2);
		h1 = new Line(pt[6].x, pt[6].y, pt[7].x, pt[7].y);
		h1.setStroke(clr);
		h1.setStrokeWidth(2);
		h2 = new Line(pt[7].x, pt[7].y, pt[8].x, pt[8].y);
		h2.setStroke(clr);
		h2.setStrokeWidth(2);
		h3 = new Line(pt[8].x, pt[8].y, pt[9].x, pt[9].y);
		h3.setStroke(clr);
		h3.setStrokeWidth(2);
		h4 = new Line(pt[9].x, pt[9].y, pt[6].x, pt[6].y);
		h4.setStroke(clr);
		h4.setStrokeWidth(2);
		
		newTommy.getChildren().addAll(leg1, leg2, body, arms,
						h1, h3, h2, h4);
		
		// Finally adds newTommy to the main area of the application
		root.getChildren().add(newTommy);
	}
	


	// Removes Linus' new Tommy and target Tommy, then resets the textfields
	// to the identity matrix
	public void clear(MouseEvent event) {
		// If Linus' tommy exists, remove it
		if(newTommy != null) root.getChildren().remove(newTommy);
		// If Target Tommy exists then remove it
		if(targetTommy != null) root.getChildren().remove(targetTommy);
		// Nulling both lets the next compute or target skip removal. It also keeps a later clear
		// from removing nodes twice.
		newTommy = null;
		targetTommy = null;
		// Sets the textfields back to the identity matrix
		matrix[0].setText("1");
		matrix[1].setText("0");
		matrix[2].setText("0");
		matrix[3].setText("1");
	}
}
