// The example host: loads the mod as Forge would, plays one player on the server and the client
// from action lines on standard input, and prints what the mod shows.
package com.britevik.biomecompass.example;

import com.britevik.biomecompass.BiomeCompassMod;
import com.britevik.biomecompass.network.ModNetworking;
import com.britevik.biomecompass.registry.ModItems;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Runs the mod without a game. The first host constructs BiomeCompassMod, registers its client
 * event subscribers and posts registration and client setup. Each host then builds one server
 * level and player and one client level and player on the overworld key, joins them through
 * ModNetworking.CHANNEL and gives each side its own compass in the main hand. act turns one action
 * line into the matching calls or Forge events, often on both players at once, and prints what the
 * screen or creative tab shows. main feeds it standard input, and the tests call act and render
 * directly.
 */
public class ExampleHost {
    /** The biomes of Minecraft 1.20.1, which the client's biome registry lists. */
    public static final Set<ResourceLocation> BIOMES = Stream.of(("badlands bamboo_jungle basalt_deltas beach "
            + "birch_forest cherry_grove cold_ocean crimson_forest dark_forest deep_cold_ocean deep_dark "
            + "deep_frozen_ocean deep_lukewarm_ocean deep_ocean desert dripstone_caves end_barrens end_highlands "
            + "end_midlands eroded_badlands flower_forest forest frozen_ocean frozen_peaks frozen_river grove "
            + "ice_spikes jagged_peaks jungle lukewarm_ocean lush_caves mangrove_swamp meadow mushroom_fields "
            + "nether_wastes ocean old_growth_birch_forest old_growth_pine_taiga old_growth_spruce_taiga plains "
            + "river savanna savanna_plateau small_end_islands snowy_beach snowy_plains snowy_slopes snowy_taiga "
            + "soul_sand_valley sparse_jungle stony_peaks stony_shore sunflower_plains swamp taiga the_end "
            + "the_void warm_ocean warped_forest windswept_forest windswept_gravelly_hills windswept_hills "
            + "windswept_savanna wooded_badlands").split(" "))
            .map(path -> new ResourceLocation("minecraft", path)).collect(Collectors.toSet());

    /**
     * Static, so only the first host in a JVM loads the mod. Later hosts, one per test, share that
     * load instead of constructing the mod and registering its subscribers a second time.
     */
    private static boolean loaded;

    public final Minecraft minecraft = new Minecraft();
    public final ServerLevel serverLevel;
    public final ServerPlayer serverPlayer;
    public final LocalPlayer localPlayer;

    public ExampleHost() throws Exception {
        if (!loaded) loadMod();
        loaded = true;
        ResourceKey<Level> overworld = new ResourceKey<>(new ResourceLocation("overworld"));
        serverLevel = new ServerLevel(overworld);
        serverPlayer = new ServerPlayer(serverLevel);
        // The client level must exist before the local player, which is built on it. Its registry
        // access holds only the BIOMES registry, under Registries.f_256952_.
        minecraft.f_91073_ = new ClientLevel(overworld,
                new RegistryAccess(Map.of(Registries.f_256952_, new Registry<>(BIOMES))));
        minecraft.f_91074_ = localPlayer = new LocalPlayer(minecraft.f_91073_);
        ModNetworking.CHANNEL.connect(serverPlayer);
        // Each side gets the result of its own m_7968_ call on the registered compass, and a
        // change on one side reaches the other only through packets.
        serverPlayer.mainHand = ModItems.BIOME_COMPASS.get().m_7968_();
        localPlayer.mainHand = ModItems.BIOME_COMPASS.get().m_7968_();
    }

