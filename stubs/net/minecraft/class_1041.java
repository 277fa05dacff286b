// Stand-in for the game's window: 854x480 at GUI scale 2.
package net.minecraft;

public class class_1041 {
	public int method_4486() {
		return 854 / 2;
	}

	public int method_4502() {
		return 480 / 2;
	}
}
