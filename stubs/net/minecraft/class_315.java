// Stand-in for the game's options.
package net.minecraft;

public class class_315 {
	public final class_304 field_1886 = new class_304();
}
