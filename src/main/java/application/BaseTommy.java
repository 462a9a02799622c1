package application;

import javafx.scene.Group;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

// Creates a group, containing the lines for Base Tommy
class BaseTommy extends Group {
	/**
	 * Coordinates are screen pixels with y growing downward. The left foot at (250, 250) is the
	 * origin Linus transforms about. These endpoints must stay in step with the pt arrays in
	 * Linus.target and Linus.compute.
	 */
	public BaseTommy() {
		// Color variable
		Color clr = Color.LIGHTBLUE;		
		// Creates the legs lines
		Line leg1, leg2;
		leg1 = new Line(250, 250, 275, 225);
		leg1.setStroke(clr);
		leg1.setStrokeWidth(2);
		leg2 = new Line(275, 225, 300, 250);
		leg2.setStroke(clr);
		leg2.setStrokeWidth(2);
		// Creates the body line
		Line body = new Line(275, 225, 275, 150);
		body.setStroke(clr);
		body.setStrokeWidth(2);
		// Creates the arms line
		Line arms = new Line(250, 200, 300, 175);
		arms.setStroke(clr);
		arms.setStrokeWidth(2);
		// Creates the head using a group of lines
		Group head = new Group();
		Line h1, h2, h3, h4;
		h1 = new Line(255, 150, 255, 105);
		h1.setStroke(clr);
		h1.setStrokeWidth(2);
		h2 = new Line(255, 105, 295, 105);
		h2.setStroke(clr);
		h2.setStrokeWidth(2);
		h3 = new Line(295, 105, 295, 150);
		h3.setStroke(clr);
		h3.setStrokeWidth(2);
		h4 = new Line(255, 150, 295, 150);
		h4.setStroke(clr);
		h4.setStrokeWidth(2);
		// The head is a closed square, from (255, 105) to (295, 150).
		head.getChildren().addAll(h1, h2, h3, h4);
		// Adds the rest of the lines to the group
		this.getChildren().addAll(leg1, leg2, body, arms, head);
	}
}
