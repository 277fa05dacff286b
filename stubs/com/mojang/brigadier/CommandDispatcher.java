// Stand-in for Brigadier's dispatcher: the root of the literal tree, run word by word.
package com.mojang.brigadier;

public class CommandDispatcher<S> extends LiteralArgumentBuilder<S> {
	public CommandDispatcher() {
		super("");
	}

	public void register(LiteralArgumentBuilder<S> command) {
		then(command);
	}

	public int execute(String input, S source) {
		LiteralArgumentBuilder<S> node = this;
		for (String word : input.trim().split(" +")) {
			node = node.children.get(word);
			if (node == null) break;
		}
		if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
		return node.command.run(new CommandContext<>(source));
	}
}
