// Stand-in for the game's living entity.
package net.minecraft;

public class class_1309 extends class_1297 {
	float health;

	class_1309(float health) {
		this.health = health;
	}

	public float method_6032() {
		return health;
	}

	@Override
	public boolean method_5805() {
		return health > 0;
	}
}
