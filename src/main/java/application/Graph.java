package application;

import javafx.scene.Group;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

// Creates a group, containing the grid and the axes of the coordinate plane
class Graph extends Group {
	public Graph() {
		// Color variable
		Color clr = Color.LIGHTGRAY;
		// Creates a vertical and a horizontal grid line every 25 pixels
		for(int i = 0; i <= 500; i += 25) {
			Line vert = new Line(i, 0, i, 500);
			vert.setStroke(clr);
			vert.setStrokeWidth(1);
			Line horiz = new Line(0, i, 500, i);
			horiz.setStroke(clr);
			horiz.setStrokeWidth(1);
			this.getChildren().addAll(vert, horiz);
		}
		// Creates the axes through the origin (250, 250)
		Line xAxis = new Line(0, 250, 500, 250);
		xAxis.setStroke(Color.BLACK);
		xAxis.setStrokeWidth(2);
		Line yAxis = new Line(250, 0, 250, 500);
		yAxis.setStroke(Color.BLACK);
		yAxis.setStrokeWidth(2);
		this.getChildren().addAll(xAxis, yAxis);
	}
}
