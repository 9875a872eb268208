package de.jalmebex.mcrecipes.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side initializer for McRecipes.
 *
 * Registers the keybinding used to open the recipe browser screen.
 */
@Environment(EnvType.CLIENT)
public final class McRecipesClient implements ClientModInitializer {

  /**
   * The key name "key.mcrecipes.open" spells out this id separately, so both must change together.
   */
  public static final String MOD_ID = "mcrecipes";

  /** Custom keybinding category in Minecraft's control settings. */
  private static final net.minecraft.class_304.class_11900 CATEGORY =
    net.minecraft.class_304.class_11900
    .method_74698(
      net.minecraft.class_2960.method_60655(MOD_ID, "main"));

  /** Keybinding to open the recipe browser screen. Default: R key. */
  private static net.minecraft.class_304 openKey;

  @Override
  public void onInitializeClient() {
    // openKey is assigned before the tick handler is registered, so the handler never sees it
    // null.
    openKey = net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
      .registerKeyBinding(
        new net.minecraft.class_304(
          "key.mcrecipes.open",
          net.minecraft.class_3675.class_307.field_1668, // KEYBOARD
          82, // R
          CATEGORY
        )
      );

    // Check for key presses at the end of each client tick
    net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
      .END_CLIENT_TICK.register(
        McRecipesClient::openScreenWhenRequested);
  }

  /**
   * Opens the screen when the hotkey was pressed.
   *
   * @param client Instance of the game client
   */
  private static void openScreenWhenRequested(
    net.minecraft.class_310 client
  ) {
    // Ignore the hotkey while another screen is open
    if (client.field_1755 != null) {
      // Returning here means method_1436 is not called at all during this tick.
      return;
    }

    // The loop calls method_1436 until it returns false, and each true result that finds
    // field_1724 set builds a new McRecipesScreen.
    while (openKey.method_1436()) {
      // Check if player is in a world
      if (client.field_1724 != null) {
        client.method_1507(new McRecipesScreen());
      }
    }
  }

}
