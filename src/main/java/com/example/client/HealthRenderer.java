/*
 * Shows a floating health readout for the last class_1309 entity the player targeted while a key
 * is held, and lets the player switch its display style by command. register loads the saved
 * style, then wires three callbacks that communicate only through static fields: the tick handler
 * records the target, its health and a timestamp, and the HUD callback reads them each frame. The
 * HUD callback clears the target on timeout or death and passes the colour and scale it picks to
 * renderUI. The command changes the style and writes it back to disk.
 */
package com.example.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_4587;

@Environment(EnvType.CLIENT)
public class HealthRenderer {
    /**
     * Null means nothing is shown; set by the tick handler, cleared by the HUD callback.
     */
    private static UUID lastTargetId = null;
    private static long lastHitTime = 0;
    /**
     * Milliseconds after the last recorded hit during which the readout stays visible.
     */
    private static final long DISPLAY_DURATION = 7000L;
    private static Config config = new Config();
    /**
     * Resolved once, at class load, relative to class_310.method_1551().field_1697.
     */
    private static final File configFile = new File(class_310.method_1551().field_1697, "config/health_indicator.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The -1f sentinel means no reading yet, so the first frame cannot trigger the heal flash.
     */
    private static float lastRecordedHealth = -1f;
    private static long healEffectStartTime = 0;

    public static void register() {
        loadConfig();

        // Builds "/healthmod hearts" and "/healthmod hp"; each handler returns 1 as its success
        // count.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("healthmod")
                        .then(ClientCommandManager.literal("hearts").executes(context -> {
                            config.useHeartStyle = true;
                            // Persists at once; a failed write is silently ignored but the
                            // in-memory choice still applies.
                            saveConfig();
                            context.getSource().sendFeedback(class_2561.method_43470("§aDisplay mode set to: Hearts"));
                            return 1;
                        }))
                        .then(ClientCommandManager.literal("hp").executes(context -> {
                            config.useHeartStyle = false;
                            saveConfig();
                            context.getSource().sendFeedback(class_2561.method_43470("§aDisplay mode set to: Classic HP"));
                            return 1;
                        }))
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Without the key held nothing changes, so the previous target keeps counting down.
            if (client.field_1724 == null || !client.field_1690.field_1886.method_1434()) return;
            class_239 hit = client.field_1765;
            // The class_3966 cast is safe only because the hit type was checked first.
            if (hit != null && hit.method_17783() == class_239.class_240.field_1331) {
                class_3966 entityHit = (class_3966) hit;
                if (entityHit.method_17782() instanceof class_1309) {
                    // Every tick the key stays held refreshes the timestamp, so the countdown
                    // starts from the last such tick.
                    lastTargetId = entityHit.method_17782().method_5667();
                    lastHitTime = System.currentTimeMillis();
                    lastRecordedHealth = ((class_1309) entityHit.method_17782()).method_6032();
                }
            }
        });

        HudRenderCallback.EVENT.register((guiGraphics, tickDelta) -> {
            class_310 client = class_310.method_1551();
            if (client.field_1687 == null || lastTargetId == null) return;
            // Example: hit recorded at 1000 ms, frame at 8001 ms gives 7001 > 7000, so the target
            // is dropped.
            if (System.currentTimeMillis() - lastHitTime > DISPLAY_DURATION) {
                lastTargetId = null;
                return;
            }

            class_1297 target = null;
            // Linear UUID scan each frame; if no match is found the frame is skipped without
            // clearing, leaving expiry to the timer.
            for (class_1297 e : client.field_1687.method_18112()) {
                if (e.method_5667().equals(lastTargetId)) {
                    target = e;
                    break;
                }
            }

            if (!(target instanceof class_1309 livingTarget)) return;
            if (!livingTarget.method_5805() || livingTarget.method_6032() <= 0) {
                lastTargetId = null;
                return;
            }

            float currentHealth = livingTarget.method_6032();

            // Example: recorded 8.0, now 9.5, so a 500 ms white flash starts.
            if (lastRecordedHealth != -1f && currentHealth > lastRecordedHealth) {
                healEffectStartTime = System.currentTimeMillis();
            }
            lastRecordedHealth = currentHealth;

            int color;
            float scale;

            // Lower health gives a larger scale; 12.0 falls in the second band (yellow, 1.6), 4.5
            // in the last (red, 2.4).
            if (currentHealth >= 15f) {
                color = 0x55FF55;
                scale = 1.2f;
            } else if (currentHealth >= 10f) {
                color = 0xFFFF55;
                scale = 1.6f;
            } else if (currentHealth >= 5f) {
                color = 0xFFAA00;
                scale = 2.0f;
            } else {
                color = 0xFF5555;
                scale = 2.4f;
            }

            // Flash white briefly after the target regains health
            if (System.currentTimeMillis() - healEffectStartTime < 500) {
                color = 0xFFFFFF;
            }

            renderUI(guiGraphics, client, currentHealth, color, scale);
        });
    }

    private static void renderUI(class_332 guiGraphics, class_310 client, float health, int color, float scale) {
        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();
        class_4587 poseStack = guiGraphics.method_51448();

        poseStack.method_22903();
        // Translation precedes scaling, so the 15-unit offset is unscaled while the text y offsets
        // are scaled: at 2.0 the heart's 9 becomes 18.
        poseStack.method_46416(width / 2f, height / 2f + 15f, 0f);
        poseStack.method_22905(scale, scale, 1f);

        if (config.useHeartStyle) {
            // Half the health to one decimal, e.g. 13.0 shows "6.5"; the heart glyph below ignores
            // the flash colour.
            String val = String.format("%.1f", health / 2f);
            drawCentered(guiGraphics, client, val, 0, color);
            drawCentered(guiGraphics, client, "❤", 9, 0xFF5555);
        } else {
            // Rounds up, so 4.2 shows 5.
            drawCentered(guiGraphics, client, String.valueOf((int) Math.ceil(health)), 0, color);
        }
        // Must match the push above, or later HUD drawing inherits the translation and scale.
        poseStack.method_22909();
    }

    /**
     * Centres text on the current origin by starting at minus half its measured width; 13 gives -6
     * because integer division truncates.
     */
    private static void drawCentered(class_332 guiGraphics, class_310 client, String text, int y, int color) {
        int textWidth = client.field_1772.method_1727(text);
        guiGraphics.method_51433(client.field_1772, text, -textWidth / 2, y, color, true);
    }

    /**
     * Gson builds it through its no-argument constructor, so a missing file or field leaves heart
     * style on.
     */
    @Environment(EnvType.CLIENT)
    private static class Config {
        boolean useHeartStyle = true;
    }

    /**
     * An absent file, a null parse or any exception leaves the current config in place.
     */
    private static void loadConfig() {
        try {
            if (configFile.exists()) {
                try (FileReader reader = new FileReader(configFile)) {
                    Config loaded = GSON.fromJson(reader, Config.class);
                    if (loaded != null) config = loaded;
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Creates missing parent directories, then overwrites the file with pretty-printed JSON;
     * errors are swallowed.
     */
    private static void saveConfig() {
        try {
            if (!configFile.getParentFile().exists()) configFile.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (Exception ignored) {}
    }
}