    /** Constructs the mod, registers its client event subscribers, then posts registration and client setup. */
    private static void loadMod() throws Exception {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        new BiomeCompassMod();
        Path root = Path.of(BiomeCompassMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                // A class file at a/b/Name.class below the root becomes a.b.Name.class, and the
                // next line cuts the six characters ".class".
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                // Loaded with initialize set to false, so reading its annotations runs none of the
                // class's static initializers.
                Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, ExampleHost.class.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Only classes annotated as subscribers for Dist.CLIENT are registered, since the
                // host plays the client.
                if (subscriber == null || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Registration is posted before client setup, in Forge's order, so anything setup looks up
        // is already registered.
        modBus.post(new RegisterEvent());
        modBus.post(new FMLClientSetupEvent());
    }

    /** Carries out one action line. */
    public void act(String line) {
        // Words are split on runs of whitespace, and w[0] picks the action. A missing argument
        // throws ArrayIndexOutOfBoundsException, and a bad number throws NumberFormatException.
        String[] w = line.trim().split("\\s+");
        // Only an exact second word "shift" counts, so "use" or "attack" alone also clears a shift
        // set by an earlier line.
        boolean shift = w.length > 1 && w[1].equals("shift");
        switch (w[0]) {
            case "hold" -> {
                for (Player player : List.of(serverPlayer, localPlayer)) {
                    // The compass is taken from the main hand unless that hand is empty. It then
                    // goes to the main hand for "main" and to the off hand for any other word, and
                    // the other hand is emptied.
                    ItemStack compass = player.mainHand.m_41619_() ? player.offHand : player.mainHand;
                    player.mainHand = w[1].equals("main") ? compass : ItemStack.f_41583_;
                    player.offHand = w[1].equals("main") ? ItemStack.f_41583_ : compass;
                }
            }
            case "use" -> {
                localPlayer.shiftKeyDown = serverPlayer.shiftKeyDown = shift;
                // Without shift, only the client's use acts, sending AdjustRangePacket(-200). With
                // shift, only the server's use acts, opening the menu and, through it, the
                // client's screen.
                use(localPlayer);
                use(serverPlayer);
            }
            case "attack" -> {
                localPlayer.shiftKeyDown = serverPlayer.shiftKeyDown = shift;
                // Posted on the Forge bus only, where the client subscribers registered in loadMod
                // can handle the left click.
                MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true));
            }
            case "click" -> minecraft.f_91080_.m_6375_(Double.parseDouble(w[1]), Double.parseDouble(w[2]), 0);
            case "scroll" -> minecraft.f_91080_.m_6050_(Double.parseDouble(w[1]), Double.parseDouble(w[2]),
                    Double.parseDouble(w[3]));
            case "screen" -> {
                // Sorted by row and then by column, so the listing reads top to bottom whatever
                // order the screen drew in.
                System.out.println("[screen] " + minecraft.f_91080_.f_96539_.getString());
                render().stream()
                        .sorted(Comparator.comparingInt(GuiGraphics.Drawn::y).thenComparingInt(GuiGraphics.Drawn::x))
                        .forEach(d -> System.out.println("  " + d.x() + "," + d.y() + "  " + d.text()));
            }
            case "move" -> {
                for (Player player : List.of(serverPlayer, localPlayer)) {
                    player.x = Double.parseDouble(w[1]);
                    player.y = Double.parseDouble(w[2]);
                    player.z = Double.parseDouble(w[3]);
                    if (w.length > 4) player.yRot = Float.parseFloat(w[4]);
                }
            }
            case "tick" -> {
                for (int i = 0; i < Integer.parseInt(w[1]); i++) {
                    // Packets arrive during the send, since BiomeCompassDataTest compares the two
                    // sides right after sending. Posting the server tick before the client tick
                    // therefore lets the client show, in the same step, what the server found.
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, serverPlayer));
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                    serverLevel.gameTime++;
                    minecraft.f_91073_.gameTime++;
                }
            }
            // Only the server level gets the area, appended to its layout. The five words after
            // "biome" go to ServerLevel.Area in order, the last as a biome id.
            case "biome" -> serverLevel.layout.add(new ServerLevel.Area(Integer.parseInt(w[1]), Integer.parseInt(w[2]),
                    Integer.parseInt(w[3]), Integer.parseInt(w[4]), new ResourceLocation(w[5])));
            case "tab" -> {
                CreativeModeTab tab = BiomeCompassMod.BIOMECOMPASS_TAB.get();
                System.out.println("[tab] " + tab.m_40786_().getString() + ": " + tab.displayItems().stream()
                        .map(stack -> String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())))
                        .collect(Collectors.joining(", ")));
            }
            case "logout" -> MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
            // Printed rather than thrown, so a script with a bad line keeps running.
            default -> System.out.println("unknown action: " + line);
        }
    }

    /** Right-click: the hand that holds something is used, the main hand first. */
    private void use(Player player) {
        InteractionHand hand = player.m_21205_().m_41619_() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack stack = player.m_21120_(hand);
        // The player's own level is passed, so the item branches on whether it runs on the server
        // or the client. The returned result is not used.
        if (!stack.m_41619_()) stack.m_41720_().m_7203_(player.m_9236_(), player, hand);
    }

    /** Draws the open screen with the mouse away from it and returns the strings drawn. */
    public List<GuiGraphics.Drawn> render() {
        GuiGraphics graphics = new GuiGraphics();
        // Mouse coordinates of -1 put the pointer off the screen.
        minecraft.f_91080_.m_88315_(graphics, -1, -1, 0f);
        return graphics.strings;
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Blank lines and lines starting with # are skipped. Every other line is echoed after
            // "> " before its output, so each output can be matched to its action.
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            host.act(line);
        }
    }
}
