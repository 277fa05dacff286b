// Stand-in for the game client and the Fabric loader: main() loads the mod from fabric.mod.json and plays typed lines.
package net.minecraft;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	/**
	 * Fixed here; the real client takes its run directory from launch arguments.
	 */
	public final File field_1697 = new File("run");
	public class_1297 field_1724;
	public final class_315 field_1690 = new class_315();
	public class_239 field_1765;
	public class_638 field_1687;
	public final class_327 field_1772 = new class_327();
	private final class_1041 window = new class_1041();
	private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_1041 method_22683() {
		return window;
	}

	public static void main(String[] args) throws Exception {
		INSTANCE.start();
		INSTANCE.play(new BufferedReader(new InputStreamReader(System.in, UTF_8)), new PrintStream(System.out, true, UTF_8));
	}

	public void start() throws Exception {
		try (Reader reader = new InputStreamReader(class_310.class.getResourceAsStream("/fabric.mod.json"), UTF_8)) {
			for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
				((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
			}
		}
		for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners) {
			// Registry access is passed as null; Fabric API passes a real one.
			callback.register(dispatcher, null);
		}
		field_1724 = new class_1297();
		field_1687 = new class_638();
	}

	public void play(BufferedReader in, PrintStream out) throws IOException {
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split(" +");
			try {
				if (line.startsWith("/")) {
					dispatcher.execute(line.substring(1), message -> out.println("chat: " + message));
					continue;
				}
				if (words.length < 2 && !words[0].equals("frame")) throw new IllegalArgumentException("missing argument: " + line);
				switch (words[0]) {
					case "spawn" -> field_1687.entities.put(words[1], words.length > 2 ? new class_1309(Float.parseFloat(words[2])) : new class_1297());
					case "health" -> ((class_1309) field_1687.entities.get(words[1])).health = Float.parseFloat(words[2]);
					case "remove" -> field_1687.entities.remove(words[1]);
					case "attack" -> {
						class_1297 entity = field_1687.entities.get(words[1]);
						field_1765 = entity == null ? new class_239(class_239.class_240.field_1333) : new class_3966(entity);
						field_1690.field_1886.pressed = true;
						// One end-tick event per attack, with the attack key held only during it;
						// the real client ticks continuously.
						for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) listener.onEndTick(this);
						field_1690.field_1886.pressed = false;
					}
					case "frame" -> {
						class_332 context = new class_332();
						// The tick delta is always 0 here, unlike the real varying value.
						for (HudRenderCallback listener : HudRenderCallback.EVENT.listeners) listener.onHudRender(context, 0f);
						out.println("frame: " + context.drawn);
					}
					case "wait" -> Thread.sleep(Long.parseLong(words[1]));
					default -> throw new IllegalArgumentException("unknown action: " + line);
				}
			} catch (Exception e) {
				out.println("error: " + e.getMessage());
			}
		}
	}
}
