// Stand-in for Brigadier's command context.
package com.mojang.brigadier;

public class CommandContext<S> {
	private final S source;

	CommandContext(S source) {
		this.source = source;
	}

	public S getSource() {
		return source;
	}
}
