// Stand-in for Brigadier's literal builder: a node of the command tree.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

public class LiteralArgumentBuilder<S> {
	final String literal;
	final Map<String, LiteralArgumentBuilder<S>> children = new HashMap<>();
	Command<S> command;

	public LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
		// Repeated literal replaces old child here; Brigadier merges them.
		children.put(child.literal, child);
		return this;
	}

	public LiteralArgumentBuilder<S> executes(Command<S> command) {
		this.command = command;
		return this;
	}
}
