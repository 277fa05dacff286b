// Stand-in for the game's client world.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_638 {
	final Map<String, class_1297> entities = new LinkedHashMap<>();

	public Iterable<class_1297> method_18112() {
		return entities.values();
	}
}
