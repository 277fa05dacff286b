// Stand-in for the game's draw context: writes down each text it draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class class_332 {
	private final class_4587 matrices = new class_4587();
	final List<String> drawn = new ArrayList<>();

	public class_4587 method_51448() {
		return matrices;
	}

	public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
		float[] m = matrices.top;
		drawn.add(String.format(Locale.ROOT, "%s at %.1f,%.1f scale %.1f color #%06X", text, m[0] + m[2] * x, m[1] + m[3] * y, m[2], color));
	}
}
